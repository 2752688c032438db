package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState

/**
 * `SettingsScreen` lambda: saves the owner name (classId 0), confirms the restore
 * from SMB (classId 1) or confirms the data reset (otherwise).
 */
internal class SettingsScreenLambda8(
    @JvmField val viewModel: SettingsViewModel,
    @JvmField val state: MutableState<*>,
    private val classId: Int
) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                val name = (state.value as String).trim()
                // A blank or whitespace-only name is dropped, so the saved owner name stays.
                if (name.length != 0) {
                    viewModel.setOwnerName(name)
                }
            }
            1 -> {
                (state as MutableState<Boolean>).value = false
                if (!viewModel.transient_.value.restoreBusy) {
                    viewModel.restoreLatestFromSmb()
                }
            }
            else -> {
                (state as MutableState<Boolean>).value = false
                // The reset starts only when none is running.
                if (!viewModel.transient_.value.resetBusy) {
                    viewModel.resetAllData()
                }
            }
        }
    }
}
