/*
 * Backs the catch-entry screen for one trip by merging the active lures, lines, rods and hooks
 * from the database with picklists, a share-toggle flag, the editable form, lure suggestions and
 * the trip's last catch into one observable UI state. Setters change only the form flow, so every
 * edit reaches the screen through the combined state. Construction starts initial loading and
 * buddy-inbox syncing as two separate coroutines with no ordering between them. save() checks the
 * form and hands the snapshot to a suspend overload, while the internal helpers recompute
 * suggestions, personal-best flags and the weight coefficient.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.ConditionsSnapshotService
import za.co.soltara.bassfishing.core.LureSuggestionEngine
import za.co.soltara.bassfishing.core.PatternHintEngine
import za.co.soltara.bassfishing.core.WeightEstimator
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.relay.BuddiesRepository

@OptIn(ExperimentalCoroutinesApi::class)
class CatchEntryViewModel(
    internal val db: AppDatabase,
    internal val conditionsSnapshotService: ConditionsSnapshotService,
    internal val patternHintEngine: PatternHintEngine,
    internal val buddiesRepository: BuddiesRepository,
    internal val userPreferences: UserPreferences,
    val tripId: Long,
) : ViewModel() {

    /**
     * Null until a trip row is set; the state's loaded flag is simply whether this holds a value.
     */
    internal val trip = MutableStateFlow<Trip?>(null)
    /** Picklist values loaded from the picklist entries. */
    internal val picklists = MutableStateFlow(Picklists())
    internal val form = MutableStateFlow(CatchEntryForm())
    /**
     * Stays empty until the engine returns a warm, non-empty result, so the screen can show no
     * suggestions at all.
     */
    private val suggestions = MutableStateFlow<List<LureSuggestionRow>>(emptyList())
    /**
     * The most recent catch logged on this trip, or null if there is none.
     */
    internal val lastCatch = MutableStateFlow<FishCatch?>(null)

    /**
     * Carries the new row id and saved row together with nullable prior values for length and
     * weight, both overall and at one water.
     */
    data class SaveResult(
        val id: Long,
        val saved: FishCatch?,
        val prevGlobalLen: Double?,
        val prevGlobalWeight: Double?,
        val prevWaterLen: Double?,
        val prevWaterWeight: Double?,
    )

    /**
     * Bundles the four active gear lists so that they fit as a single input to the outer five-way
     * combine.
     */
    data class CatchInputs(
        val lures: List<Lure>,
        val lines: List<Line>,
        val rods: List<Rod>,
        val hooks: List<Hook>,
    )

    /**
     * The share flag is false for a null trip; transformLatest cancels an unfinished session and
     * buddy lookup when a new trip arrives. WhileSubscribed(5_000) keeps the upstream database
     * flows alive for five seconds after the last collector leaves, so a quick configuration
     * change does not restart them.
     */
    val state: StateFlow<CatchEntryUiState> =
        combine(
            combine(
                db.lureDao().observeActive(),
                db.lineDao().observeActive(),
                db.rodDao().observeActive(),
                db.hookDao().observeActive(),
            ) { ls, l, r, h -> CatchInputs(ls, l, r, h) },
            combine(
                picklists,
                trip.transformLatest { t ->
                    emit(t != null && shareToggleVisible(t, buddiesRepository.sessionState.first(), db.tripBuddyDao().findByTrip(t.id)))
                },
            ) { pl, share -> picksAndShare(pl, share) },
            form,
            suggestions,
            lastCatch,
        ) { inputs, picksAndShare, f, sug, lc ->
            val (ls, l, r, hooks) = inputs
            val (pl, shared) = picksAndShare
            // The loaded flag reads trip.value when the combine runs instead of taking it as a
            // combined input, so it changes only when one of the combined flows emits.
            CatchEntryUiState(tripId, trip.value != null, pl, ls, l, r, hooks, sug, lc, shared, f)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            CatchEntryUiState(
                tripId, false, Picklists(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                null, false, CatchEntryForm(),
            ),
        )

    init {
        // Both jobs are tied to viewModelScope and are cancelled when the ViewModel is cleared.
        viewModelScope.launch { loadInitialState() }
        viewModelScope.launch { syncBuddiesInbox() }
    }

    internal suspend fun computeSuggestions(tripRow: Trip) {
        // With no snapshot id, the engine receives a null snapshot and still gets the launch
        // position, location and mode.
        val snapshot = tripRow.conditionsSnapshotId?.let { db.conditionsSnapshotDao().findById(it) }
        val target = LureSuggestionEngine.Target(
            lat = tripRow.launchLat,
            lon = tripRow.launchLon,
            locationId = tripRow.locationId,
            snapshot = snapshot,
            anglingMode = tripRow.anglingMode,
        )
        // At most three lure suggestions.
        val share = LureSuggestionEngine().compute(db, target, 3)
        // A cold-start or empty result leaves the previous list in place instead of clearing it.
        if (!share.coldStart && share.items.isNotEmpty()) {
            suggestions.value = share.items.map { LureSuggestionRow(it.lure.id, it.hitCount, it.topReason) }
        }
    }

    /**
     * Recalculates all four personal-best flags for every catch of the species. For example,
     * lengths 40, 52 and null give the length flag only to the 52 cm row and clear it on the
     * others. With equal maxima, maxByOrNull keeps the first row it meets. With a null location,
     * no row gets a per-water flag.
     */
    internal suspend fun recomputePersonalBests(speciesId: String, locationId: Long?) {
        val all = db.catchDao().findBySpecies(speciesId)
        val hereSpecific = locationId?.let {
            db.catchDao().findBySpeciesAndLocation(speciesId, it)
        } ?: emptyList()

        val bestLengthId = all.filter { it.lengthCm != null }.maxByOrNull { it.lengthCm!! }?.id
        val bestWeightId = all.filter { it.weightKg != null }.maxByOrNull { it.weightKg!! }?.id
        val bestLengthAtPlaceId = hereSpecific.filter { it.lengthCm != null }
            .maxByOrNull { it.lengthCm!! }?.id
        val bestWeightAtPlaceId = hereSpecific.filter { it.weightKg != null }
            .maxByOrNull { it.weightKg!! }?.id

        // Only rows from the species-wide list are rewritten, so a per-water best receives its
        // flag because it also appears in that list.
        for (row in all) {
            val isBestLength = row.id == bestLengthId
            val isBestWeight = row.id == bestWeightId
            val isBestLengthAtPlace = row.id == bestLengthAtPlaceId
            val isBestWeightAtPlace = row.id == bestWeightAtPlaceId
            val updated = row.copy(
                isPbGlobalLength = isBestLength,
                isPbGlobalWeight = isBestWeight,
                isPbWaterLength = isBestLengthAtPlace,
                isPbWaterWeight = isBestWeightAtPlace,
            )
            // Data-class equality skips database writes for rows whose flags did not change.
            if (updated != row) db.catchDao().update(updated)
        }
    }

    internal suspend fun refreshWeightCoefficient(species: String) {
        // The coefficient and its sample size are written together, so the form always shows a k
        // value next to the count it came from.
        val est = WeightEstimator.coefficientFor(db, species)
        form.update {
            it.copy(
                weightCoefficient = est.k,
                weightCalibrationSampleSize = est.sampleSize,
            )
        }
    }

    fun save() {
        val f = form.value
        // Returns quietly without a loaded trip or a chosen lure, and also while a save is already
        // flagged, or when species or technique is blank.
        val tr = trip.value ?: return
        val lureIdValue = f.lureId ?: return
        if (f.saving || f.species.isBlank() || f.technique.isBlank()) return

        // The form snapshot taken before the launch is saved, so edits made after the tap are not
        // included.
        viewModelScope.launch { save(tr, f, lureIdValue) }
    }

    fun setLengthCm(value: String) = form.update { it.copy(lengthCm = value) }

    /** A typed weight is a measured one. */
    fun setWeightKg(value: String) = form.update { it.copy(weightKg = value, weightEstimated = false) }

    /**
     * Stores value with two decimals, e.g. 3.456 becomes "3.46", and marks the weight as
     * estimated.
     */
    fun applyWeightEstimate(value: Double) {
        form.update {
            it.copy(
                weightKg = String.format("%.2f", value),
                weightEstimated = true,
            )
        }
    }

    /** The rod brings its rigged lure and spooled line with it, when it has them. */
    fun setRod(id: Long?) {
        // Looking up the rod needs a coroutine. A null id or an unknown rod clears nothing and
        // keeps the current lure and line.
        viewModelScope.launch {
            val rod = id?.let { db.rodDao().findById(it) }
            form.update {
                it.copy(
                    rodId = id,
                    lureId = rod?.currentLureId ?: it.lureId,
                    lineId = rod?.currentLineId ?: it.lineId,
                )
            }
        }
    }

    fun setLure(id: Long?) = form.update { it.copy(lureId = id) }

    fun setHook(id: Long?) = form.update { it.copy(hookId = id) }

    fun setLine(id: Long?) = form.update { it.copy(lineId = id) }

    fun setStructure(value: String?) = form.update { it.copy(structure = value) }

    fun setRetrieveSpeed(value: String?) = form.update { it.copy(retrieveSpeed = value) }

    fun setWaterClarity(value: String?) = form.update { it.copy(waterClarity = value) }

    fun setDepthM(value: String) = form.update { it.copy(depthM = value) }

    fun setWaterTempC(value: String) = form.update { it.copy(waterTempC = value) }

    fun setHooksetLocation(value: String?) = form.update { it.copy(hooksetLocation = value) }

    fun setReleased(value: Boolean) = form.update { it.copy(released = value) }

    fun setNotes(value: String) = form.update { it.copy(notes = value) }

    fun setShareMode(mode: CatchShareMode) = form.update { it.copy(shareMode = mode) }

    fun setGpsPrecision(value: String) = form.update { it.copy(gpsPrecision = value) }

    /**
     * Does nothing when the trip has no earlier catch. The gear ids and technique are copied even
     * when null, while structure, retrieve speed and clarity keep the current values where the
     * last catch has none.
     */
    fun useLastCatch() {
        val last = lastCatch.value
        if (last != null) {
            form.update {
                it.copy(
                    rodId = last.rodId,
                    lureId = last.lureId,
                    lineId = last.lineId,
                    hookId = last.hookId,
                    technique = last.technique,
                    structure = last.structure ?: it.structure,
                    retrieveSpeed = last.retrieveSpeed ?: it.retrieveSpeed,
                    waterClarity = last.waterClarity ?: it.waterClarity,
                )
            }
        }
    }
}
