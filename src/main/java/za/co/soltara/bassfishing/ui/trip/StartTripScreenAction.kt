/*
 * Runs parameterless UI actions chosen by classId against one of three view models held as an
 * untyped receiver, casting it in each branch. Most branches launch a suspend call on the
 * receiver's viewModelScope, so invoke returns at once. Several first read current state to skip a
 * save, backup or search that is not ready or is already running.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import za.co.soltara.bassfishing.ui.settings.SettingsViewModel
import za.co.soltara.bassfishing.ui.trips.TripDetailViewModel

/**
 * classId 0 expects a StartTripViewModel, 1 to 5 a SettingsViewModel, and 6 or any other value a
 * TripDetailViewModel; a receiver of the wrong type throws ClassCastException when invoked.
 */
class StartTripScreenAction(private val classId: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val vm = receiver as StartTripViewModel
                val form = vm.form.value
                val locationId = form.locationId
                // The form is read once, and that same snapshot is passed to save; nothing happens
                // without a location, with a blank angling mode, or while a save is in progress.
                if (locationId != null && form.anglingMode.isNotBlank() && !form.saving) {
                    vm.viewModelScope.launch { vm.save(locationId, form) }
                }
            }
            1 -> {
                (receiver as SettingsViewModel).run {
                    // A second backup request while one is still busy is dropped rather than
                    // queued.
                    if (!transient_.value.backupBusy) viewModelScope.launch { backupToDownloads() }
                }
            }
            2 -> {
                (receiver as SettingsViewModel).run {
                    if (!transient_.value.backupBusy) viewModelScope.launch { backupToSmb() }
                }
            }
            // Clears the backup message synchronously, without launching a coroutine.
            3 -> (receiver as SettingsViewModel).transient_.update { it.copy(backupMessage = null) }
            4 -> (receiver as SettingsViewModel).viewModelScope.launch {
                (receiver as SettingsViewModel).deleteBuddyData()
            }

            5 -> {
                val vm = receiver as SettingsViewModel
                // Trimming turns a whitespace-only query such as "  " into an empty one, so no
                // search is launched.
                val query = vm.search.value.query.trim()
                if (query.isNotEmpty()) vm.viewModelScope.launch { vm.searchHome(query) }
            }
            6 -> (receiver as TripDetailViewModel).viewModelScope.launch {
                (receiver as TripDetailViewModel).sendInvites()
            }

            else -> (receiver as TripDetailViewModel).viewModelScope.launch {
                (receiver as TripDetailViewModel).leaveExternalTrip()
            }
        }
    }
}
