/*
 * Turns a classId into one call on the captured BuddiesViewModel. Id 1 calls
 * confirmDisableDialog(true), id 2 calls refresh(), and id 0 or any other id calls
 * confirmDisableDialog(false).
 */
package za.co.soltara.bassfishing.ui.buddies

class BuddiesViewModelAction(
    val viewModel: BuddiesViewModel,
    val classId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                viewModel.confirmDisableDialog(false)
                return Unit
            }
            1 -> {
                viewModel.confirmDisableDialog(true)
                return Unit
            }
            2 -> {
                // Reloads the inbox on the view model's scope.
                viewModel.refresh()
                return Unit
            }
            else -> {
                viewModel.confirmDisableDialog(false)
                return Unit
            }
        }
    }
}
