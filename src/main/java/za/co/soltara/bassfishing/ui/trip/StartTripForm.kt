package za.co.soltara.bassfishing.ui.trip

/**
 * Defaults describe an empty form: no location chosen, bank angling, nothing saved or invited.
 */
data class StartTripForm(
    val locationId: Long? = null,
    val anglingMode: String = "Bank",
    val notes: String = "",
    val saving: Boolean = false,
    val savedTripId: Long? = null,
    val fromPlannedTripId: Long? = null,
    /** Buddy ids pre-selected for invitation. */
    val invitedBuddyIds: Set<Long> = emptySet(),
    /** Companions entered as free text. */
    val freeTextCompanions: String = "",
    val meetPointNote: String = "",
)
