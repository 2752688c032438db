package za.co.soltara.bassfishing.core

/** A label and how many catches it had, e.g. a lure name and its catch count. */
typealias CountShare = Pair<String, Int>

/**
 * Inputs to the trip report card renderer.
 */
data class TripReportCardInput(
    val locationName: String,
    /** Trip start, epoch millis. */
    val startAtMs: Long,
    val anglingMode: String?,
    val durationLabel: String?,

    val totalCatches: Int,
    val biggestLengthCm: Double?,
    val biggestWeightKg: Double?,

    val topLures: List<CountShare>,
    val topTechniques: List<CountShare>,
    val anglerSplit: List<CountShare> = emptyList(),

    )
