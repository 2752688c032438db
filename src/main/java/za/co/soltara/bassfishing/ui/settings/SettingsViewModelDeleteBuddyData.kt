package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.relay.RelayResult

// Disables buddy sharing through the repository and reports whether the
// relay wipe succeeded or will be retried.
suspend fun SettingsViewModel.deleteBuddyData() {
    // This status is set before the suspending call so it shows while the wipe runs.
    transient.update { it.copy(backupMessage = "Wiping buddy data…") }
    val result = buddiesRepository.disableBuddies()
    // The when has no else branch, so each RelayResult subtype needs its own message.
    transient.update {
        it.copy(
            backupMessage =
                when (result) {
                    is RelayResult.Success -> "Buddy data deleted from relay + this device."
                    is RelayResult.Failure ->
                        "Local buddy data wiped — server wipe will retry next launch."
                },
        )
    }
}
