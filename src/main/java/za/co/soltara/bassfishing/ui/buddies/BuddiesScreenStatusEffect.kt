/*
 * A suspending effect that shows the current status message in a snackbar and then asks the view
 * model to clear it. When statusMessage is null it returns at once, leaving both the snackbar and
 * the view model untouched.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class BuddiesScreenAliasStatus0(
    val snackbarHost: SnackbarHostState,
    val viewModel: BuddiesViewModel,
    val stateDelegate: State<BuddiesUiState>,
) : suspend (CoroutineScope) -> Unit
{
  override suspend fun invoke(scope: CoroutineScope) {
    val timeFormatter = BuddiesScreenKt.timeFormatter
    val statusMessage = stateDelegate.value.statusMessage ?: return
    snackbarHost.showSnackbar(statusMessage)
    // Runs after showSnackbar returns, once the snackbar is dismissed.
    viewModel.clearStatus()
  }

}
