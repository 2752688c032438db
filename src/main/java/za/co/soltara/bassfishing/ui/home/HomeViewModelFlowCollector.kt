package za.co.soltara.bassfishing.ui.home

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.FlowCollector
import za.co.soltara.bassfishing.core.BiteRating
import za.co.soltara.bassfishing.core.BragCardShare
import za.co.soltara.bassfishing.core.LureSuggestionEngine
import za.co.soltara.bassfishing.data.prefs.UserPrefs

// classId selects which mapped flow this collector serves.
class HomeViewModelFlowCollector(private val collector: FlowCollector<Any?>, private val model:HomeViewModel, private val classId:Int):FlowCollector<Any?> {
    
    override suspend fun emit(value: Any?) {   
        when (classId){
            0 -> {
                val prefs = value as UserPrefs
                val lat = prefs.homeLatitude
                // Without both home coordinates, null is emitted; branch 1 turns that into an
                // empty suggestions state.
                if (lat == null) {
                    return collector.emit(null)
                }
                val lon = prefs.homeLongitude
                if (lon == null) {
                    return collector.emit(null)
                }
                // One timestamp feeds both the snapshot and the rating, so both describe the same
                // moment.
                val nowMillis = System.currentTimeMillis()
                val snapshot = model.conditionsSnapshotService.capture(lat, lon, nowMillis)
                val instant = Instant.ofEpochMilli(nowMillis)
                val rating = BiteRating.compute(snapshot, instant)
                return collector.emit(HomeViewModel.HomeContext(lat, lon, snapshot, rating))
            }
            1 -> {
                val ctx = value as HomeViewModel.HomeContext?
                if (ctx == null) {
                    return collector.emit(LureSuggestionsState())
                }
                val resp = BragCardShare.compute(
                    db = model.db,
                    target = LureSuggestionEngine.Target(
                        latitude = ctx.lat,
                        longitude = ctx.lon,
                        conditions = ctx.snapshot,
                    ),
                    topN = 3,
                )
                return collector.emit(
                    LureSuggestionsState(
                        items = resp.items.map { r ->
                            SuggestedLureItem(r.lure, r.hitCount, r.topReason)
                        },
                        coldStart = resp.coldStart,
                        ownerCatchCount = resp.ownerCatchCount,
                    ),
                )
            }
            else -> {
                // The upstream value is only a trigger; the catches are loaded fresh each time.
                (value as Number).toInt()
                val catches = model.db.catchDao().findOnThisDay()
                val mapped = ArrayList<OnThisDayItem>()
                // No catches means an empty list and no lookups.
                if (catches.isEmpty()) {
                    return collector.emit(emptyList<OnThisDayItem>())
                }
                val tripLocCache = HashMap<Long, Long>()
                val locNameCache = HashMap<Long, String>()
                val lureCache = HashMap<Long, String>()
                for (fc in catches) {
                    // The year follows the device's current time zone, so a catch near midnight on
                    // New Year can show under a different year.
                    val year = ZonedDateTime.ofInstant(Instant.ofEpochMilli(fc.caughtAt), ZoneId.systemDefault()).year
                    val lureId = fc.lureId
                    // A missing lure is cached as an empty string so it is looked up once per id;
                    // takeIf then turns it into a null label.
                    val lureLabel: String? = (lureCache[lureId] ?: run {
                        val label = model.db.lureDao().findById(fc.lureId)?.displayName ?: ""
                        lureCache[lureId] = label
                        label
                    }).takeIf { it.isNotEmpty() }
                    val tripId = fc.tripId
                    // A missing trip is cached as -1 so repeat catches from it skip the lookup.
                    val locId = tripLocCache[tripId] ?: run {
                        val l = model.db.tripDao().findById(tripId)?.locationId ?: -1L
                        tripLocCache[tripId] = l
                        l
                    }
                    // A location id of zero or below means the trip has no saved location (or the
                    // trip was not found), so the label comes from the trip's own water text. That
                    // can be null.
                    val waterLabel: String? = if (locId <= 0L) {
                        model.db.tripDao().findById(fc.tripId)?.externalWaterDisplay
                     } else {
                        locNameCache[locId] ?: run {
                            // A location id with no row still gets a label, and that label is
                            // cached like a real name.
                            val name = model.db.locationDao().findById(locId)?.name ?: "Unknown water"
                            locNameCache[locId] = name
                            name
                        }
                    }
                    val hero = model.db.catchPhotoDao().findHeroForCatch(fc.id)
                    mapped.add(
                        OnThisDayItem(
                            fishCatchId = fc.id,
                            year = year,
                            species = fc.species,
                            lengthCm = fc.lengthCm,
                            weightKg = fc.weightKg,
                            lureDisplayName = lureLabel,
                            waterLabel = waterLabel,
                            heroPhotoPath = hero?.storagePath,
                        ),
                    )
                }
                collector.emit(mapped)
            }
        }
    }

    
}
