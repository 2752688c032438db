/*
 * Entry point for the settings route. It builds a view-model factory from the application's
 * services and passes the resulting SettingsViewModel to SettingsScaffold.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.core.AppViewModelFactory

/** Route `settings`: [SettingsScaffold] fed by [SettingsViewModel]. */
@Composable
fun SettingsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val factory = remember(context) { AppViewModelFactory((context.applicationContext as BassFishingApp).services) }
    // viewModel() returns the instance already stored for the current owner when there is one, so
    // the factory is only used on first creation.
    val viewModel: SettingsViewModel = viewModel(factory = factory)
    SettingsScaffold(viewModel, onBack)
}
