/*
 * Builds the catch-entry screen for one trip. A view model keyed by the trip id, so each trip gets
 * its own instance, is built from the app's services and passed to the content.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp

/** Route `catch_entry/{tripId}`: the catch form for one trip. */
@Composable
fun CatchEntryScreen(tripId: Long, onBack: () -> Unit, onSaved: () -> Unit) {
    val context = LocalContext.current
    val vm: CatchEntryViewModel = viewModel(
        key = "catch_entry_$tripId",
        factory = CatchEntryViewModelFactory((context.applicationContext as BassFishingApp).services, tripId),
    )
    CatchEntryScreenContent(vm, onBack, onSaved)
}
