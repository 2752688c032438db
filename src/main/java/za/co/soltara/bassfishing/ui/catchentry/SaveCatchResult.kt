/*
 * Saves one catch from the form and returns the personal bests that stood before it. Prior species
 * and location maxima are read first. Then an optional conditions snapshot and the catch are
 * inserted, the view model recomputes personal bests, and the stored row is reloaded for the
 * result.
 */
package za.co.soltara.bassfishing.ui.catchentry

import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Trip

internal suspend fun saveCatchResult(
    model: CatchEntryViewModel,
    form: CatchEntryForm,
    trip: Trip,
    snapshot: ConditionsSnapshot?,
    now: Long,
    lureId: Long,
): CatchEntryViewModel.SaveResult {
    val db = model.db
    // This is read before the insert below, so the prior bests never include the catch being
    // saved.
    val prevPb = db.catchDao().findBySpecies(form.species)
    // With no location on the trip the list is empty, so both location priors end up null.
    val prevLocationPb = trip.locationId?.let { db.catchDao().findBySpeciesAndLocation(form.species, it) } ?: emptyList()
    // Catches with no length are skipped, so lengths 40.0, null and 52.5 give 52.5, and an empty
    // list gives null.
    val priorPb = prevPb.mapNotNull { it.lengthCm }.maxOrNull()
    val priorPbWeight = prevPb.mapNotNull { it.weightKg }.maxOrNull()
    val priorLocationPb = prevLocationPb.mapNotNull { it.lengthCm }.maxOrNull()
    val priorLocationPbWeight = prevLocationPb.mapNotNull { it.weightKg }.maxOrNull()

    // The snapshot is stored first so that its key can be set on the catch, and a null snapshot
    // leaves that link null.
    val conditionsId = snapshot?.let { db.conditionsSnapshotDao().insert(it) }
    val entity = FishCatch(
        tripId = model.tripId,
        caughtAt = now,
        species = form.species,
        lengthCm = form.lengthCm.toDecimalOrNull(),
        weightKg = form.weightKg.toDecimalOrNull(),
        weightEstimated = form.weightEstimated,
        lureId = lureId,
        lineId = form.lineId,
        rodId = form.rodId,
        hookId = form.hookId,
        technique = form.technique,
        structure = form.structure,
        retrieveSpeed = form.retrieveSpeed,
        waterClarity = form.waterClarity,
        depthM = form.depthM.toDecimalOrNull(),
        waterTempC = form.waterTempC.toDecimalOrNull(),
        catchLat = trip.launchLat,
        catchLon = trip.launchLon,
        hooksetLocation = form.hooksetLocation,
        conditionsSnapshotId = conditionsId,
        released = form.released,
        notes = form.notes.ifBlank { null }?.trim(),
        createdAt = now,
        updatedAt = now,
    )
    val catchId = db.catchDao().insert(entity)

    // Recompute personal bests for the species (and the trip's location, if any)
    model.recomputePersonalBests(form.species, trip.locationId)

    // The row is reloaded by the key returned from the insert, after the recompute has run.
    val saved = db.catchDao().findById(catchId)
    return CatchEntryViewModel.SaveResult(
        id = catchId,
        saved = saved,
        prevGlobalLen = priorPb,
        prevGlobalWeight = priorPbWeight,
        prevWaterLen = priorLocationPb,
        prevWaterWeight = priorLocationPbWeight,
    )
}
