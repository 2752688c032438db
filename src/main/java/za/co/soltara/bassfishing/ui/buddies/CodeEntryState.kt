package za.co.soltara.bassfishing.ui.buddies

/** State for the link-by-code entry. */
data class CodeEntryState(
    val input: String = "",
    val submitting: Boolean = false,
    val error: String? = null,
    val success: String? = null,
)
