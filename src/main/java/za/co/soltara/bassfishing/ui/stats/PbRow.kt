package za.co.soltara.bassfishing.ui.stats

/**
 * Represents a personal best catch for a species.
 *
 * @param species The name of the fish species
 * @param kind The PB type
 * @param measurement The formatted measurement string
 * @param caughtAt The timestamp when the catch was made
 * @param catchId The ID of the catch that achieved this PB
 */
data class PbRow(
    val species: String,
    val kind: String,
    val measurement: String,
    val caughtAt: Long,
    val catchId: Long,
)
