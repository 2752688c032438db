package za.co.soltara.bassfishing.ui.trips

/**
 * Immutable value holding an hour range [startHour, endHour) and how many catches fell in it; all
 * three fields take part in equality.
 */
data class TimeOfDayBucket(
    val startHour: Int,
    val endHour: Int,
    val count: Int,
)
