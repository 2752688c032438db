package za.co.soltara.bassfishing.core

/** Bite rating for the local hours [startHour] to [endHour] of a forecast day, e.g. 7 to 10. */
data class HourlyBiteBand(val startHour: Int, val endHour: Int, val biteRating: BiteRating)
