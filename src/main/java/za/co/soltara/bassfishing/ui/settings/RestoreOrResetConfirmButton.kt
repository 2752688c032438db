package za.co.soltara.bassfishing.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Confirm button of the restore-from-SMB dialog (classId 0) or of the reset dialog (otherwise). */
@Composable
internal fun RestoreOrResetConfirmButton(
    viewModel: SettingsViewModel,
    confirmState: MutableState<Boolean>,
    classId: Int,
    label: @Composable RowScope.() -> Unit
) {
    when (classId) {
        0 -> {
            // Keyed only on viewModel, so the remembered lambda keeps the first confirmState it
            // was given.
            val onClick = remember(viewModel) {
                // Button mode 0 maps to action mode 1 (restore), and any other mode to action mode
                // 2 (reset).
                SettingsButtonAction(viewModel, confirmState, 1)
            }
            TextButton(onClick = onClick, content = label)
        }
        else -> {
            val onClick = remember(viewModel) {
                SettingsButtonAction(viewModel, confirmState, 2)
            }
            TextButton(onClick = onClick, content = label)
        }
    }
}
