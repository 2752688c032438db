/*
 * Connects StatsViewModel to StatsContent. It builds the view model through the app-wide factory
 * and collects its state with lifecycle awareness.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory

/** Stats: [StatsContent] fed by [StatsViewModel]. */
@Composable
fun StatsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val vm: StatsViewModel = viewModel(
        factory = remember(context) { AppViewModelFactory((context.applicationContext as BassFishingApp).services) },
    )
    // Each new state emission recomposes StatsContent with the latest StatsUiState.
    val state by vm.state.collectAsStateWithLifecycle()
    StatsContent(state, onBack)
}
