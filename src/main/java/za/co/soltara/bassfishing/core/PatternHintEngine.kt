package za.co.soltara.bassfishing.core

import kotlinx.coroutines.flow.first
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.FishCatch

/**
 * Spots a pattern in the trip so far: when the catch just saved shares its lure, technique,
 * structure, retrieve speed or water clarity with most of the trip's catches (at least three),
 * that axis is the hint. The first axis in that order that qualifies wins.
 */
class PatternHintEngine(private val db: AppDatabase) {

    suspend fun compute(saved: FishCatch, tripId: Long): PatternHint? {
        val catches = db.catchDao().observeForTrip(tripId).first()
        if (catches.size < 3) return null
        val axes = listOf<Pair<String, (FishCatch) -> Any?>>(
            "lure" to { it.lureId },
            "technique" to { it.technique.ifBlank { null } },
            "structure" to { it.structure },
            "retrieve_speed" to { it.retrieveSpeed },
            "water_clarity" to { it.waterClarity },
        )
        for ((axis, valueOf) in axes) {
            val value = valueOf(saved) ?: continue
            val count = catches.count { valueOf(it) == value }
            // A pattern needs three matching catches and more than half of the trip.
            if (count < 3 || count * 2 <= catches.size) continue
            val label = if (axis == "lure") {
                db.lureDao().findById(saved.lureId)?.displayName ?: continue
            } else {
                value.toString()
            }
            return PatternHint("$count of your ${catches.size} catches this trip: $label.", axis)
        }
        return null
    }
}
