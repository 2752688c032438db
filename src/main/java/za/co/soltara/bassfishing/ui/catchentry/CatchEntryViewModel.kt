package za.co.soltara.bassfishing.ui.catchentry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.impl.OperationImpl
import coil.request.RequestService
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import za.co.soltara.bassfishing.core.BragCardShare
import za.co.soltara.bassfishing.core.LureSuggestionEngine
import za.co.soltara.bassfishing.core.WeightEstimator
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.relay.BuddiesRepository

@OptIn(ExperimentalCoroutinesApi::class)
class CatchEntryViewModel(
    private val db: AppDatabase,
    private val conditionsSnapshotService: ConnectionPool,
    private val patternHintEngine: OperationImpl,
    private val buddiesRepository: BuddiesRepository,
    private val userPreferences: RequestService,
    val tripId: Long,
) : ViewModel() {

    private val trip = MutableStateFlow<Trip?>(null)
    private val picklists = MutableStateFlow(Picklists())
    private val form = MutableStateFlow(CatchEntryForm())
    private val suggestions = MutableStateFlow<List<LureSuggestionRow>>(emptyList())
    private val lastCatch = MutableStateFlow<FishCatch?>(null)

    /**
     * The typed combine overloads take at most five flows, so the four gear lists and the
     * picklists with the shared flag are each merged first and unpacked below.
     */
    val state: StateFlow<CatchEntryUiState> =
        combine(
            combine(
                db.lureDao().observeActive(),
                db.lineDao().observeActive(),
                db.rodDao().observeActive(),
                db.hookDao().observeActive(),
            ) { ls, l, r, h -> Triple(ls, l, r) to h },
            combine(
                picklists,
                trip.transformLatest { t ->
                    emit(t != null && buddiesRepository.isSharedTrip(t.id))
                },
            ) { pl, share -> pl to share },
            form,
            suggestions,
            lastCatch,
        ) { cores, picksAndShare, f, sug, lc ->
            val (triples, hooks) = cores
            val (ls, l, r) = triples
            val (pl, shared) = picksAndShare
            // Reading trip.value here is current because the transformLatest input re-emits
            // whenever trip changes, which reruns this block.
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
        viewModelScope.launch {
            val loaded = db.tripDao().findById(tripId)
            trip.value = loaded
            if (loaded != null) computeSuggestions(loaded)
        }
        viewModelScope.launch {
            // distinctUntilChanged reloads the coefficient only when the species changes, not on
            // every other form edit, and blank species are skipped.
            form.map { it.species }.distinctUntilChanged().collect { species ->
                if (species.isNotBlank()) refreshWeightCoefficient(species)
            }
        }
    }

    private suspend fun computeSuggestions(tripRow: Trip) {
        val snapshot = tripRow.conditionsSnapshotId?.let { db.conditionsSnapshotDao().findById(it) }
        val target = LureSuggestionEngine.Target(
            lat = tripRow.launchLat,
            lon = tripRow.launchLon,
            locationId = tripRow.locationId,
            conditionsSnapshot = snapshot,
            anglingMode = tripRow.anglingMode,
        )
        // At most three lure suggestions.
        val share = BragCardShare.compute(db, target, 3)
        // On a cold start or an empty result the previous suggestions are kept, initially empty.
        if (!share.coldStart && share.items.isNotEmpty()) {
            suggestions.value = share.items.map { LureSuggestionRow(it.lure.id, it.topReason, it.hitCount) }
        }
    }

    private suspend fun recomputePersonalBests(speciesId: String, locationId: Long?) {
        val all = db.catchDao().findBySpecies(speciesId)
        // With no location id the place lists are empty, so every at-place flag becomes false.
        val hereSpecific = locationId?.let {
            db.catchDao().findBySpeciesAndLocation(speciesId, it)
        } ?: emptyList()

        // maxByOrNull keeps the first row on ties, so at most one row per category is flagged.
        // Rows without a measurement never win, and with none measured every flag is cleared.
        val bestLengthId = all.filter { it.lengthCm != null }.maxByOrNull { it.lengthCm!! }?.id
        val bestWeightId = all.filter { it.weightKg != null }.maxByOrNull { it.weightKg!! }?.id
        val bestLengthAtPlaceId = hereSpecific.filter { it.lengthCm != null }
            .maxByOrNull { it.lengthCm!! }?.id
        val bestWeightAtPlaceId = hereSpecific.filter { it.weightKg != null }
            .maxByOrNull { it.weightKg!! }?.id

        for (row in all) {
            val isBestLength = row.id == bestLengthId
            val isBestWeight = row.id == bestWeightId
            val isBestLengthAtPlace = row.id == bestLengthAtPlaceId
            val isBestWeightAtPlace = row.id == bestWeightAtPlaceId
            val updated = row.copy(
                isPersonalBestLength = isBestLength,
                isPersonalBestWeight = isBestWeight,
                isPersonalBestLengthAtPlace = isBestLengthAtPlace,
                isPersonalBestWeightAtPlace = isBestWeightAtPlace,
            )
            // Only rows whose flags actually changed are written.
            if (updated != row) db.catchDao().update(updated)
        }
    }

    private suspend fun refreshWeightCoefficient(species: String) {
        val est = WeightEstimator.coefficientFor(db, species)
        // update merges into the latest form so concurrent edits are not overwritten.
        form.update {
            it.copy(
                weightCoefficient = est.k,
                weightCoefficientSamples = est.sampleSize,
            )
        }
    }

    fun save() {
        val f = form.value
        val tr = trip.value ?: return
        val lureIdValue = f.lureId ?: return
        // The saving flag stops a second save while one is in flight, and a missing trip or lure,
        // or a blank species or technique, is a silent no-op.
        if (f.saving || f.species.isBlank() || f.technique.isBlank()) return

        viewModelScope.launch {
            form.update { it.copy(saving = true) }
            val saved = f.toFishCatch(tr.id, lureIdValue)
            val id = db.catchDao().insert(saved)
            recomputePersonalBests(f.species, tr.locationId)
            lastCatch.value = saved.copy(id = id)
            // Replacing the form also clears saving and blanks the species, so no coefficient
            // lookup follows.
            form.value = CatchEntryForm()
        }
    }
}
