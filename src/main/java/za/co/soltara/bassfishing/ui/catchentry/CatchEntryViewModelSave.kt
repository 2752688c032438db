/*
 * Saves a catch from the entry form and builds the feedback shown after the save. It sets the
 * form's saving flag and takes an optional conditions snapshot when the trip has launch
 * coordinates. It then writes the catch in one Room transaction through saveCatchResult. From the
 * outcome it builds personal-best banners, a pattern hint and, if catch-alert sharing was picked,
 * a relay push result. A final form update clears the saving flag and publishes all of these
 * together.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.room.withTransaction
import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.relay.RelayError
import za.co.soltara.bassfishing.relay.RelayResult

// Extension over CatchEntryViewModel's state and services.
internal suspend fun CatchEntryViewModel.save(trip: Trip, f: CatchEntryForm, lureId: Long) {
    form.update { it.copy(saving = true) }
    // One timestamp feeds both the snapshot and the saved row, so the conditions line up with the
    // catch time.
    val capturedAt = System.currentTimeMillis()
    // Capture the auto-conditions snapshot before opening the transaction.
    val snapshot = if (trip.launchLat != null && trip.launchLon != null) {
        // If either launch coordinate is null, no snapshot is taken and saveCatchResult receives
        // null.
        conditionsSnapshotService.capture(
            latitude = trip.launchLat,
            longitude = trip.launchLon,
            timestampMs = capturedAt
        )
    } else null
    // The outcome carries the saved catch (null if nothing was saved), its id and the previous
    // best values used for the "previous" lines below.
    val outcome = db.withTransaction {
        saveCatchResult(this, f, trip, snapshot, capturedAt, lureId)
    }
    // This runs after the transaction and is used only for the per-water headlines; a missing
    // location leaves them without the " at …" suffix.
    val lakeName = trip.locationId?.let { db.locationDao().findById(it)?.name }
    val pbs = outcome.saved?.let { c ->
        buildList {
            if (c.isPbGlobalLength && c.lengthCm != null) {
                add(PbAchievement(
                    headline = "Personal best ${c.species} length",
                    detail = "%.1f cm".format(c.lengthCm),
                    previousDetail = outcome.prevGlobalLen?.let { "previous %.1f cm".format(it) }
                ))
            }
            // An estimated weight gets a suffix, so an estimated 1.5 kg reads "1.50 kg (est)".
            if (c.isPbGlobalWeight && c.weightKg != null) {
                add(PbAchievement(
                    headline = "Personal best ${c.species} weight",
                    detail = "%.2f kg".format(c.weightKg) +
                        if (c.weightEstimated) " (est)" else "",
                    previousDetail = outcome.prevGlobalWeight?.let { "previous %.2f kg".format(it) }
                ))
            }
            // A per-water best is dropped when the same metric is also an overall best, so a fish
            // beating both shows only the overall banner.
            if (c.isPbWaterLength && !c.isPbGlobalLength && c.lengthCm != null) {
                val where = lakeName?.let { " at $it" }.orEmpty()
                add(PbAchievement(
                    headline = "PB ${c.species} length$where",
                    detail = "%.1f cm".format(c.lengthCm),
                    previousDetail = outcome.prevWaterLen?.let { "previous %.1f cm here".format(it) }
                ))
            }
            if (c.isPbWaterWeight && !c.isPbGlobalWeight && c.weightKg != null) {
                val where = lakeName?.let { " at $it" }.orEmpty()
                add(PbAchievement(
                    headline = "PB ${c.species} weight$where",
                    detail = "%.2f kg".format(c.weightKg) +
                        if (c.weightEstimated) " (est)" else "",
                    previousDetail = outcome.prevWaterWeight?.let { "previous %.2f kg here".format(it) }
                ))
            }
        }
    } ?: emptyList()
    // No hint is computed when nothing was saved.
    val hint = outcome.saved?.let { saved ->
        patternHintEngine.compute(saved, tripId)
    }
    // If there is no new row, this falls back to the trip's latest stored catch.
    lastCatch.value = outcome.saved ?: db.catchDao().lastForTrip(tripId)

    // If the user opted into catch-alert sharing for this catch, push a catch alert and
    // surface the outcome. The DB row is already saved at this point.
    val sharedSaved = outcome.saved
    val note = if (f.shareMode == CatchShareMode.CATCH_ALERT && sharedSaved != null) {
        when (val r = buddiesRepository.pushCatchAlert(trip, sharedSaved, f.gpsPrecision)) {
            is RelayResult.Success -> "Catch alert sent."
            is RelayResult.Failure -> {
                // For BadRequest, Forbidden, NotFound, Conflict and Gone, the error message is
                // used when present, with a fixed fallback otherwise.
                val reason = when (val e = r.error) {
                    is RelayError.NotEnabled -> "Buddies disabled"
                    is RelayError.Unauthorized -> "Session expired"
                    is RelayError.RateLimited -> "Rate-limited"
                    is RelayError.Network -> "Network unavailable"
                    is RelayError.Decode -> "Bad response"
                    is RelayError.BadRequest -> e.message ?: "Bad request"
                    is RelayError.Forbidden -> e.message ?: "Not allowed"
                    is RelayError.NotFound -> e.message ?: "Not found"
                    is RelayError.Conflict -> e.message ?: "Conflict"
                    is RelayError.Gone -> e.message ?: "Gone"
                    is RelayError.TooLarge -> "Too large"
                    is RelayError.ServerError -> "Server (${e.httpStatus})"
                }
                "Saved — catch alert failed: $reason"
            }
            // A null push result leaves no share message, just as when sharing was not chosen.
            null -> null
        }
    } else {
        null
    }

    form.update { it.copy(saving = false, savedCatchId = outcome.id, pbAchievements = pbs,
        patternHint = hint, shareResult = note) }
}
