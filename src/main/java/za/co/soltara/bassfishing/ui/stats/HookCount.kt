package za.co.soltara.bassfishing.ui.stats

/**
 * Represents a hook used in catches with a count of occurrences.
 */
data class HookCount(
    val hookId: Long,
    val hookName: String,
    val hookStyle: String,
    val hookSize: String?,
    val cnt: Int
)
