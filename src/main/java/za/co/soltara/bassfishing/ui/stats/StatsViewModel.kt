/*
 * Loads catch statistics from the database once, when the view model is created, and publishes
 * them as a single immutable UI state. refresh runs in viewModelScope and calls the catch DAO
 * queries one after another. It regroups hook rows into per-lure summaries, keeps five lure-cost
 * rows, then replaces the state in one update. buildPbRows turns personal-best catches into
 * display rows and looks up water names through the trip and location DAOs. Observers see the
 * empty initial state until refresh finishes.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.dao.StatsHeadline
import za.co.soltara.bassfishing.data.dao.StatsHookByLureRow
import za.co.soltara.bassfishing.data.entity.FishCatch

class StatsViewModel(private val db: AppDatabase) : ViewModel() {

    /**
     * The initial state is built from positional arguments: a false flag, a zero headline and
     * empty lists.
     */
    private val _state = MutableStateFlow(
        StatsUiState(
            false,
            StatsHeadline(0, null, null),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
        )
    )
    val state: StateFlow<StatsUiState> = _state.asStateFlow()

    init {
        // refresh is private and called only here, so the statistics load once per view model
        // instance.
        viewModelScope.launch { refresh() }
    }

    private suspend fun refresh() {
        val dao = db.catchDao()
        // A null headline falls back to the same zero headline used in the initial state.
        val headline = dao.statsHeadline() ?: StatsHeadline(0, null, null)
        val bySpecies = dao.statsBySpecies()
        val byLure = dao.statsByLure()
        val byTechnique = dao.statsByTechnique()
        val byLocation = dao.statsByLocation()
        val byMonth = dao.statsByMonth()
        val pbs = buildPbRows(dao.statsPbs())
        val hookRows = dao.statsHookByLure()
        val hookByLure = if (hookRows.isEmpty()) {
            emptyList()
        } else {
            // Group rows by lure, keeping the three most used hooks per lure.
            val grouped = LinkedHashMap<Long, MutableList<StatsHookByLureRow>>()
            for (r in hookRows) grouped.getOrPut(r.lureId) { mutableListOf() }.add(r)
            grouped.map { (lureId, rows) ->
                LureHookPerformance(
                    lureId = lureId,
                    lureName = rows.first().lureName,
                    totalCatches = rows.sumOf { it.cnt },
                    topHooks = rows.sortedByDescending { it.cnt }.take(3).map { r ->
                        HookCount(
                            hookId = r.hookId,
                            hookName = r.hookName,
                            hookStyle = r.hookStyle,
                            hookSize = r.hookSize,
                            cnt = r.cnt,
                        )
                    },
                )
            }.sortedByDescending { it.totalCatches }
        }
        val topLureCosts = dao.statsLureCost()
            .take(5)
        _state.update {
            // The positional arguments must follow the StatsUiState constructor order, and true
            // replaces the initial false flag.
            it.copy(
                true,
                headline,
                bySpecies,
                byLure,
                byTechnique,
                byLocation,
                byMonth,
                pbs,
                hookByLure,
                topLureCosts,
            )
        }
    }

    private suspend fun buildPbRows(pbFish: List<FishCatch>): List<PbRow> {
        if (pbFish.isEmpty()) return emptyList()
        val trips = db.tripDao()
        val locations = db.locationDao()
        // The cache is keyed by location id and lives only for this call, so each location is
        // fetched once per call. Trip lookups are not cached.
        val waterCache = HashMap<Long, String>()
        suspend fun waterFor(fc: FishCatch): String? {
            // A missing trip yields null, and the label then falls back to "water".
            val trip = trips.findById(fc.tripId) ?: return null
            trip.locationId?.let { id ->
                waterCache[id]?.let { return it }
                val loc = locations.findById(id)
                val name = loc?.name ?: "Water #$id"
                waterCache[id] = name
                return name
            }
            // Trips without a location id use their external water text.
            return trip.externalWaterDisplay
        }
        val out = mutableListOf<PbRow>()
        for (fc in pbFish) {
            val len = fc.lengthCm
            // Water-level rows are skipped when the same measure is already a global best, so each
            // fish gives at most one length row and one weight row.
            if (fc.isPbGlobalLength && len != null) {
                out.add(PbRow(fc.species, "Length", "%.1f cm".format(len), fc.caughtAt, fc.id))
            }
            val wt = fc.weightKg
            if (fc.isPbGlobalWeight && wt != null) {
                // For example, 1.5 kg flagged as estimated is shown as "1.50 kg (est)".
                val tag = if (fc.weightEstimated) " (est)" else ""
                out.add(PbRow(fc.species, "Weight", "%.2f kg%s".format(wt, tag), fc.caughtAt, fc.id))
            }
            if (fc.isPbWaterLength && !fc.isPbGlobalLength && len != null) {
                out.add(PbRow(
                    fc.species,
                    "Length @ ${waterFor(fc) ?: "water"}",
                    "%.1f cm".format(len),
                    fc.caughtAt,
                    fc.id,
                ))
            }
            if (fc.isPbWaterWeight && !fc.isPbGlobalWeight && wt != null) {
                val tag = if (fc.weightEstimated) " (est)" else ""
                out.add(PbRow(
                    fc.species,
                    "Weight @ ${waterFor(fc) ?: "water"}",
                    "%.2f kg%s".format(wt, tag),
                    fc.caughtAt,
                    fc.id,
                ))
            }
        }
        // Rows are sorted by species, then by kind text, so "Length" comes before "Length @ …",
        // which comes before "Weight".
        return out.sortedWith(compareBy({ it.species }, { it.kind }))
    }
}
