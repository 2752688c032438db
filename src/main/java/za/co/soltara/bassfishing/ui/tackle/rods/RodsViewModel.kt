/*
 * Exposes the rods, active lines and active lures as one state stream, and writes rod changes back
 * to the Room database. Reads come from three DAO flows merged into RodsUiState. Each write starts
 * its own coroutine in viewModelScope and returns at once. Callers pass a Rod snapshot, and each
 * update copies it, so all fields other than the changed ones come from that snapshot.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.LineInventoryService
import za.co.soltara.bassfishing.data.LureInventoryService
import za.co.soltara.bassfishing.data.entity.Rod

class RodsViewModel(private val db: AppDatabase) : ViewModel() {

    /**
     * combine emits only after all three flows have emitted once, so until then subscribers see
     * the empty initial state; WhileSubscribed(5_000) keeps collecting for 5 seconds after the
     * last subscriber leaves.
     */
    val state: StateFlow<RodsUiState> = combine(
        db.rodDao().observeAll(),
        db.lineDao().observeActive(),
        db.lureDao().observeActive(),
    ) { rods, lines, lures ->
        RodsUiState(rods, lines, lures)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RodsUiState(emptyList(), emptyList(), emptyList()))

    fun add(
        name: String,
        brand: String?,
        model: String?,
        lineId: Long?,
        lureId: Long?,
        notes: String?,
    ) {
        viewModelScope.launch {
            // One timestamp feeds both createdAt and updatedAt, so a new rod starts with equal
            // values.
            val now = System.currentTimeMillis()
            // Optional text becomes null when blank and is trimmed otherwise, for example "  "
            // gives null and " Abu " gives "Abu".
            db.rodDao().insert(
                Rod(
                    name = name.trim(),
                    brand = brand?.takeIf { it.isNotBlank() }?.trim(),
                    model = model?.takeIf { it.isNotBlank() }?.trim(),
                    currentLineId = lineId,
                    currentLureId = lureId,
                    active = true,
                    notes = notes?.takeIf { it.isNotBlank() }?.trim(),
                    createdAt = now,
                    updatedAt = now,
                ),
            )
        }
    }

    /**
     * Replace the rod's line (or initialise it from empty), deducting [metresSpooled]
     * metres from the new line's stock in the same transaction. Pass null or a
     * non-positive metresSpooled to record the line change without touching inventory.
     */
    fun changeLine(rod: Rod, newLineId: Long?, metresSpooled: Int?) {
        viewModelScope.launch {
            // If the stock deduction throws, the transaction aborts and the rod keeps its old
            // line.
            db.withTransaction {
                // With newLineId 7 and metresSpooled 0, nothing is deducted, yet currentLineMetres
                // is still set to 0.
                if (newLineId != null && metresSpooled != null && metresSpooled > 0) {
                    LineInventoryService.decrementInTransaction(db, newLineId, metresSpooled)
                }
                db.rodDao().update(
                    rod.copy(
                        currentLineId = newLineId,
                        currentLineMetres = metresSpooled,
                        updatedAt = System.currentTimeMillis(),
                    ),
                )
            }
        }
    }

    /**
     * Attach a new lure (or null to clear). [previousFate] decides what happens to
     * the outgoing lure: LOST_OR_DAMAGED marks it as lost; any other fate leaves it
     * untouched.
     */
    fun changeLure(
        rod: Rod,
        previousFate: PreviousLureFate,
        newLureId: Long?,
    ) {
        viewModelScope.launch {
            val outgoing = rod.currentLureId
            if (previousFate == PreviousLureFate.LOST_OR_DAMAGED && outgoing != null) {
                // This runs outside any transaction and before the rod update below.
                LureInventoryService.markLost(db, outgoing)
            }
            db.rodDao().update(
                rod.copy(
                    currentLureId = newLureId,
                    updatedAt = System.currentTimeMillis(),
                ),
            )
        }
    }

    fun update(rod: Rod) {
        viewModelScope.launch {
            db.rodDao().update(rod.copy(updatedAt = System.currentTimeMillis()))
        }
    }

    fun delete(rod: Rod) {
        viewModelScope.launch {
            // Only the id of the passed rod is used.
            db.rodDao().deleteById(rod.id)
        }
    }
}
