/*
 * Bundles the stats screen's data into one immutable value that the card content classes receive
 * in their constructors and read from.
 */
package za.co.soltara.bassfishing.ui.stats

import za.co.soltara.bassfishing.data.dao.StatsHeadline
import za.co.soltara.bassfishing.data.dao.StatsLocationRow
import za.co.soltara.bassfishing.data.dao.StatsLureCostRow
import za.co.soltara.bassfishing.data.dao.StatsLureRow
import za.co.soltara.bassfishing.data.dao.StatsMonthRow
import za.co.soltara.bassfishing.data.dao.StatsSpeciesRow
import za.co.soltara.bassfishing.data.dao.StatsTechniqueRow

/**
 * As a data class, its equality and copy cover all ten properties, so changing any one list
 * produces an unequal state.
 */
data class StatsUiState(
    val loaded: Boolean,
    val headline: StatsHeadline,
    val species: List<StatsSpeciesRow>,
    val lures: List<StatsLureRow>,
    val techniques: List<StatsTechniqueRow>,
    val locations: List<StatsLocationRow>,
    val months: List<StatsMonthRow>,
    val pbs: List<PbRow>,
    val hookPerformance: List<LureHookPerformance>,
    val costPerCatch: List<StatsLureCostRow>,
)
