package za.co.soltara.bassfishing.ui.trips

/**
 * Outcome of "Propose a water": a missing home, no water in range, or one candidate per
 * [ProposalCategory].
 */
data class ProposalResult(
    val noHomeSet: Boolean = false,
    val noWatersInRange: Boolean = false,
    val maxKm: Int,
    val availableHours: Int?,
    val candidates: List<WaterCandidate> = emptyList(),
)

/** The open proposal dialog; [result] stays null until the user hits Propose. */
data class PlannedTripProposal(val result: ProposalResult? = null)
