package za.co.soltara.bassfishing.core

import kotlin.math.pow
import za.co.soltara.bassfishing.data.AppDatabase

/**
 * Length-to-weight estimate for a species: weight (kg) = length (cm)³ / k. The coefficient k is
 * calibrated from the owner's own measured catches of that species; with fewer than three of them
 * the literature default is used.
 */
object WeightEstimator {
    /** Literature coefficient for black bass, the catch form's starting value. */
    const val DEFAULT_K = 58000.0

    /** [k] is the coefficient to divide L³ by; [sampleSize] the measured catches behind it. */
    data class Estimate(val k: Double, val sampleSize: Int)

    suspend fun coefficientFor(db: AppDatabase, species: String): Estimate {
        // Only catches with a real (not estimated) weight and a length calibrate the coefficient.
        val measured = db.catchDao().findMeasuredCatchesForSpecies(species)
        if (measured.size < 3) return Estimate(DEFAULT_K, measured.size)
        // Mean of each catch's own L³ / W.
        val k = measured.map { it.lengthCm!!.pow(3) / it.weightKg!! }.average()
        return Estimate(k, measured.size)
    }
}
