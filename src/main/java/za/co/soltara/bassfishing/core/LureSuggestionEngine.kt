package za.co.soltara.bassfishing.core

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.exp
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.Lure

/**
 * Per-owner lure suggestion. Given a [Target] (location + conditions +
 * optional angling context), returns the owner's lures ranked by how well
 * they have caught, smoothed for sample size, with a per-row reason why.
 *
 * ## Scoring model
 *
 *   for each lure:
 *     weight[i] = exp(-ageDays[i] / 180)     (recent catches count more)
 *     rawScore  = Σ weights of this lure / Σ all weights
 *     smoothed  = (hits * rawScore + alpha * priorMean) / (hits + alpha)
 *
 * ## Reasons
 *
 * Every ranked row includes `topReason` — the context dimension the lure's
 * catches most often shared with the target, or `null` when the lure has
 * no catches to go on.
 */
class LureSuggestionEngine {
    data class Target(
        val lat: Double?,
        val lon: Double?,
        val locationId: Long? = null,
        val snapshot: ConditionsSnapshot?,
        val anglingMode: String? = null,          // shallow / mid / deep / open_water
        val structure: String? = null,            // pre-classified by caller
        val now: Instant = Instant.now(),
    )

    data class Suggestion(
        val lure: Lure,
        val hitCount: Int,
        val rawScore: Double,
        val smoothedScore: Double,
        val topReason: String?,  // "best in stained water" / "popular here" / ...
    )

    data class Suggestions(
        val items: List<Suggestion>,
        val coldStart: Boolean = false,
        val ownerCatchCount: Int = 0,
    )

    suspend fun compute(db: AppDatabase, target: Target, limit: Int): Suggestions {
        val catches = db.catchDao().findAll()
        val lures = db.lureDao().findAll()
        // A catch's water is its trip's location.
        val atLocation = target.locationId?.let { id -> db.catchDao().catchesAtLocation(id).map { it.id }.toSet() }
        val zone = ZoneId.systemDefault()
        val today = target.now.atZone(zone).toLocalDate()

        // Weighted hit tally per lure, with a count of which target
        // dimensions each hit shared.
        data class Bucket(
            var hits: Int = 0,
            var raw: Double = 0.0,
            val dimensionTallies: MutableMap<String, Int> = mutableMapOf(),
        )

        val buckets = mutableMapOf<Long, Bucket>()
        for (c in catches) {
            val lureId = c.lureId
            if (atLocation != null && c.id !in atLocation) continue
            val caughtOn: LocalDate = Instant.ofEpochMilli(c.caughtAt).atZone(zone).toLocalDate()
            // A catch dated after today counts as age 0, so its weight never exceeds 1.
            val ageDays = ChronoUnit.DAYS.between(caughtOn, today).coerceAtLeast(0)
            val bucket = buckets.getOrPut(lureId) { Bucket() }
            bucket.hits += 1
            // A catch 180 days old weighs e^-1, about 0.37.
            bucket.raw += exp(-ageDays / 180.0)
            if (target.structure != null && c.structure == target.structure) {
                bucket.dimensionTallies.merge("structure", 1, Int::plus)
            }
            // This matches the calendar month in any year.
            if (caughtOn.monthValue == today.monthValue) {
                bucket.dimensionTallies.merge("month", 1, Int::plus)
            }
        }

        /**
         * The floor keeps the division finite when no catch qualifies. Every rawScore is then 0,
         * every smoothed score equals priorMean, and the order falls to lure name.
         */
        val rawTotal = buckets.values.sumOf { it.raw }.coerceAtLeast(1e-9)
        val priorMean = if (lures.isEmpty()) 0.0 else 1.0 / lures.size
        val alpha = 3.0

        val suggestions = lures.map { lure ->
            val bucket = buckets[lure.id]
            val hits = bucket?.hits ?: 0
            val rawScore = (bucket?.raw ?: 0.0) / rawTotal
            // With 4 lures, priorMean is 0.25 and alpha is 3. A lure with 2 hits and rawScore 0.6
            // gets (1.2 + 0.75) / 5 = 0.39. A lure with no hits stays at 0.25.
            val smoothed = (hits * rawScore + alpha * priorMean) / (hits + alpha)

            // On a tie, the dimension tallied first wins. A bucket with no shared dimension falls
            // back to the location reason.
            val reason = bucket?.let { b ->
                when (b.dimensionTallies.maxByOrNull { it.value }?.key) {
                    "structure" -> "best in ${target.structure?.lowercase()}"
                    "month" -> "best this month"
                    else -> "popular near this spot"
                }
            }

            Suggestion(
                lure = lure,
                hitCount = hits,
                rawScore = rawScore,
                smoothedScore = smoothed,
                topReason = reason,
            )
        }
            .sortedWith(compareByDescending<Suggestion> { it.smoothedScore }.thenBy { it.lure.displayName })
            .take(limit.coerceAtLeast(0))

        /**
         * coldStart and ownerCatchCount count every catch, including ones skipped above.
         */
        return Suggestions(suggestions, catches.size < 20, catches.size)
    }
}
