package za.co.soltara.bassfishing.ui.catchentry

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.data.prefs.CatchShareDefault

internal suspend fun CatchEntryViewModel.loadInitialState() {
    // Pre-fill from the trip: it carries the default line.
    trip.value = db.tripDao().findById(tripId)
    val dao = db.picklistEntryDao()
    val species = dao.valuesFor("species")
    val techniques = dao.valuesFor("technique")
    val structures = dao.valuesFor("structure")
    val retrieveSpeeds = dao.valuesFor("retrieve_speed")
    val waterClarities = dao.valuesFor("water_clarity")
    val hooksetLocations = dao.valuesFor("hookset_location")
    picklists.value = Picklists(
        species = species,
        techniques = techniques,
        structures = structures,
        retrieveSpeeds = retrieveSpeeds,
        waterClarities = waterClarities,
        hooksetLocations = hooksetLocations,
    )
    // Picklists must be published before this point, because the technique default reads
    // `picklists.value`.
    val trip = this.trip.value
    // Seed the catch-share mode from the user's default.
    if (trip != null) {
        // Takes one snapshot. Later preference changes do not re-seed the form.
        val hardwarePrefs = userPreferences.hardwareBitmapService.first()
        // This `when` covers every default, so adding one forces a matching mode here.
        val initialShareMode = when (hardwarePrefs.catchShareDefault) {
            CatchShareDefault.DONT_SHARE -> CatchShareMode.DONT_SHARE
            CatchShareDefault.CATCH_ALERT -> CatchShareMode.CATCH_ALERT
        }
        // Only fills fields the user has not already set, since the form may have changed while
        // loading. The share mode is always overwritten.
        form.update { current ->
            current.copy(
                lineId = current.lineId ?: trip.defaultLineId,
                technique = current.technique.ifBlank {
                    // With no technique picklist entries, the technique stays an empty string.
                    picklists.value.techniques.firstOrNull() ?: ""
                },
                shareMode = initialShareMode,
            )
        }
        computeSuggestions(trip)
    }

    // Remember the most recent catch on this trip.
    lastCatch.value = db.catchDao().lastForTrip(tripId)

    // Seed the weight coefficient from the form's species.
    refreshWeightCoefficient(form.value.species)
}
