/*
 * Shows the detail screen for one catch. A remembered factory takes the database, photo service
 * and buddies repository from the application's service holder and builds the view model, and that
 * model drives the screen content.
 */
package za.co.soltara.bassfishing.ui.catchdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import za.co.soltara.bassfishing.BassFishingApp

/** Route `catch/{catchId}`. */
@Composable
fun CatchDetailScreen(
    catchId: Long,
    onBack: () -> Unit,
    onDeleted: () -> Unit,
) {
    val ctx = LocalContext.current

    val factory = remember(catchId, ctx) {
        val sl = (ctx.applicationContext as BassFishingApp).services
        object : ViewModelProvider.Factory {
            /**
             * The unchecked cast holds because the only class requested here is
             * CatchDetailViewModel.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CatchDetailViewModel(
                    sl.database,
                    sl.photoService,
                    sl.buddiesRepository,
                    catchId,
                ) as T
        }
    }
    val vm: CatchDetailViewModel = viewModel(factory = factory)
    CatchDetailScreenContent(vm, onBack, onDeleted)
}
