package za.co.soltara.bassfishing.core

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
