package za.co.soltara.bassfishing.ui.stats

import za.co.soltara.bassfishing.data.dao.StatsHeadline

/**
 * Data for every stats card. PbCardContent reads pbs, and OverviewCardContent reads headline.
 */
data class StatsUiState(
    val loaded: Boolean,
    val headline: StatsHeadline,
    val species: List<SpeciesBreakdown>,
    val lures: List<LureStat>,
    val techniques: List<TechniqueStat>,
    val locations: List<LocationStat>,
    val months: List<MonthStat>,
    val pbs: List<PbRow>,
    val hookPerformance: List<HookPerformance>,
    val costPerCatch: List<CostPerCatchRow>,
)
