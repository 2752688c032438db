/*
 * Immutable record of one earlier catch with its year; length, weight, lure, water and photo path
 * may be null.
 */
package za.co.soltara.bassfishing.ui.home

data class OnThisDayItem(
    val catchId: Long,
    val year: Int,
    val species: String,
    val lengthCm: Double?,
    val weightKg: Double?,
    val lureName: String?,
    val waterName: String?,
    val heroPhotoPath: String?,
)
