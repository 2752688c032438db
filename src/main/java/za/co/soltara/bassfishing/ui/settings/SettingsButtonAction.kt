/*
 * Runs one of three settings button actions, picked by classId: for 0, state holds the owner-name
 * text, and for the others it holds the flag that shows the confirm dialog.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * `SettingsScreen` lambda: saves the owner name (classId 0), confirms the restore
 * from SMB (classId 1) or confirms the data reset (otherwise).
 */
internal class SettingsButtonAction(
    @JvmField val viewModel: SettingsViewModel,
    @JvmField val state: MutableState<*>,
    private val classId: Int
) : Function0<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                val name = (state.value as String).trim()
                // A name that is only spaces trims to "" and is not saved.
                if (name.length != 0) {
                    viewModel.viewModelScope.launch { viewModel.setOwnerName(name) }
                }
            }
            1 -> {
                (state as MutableState<Boolean>).value = false
                if (!viewModel.transient.value.restoreBusy) {
                    viewModel.viewModelScope.launch { viewModel.restoreLatestFromSmb() }
                }
            }
            else -> {
                (state as MutableState<Boolean>).value = false
                if (!viewModel.transient.value.resetBusy) {
                    viewModel.viewModelScope.launch { viewModel.resetAllData() }
                }
            }
        }
    }
}
