/*
 * Builds the Buddies screen by getting the app's services from the application context, obtaining
 * a BuddiesViewModel through AppViewModelFactory, collecting its state and passing state, view
 * model and onBack to BuddiesContent.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory

/** Buddies: [BuddiesContent] fed by [BuddiesViewModel]. */
@Composable
fun BuddiesScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // The cast requires the application class to be BassFishingApp.
    val services = remember(context) { (context.applicationContext as BassFishingApp).services }
    val viewModel: BuddiesViewModel = viewModel(factory = remember(services) { AppViewModelFactory(services) })
    // Collection pauses while the lifecycle is below STARTED, so state stops updating while the
    // screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    BuddiesContent(state, viewModel, onBack)
}
