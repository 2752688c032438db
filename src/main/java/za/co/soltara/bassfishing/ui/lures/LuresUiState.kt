package za.co.soltara.bassfishing.ui.lures

/**
 * Holds lures alongside the action and hook reference options, none defaulted.
 */
data class LuresUiState(
    val lures: List<Lure>,
    val actions: List<ReferenceOption>,
    val hooks: List<ReferenceOption>,
)
