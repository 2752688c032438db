/*
 * A view model for one catch's detail screen that publishes a single state flow. The state is
 * built from a one-time load of the catch and its related trip, location, owner, gear and
 * conditions records, plus two live streams for photos and the active retailer link. Photo actions
 * write through the DAO or PhotoService, and their results come back through the photo stream
 * rather than by direct state edits. Deleting or editing a catch recomputes the stored
 * personal-best flags for the affected species. Edits and share-link requests then reload the
 * entities.
 */
package za.co.soltara.bassfishing.ui.catchdetail

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.core.PhotoService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.CatchPhoto
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayResult

@OptIn(ExperimentalCoroutinesApi::class)
class CatchDetailViewModel(
    private val db: AppDatabase,
    private val photoService: PhotoService,
    private val buddiesRepository: BuddiesRepository,
    private val catchId: Long,
) : ViewModel() {

    /**
     * This is the only mutable state. Most writers copy just the fields they own, but the
     * catch-not-found path replaces the whole value.
     */
    private val _state = MutableStateFlow(CatchDetailUiState())
    val state: StateFlow<CatchDetailUiState> = _state.asStateFlow()

    init {
        // The catch and its related entities are loaded once; photos and
        // active retailer links are streamed into the state as they change.
        val photosFlow = MutableStateFlow(catchId)
            .flatMapLatest { id -> db.catchPhotoDao().observeForCatch(id) }

        // Entity loading runs in its own coroutine, so there is no fixed order between it and the
        // first photo or retailer emissions.
        viewModelScope.launch { loadEntities() }

        photosFlow
            .onEach { photos -> _state.update { it.copy(photos = photos) } }
            .launchIn(viewModelScope)

        // The DAO emits one nullable link. listOfNotNull turns null into an empty list and a link
        // into a one-element list.
        db.retailerLinkDao().observeActive()
            .onEach { link -> _state.update { it.copy(retailers = listOfNotNull(link)) } }
            .launchIn(viewModelScope)
    }

    private suspend fun loadEntities() {
        val catch = db.catchDao().findById(catchId)
        if (catch == null) {
            // When the catch is missing, every entity field stays at its default and only loaded
            // is set to true.
            _state.value = CatchDetailUiState(loaded = true)
            return
        }
        val trip = db.tripDao().findById(catch.tripId)
        // The location can only be reached through the trip, so a missing trip or a trip without a
        // location gives null.
        val location = trip?.locationId?.let { db.locationDao().findById(it) }
        val owner = db.ownerProfileDao().find()
        // The lure is looked up directly, unlike line, rod, hook and conditions, whose ids are
        // nullable and are skipped when absent.
        val lure = db.lureDao().findById(catch.lureId)
        val line = catch.lineId?.let { db.lineDao().findById(it) }
        val rod = catch.rodId?.let { db.rodDao().findById(it) }
        val hook = catch.hookId?.let { db.hookDao().findById(it) }
        val snapshot = catch.conditionsSnapshotId?.let {
            db.conditionsSnapshotDao().findById(it)
        }
        _state.update {
            it.copy(
                loaded = true,
                catch_ = catch,
                trip = trip,
                location = location,
                ownerName = owner?.displayName,
                lure = lure,
                line = line,
                rod = rod,
                hook = hook,
                conditions = snapshot,
            )
        }
    }

    fun markHero(photo: CatchPhoto) {
        viewModelScope.launch {
            db.catchPhotoDao().markHero(catchId, photo.id)
        }
    }

    fun deletePhoto(photo: CatchPhoto) {
        viewModelScope.launch {
            photoService.delete(photo)
        }
    }

    fun importPhoto(uri: Uri) {
        viewModelScope.launch {
            photoService.importPhoto(uri, catchId)
        }
    }

    fun delete(onDone: () -> Unit) {
        viewModelScope.launch {
            // The catch is read from state, so a delete issued before loading finishes does
            // nothing and onDone is never called.
            val c = _state.value.catch_ ?: return@launch
            db.catchDao().deleteById(c.id)
            // The flags are recomputed after the row is gone, so another catch of that species can
            // take over the bests. onDone runs only after that recompute.
            recomputePersonalBests(c.species, _state.value.trip?.locationId)
            onDone()
        }
    }

    /**
     * Edit the catch's species, length, weight, technique, hook-set details,
     * released flag, and notes. Bumps `updatedAt = now`, then recomputes
     * personal-best flags across every catch of the updated species, and of
     * the previous species when it changed.
     */
    fun updateCatch(
        species: String,
        lengthCm: Double?,
        weightKg: Double?,
        weightEstimated: Boolean,
        technique: String,
        hooksetLocation: String?,
        released: Boolean,
        notes: String?,
    ) {
        viewModelScope.launch {
            val current = _state.value.catch_ ?: return@launch
            // An edit needs both the catch and its trip in state; if either is missing, nothing is
            // saved.
            val trip = _state.value.trip ?: return@launch
            val now = System.currentTimeMillis()
            // A blank species or technique keeps the old value. A blank hook-set location or blank
            // notes become null. Notes are trimmed, but the hook-set location is stored untrimmed.
            val updated = current.copy(
                species = species.trim().ifBlank { current.species },
                lengthCm = lengthCm,
                weightKg = weightKg,
                weightEstimated = weightEstimated,
                technique = technique.trim().ifBlank { current.technique },
                hooksetLocation = hooksetLocation?.takeIf { it.isNotBlank() },
                released = released,
                notes = notes?.takeIf { it.isNotBlank() }?.trim(),
                updatedAt = now,
            )
            db.catchDao().update(updated)
            // Recompute PBs for the updated species group.
            recomputePersonalBests(updated.species, trip.locationId)
            // After a species change, the old species group no longer contains this catch, so its
            // bests may move to another catch.
            if (current.species != updated.species) {
                recomputePersonalBests(current.species, trip.locationId)
            }
            // Reload entities — flags / technique / species may have changed.
            loadEntities()
        }
    }

    /**
     * Creates a public share URL for just this catch and surfaces it
     * (or the error) in the UI state.
     */
    fun createPublicShareLink(precision: String) {
        viewModelScope.launch {
            val current = state.value.catch_ ?: return@launch
            // The flag is set and any earlier error is cleared before the relay call, so the UI
            // shows progress from a clean state.
            _state.update { it.copy(creatingShareLink = true, publicShareError = null) }
            when (val r = buddiesRepository.createCatchPublicShare(current, gpsPrecision = precision)) {
                is RelayResult.Success -> _state.update {
                    it.copy(creatingShareLink = false, publicShareUrl = r.value.url)
                }
                is RelayResult.Failure -> _state.update {
                    // An exception with no message is shown as "Failed".
                    it.copy(creatingShareLink = false, publicShareError = r.error.message ?: "Failed")
                }
            }
            // Entities are reloaded whether the share succeeded or failed.
            loadEntities()
        }
    }

    /**
     * This clears only the URL and the error and leaves creatingShareLink unchanged.
     */
    fun dismissPublicShare() {
        _state.update { it.copy(publicShareUrl = null, publicShareError = null) }
    }

    private suspend fun recomputePersonalBests(species: String, locationId: Long?) {
        // Recompute the persisted PB flags for this species, overall and at the
        // given location. updatedAt is left unchanged.
        val bySpecies = db.catchDao().findBySpecies(species)
        // With no trip location this is empty, so both location bests are null and no catch's
        // location flags are changed.
        val byLocation = locationId?.let { db.catchDao().findBySpeciesAndLocation(species, it) }.orEmpty()

        // Catches without a value are left out. maxByOrNull keeps the first of equal maxima. For
        // lengths 40, none and 52, the 52 catch wins; if no catch has a length, the result is null
        // and no catch gets the flag.
        val speciesLengthBest = bySpecies.filter { it.lengthCm != null }.maxByOrNull { it.lengthCm!! }?.id
        val speciesWeightBest = bySpecies.filter { it.weightKg != null }.maxByOrNull { it.weightKg!! }?.id
        val locationLengthBest = byLocation.filter { it.lengthCm != null }.maxByOrNull { it.lengthCm!! }?.id
        val locationWeightBest = byLocation.filter { it.weightKg != null }.maxByOrNull { it.weightKg!! }?.id

        // Water flags are rewritten only for catches returned for this location. Catches at other
        // waters keep their stored water flags, because their bests aren't recomputed here.
        val locationIds = byLocation.map { it.id }.toSet()
        bySpecies.forEach { c ->
            val atLocation = c.id in locationIds
            val newFlags = c.copy(
                isPbGlobalLength = c.id == speciesLengthBest,
                isPbGlobalWeight = c.id == speciesWeightBest,
                isPbWaterLength = if (atLocation) c.id == locationLengthBest else c.isPbWaterLength,
                isPbWaterWeight = if (atLocation) c.id == locationWeightBest else c.isPbWaterWeight,
            )
            // Only rows whose flags actually changed are written, and updatedAt is left as it was.
            if (newFlags != c) {
                db.catchDao().update(newFlags)
            }
        }
    }
}
