package za.co.soltara.bassfishing.ui.catchentry

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.PracticeLine
import za.co.soltara.bassfishing.data.entity.RodSetup
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.relay.BuddiesRepository

/**
 * Loads trip data and picklists for one trip as soon as it is created. Everything outside reads
 * state through the read-only flows.
 */
class CatchEntryViewModel(
    ctx: Context,
    val tripId: Long,
    val userPreferences: UserPreferences,
    val buddiesRepository: BuddiesRepository,
) : ViewModel() {

    val db = AppDatabase.get(ctx)

    /** Picklist values loaded from the picklist entries. */
    val _picklists = MutableStateFlow(Picklists())
    /**
     * Read-only view. Only this class and its extension functions write through `_picklists`.
     */
    val picklists: StateFlow<Picklists> = _picklists

    data class SaveResult(
        val id: Long,
        val saved: FishCatch?,
        val prevGlobalLen: Double?,
        val prevGlobalWeight: Double?,
        val prevWaterLen: Double?,
        val prevWaterWeight: Double?,
    )

    /**
     * Stays null until the trip is looked up, and stays null if no trip has this id.
     */
    val _trip = MutableStateFlow<Trip?>(null)
    val trip: StateFlow<Trip?> = _trip

    /**
     * Holds default values until loading fills in the line, technique and share mode.
     */
    val _form = MutableStateFlow(CatchEntryForm())
    val form: StateFlow<CatchEntryForm> = _form

    val _lastCatch = MutableStateFlow<FishCatch?>(null)

    /**
     * The most recent catch logged on this trip, or null if there is none.
     */
    val lastCatch: StateFlow<FishCatch?> = _lastCatch

    data class CatchInputs(
        val lures: List<Lure>,
        val lines: List<PracticeLine>,
        val rods: List<RodSetup>,
        val hooks: List<Hook>,
    )

    init {
        /**
         * Runs alongside the inbox sync with no ordering between them. A failed sync cannot block
         * this load.
         */
        viewModelScope.launch { loadInitialState() }
        viewModelScope.launch { syncBuddiesInbox() }
    }

}
