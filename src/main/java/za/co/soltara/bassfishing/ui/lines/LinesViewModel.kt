/*
 * Holds the Lines screen state and writes line records through the database DAOs. The state flow
 * merges the DAO's observed line list with line types read from the picklist, starting from empty
 * lists until both sources have emitted. Each write runs in a coroutine on viewModelScope, so
 * callers get no result or error back.
 */
package za.co.soltara.bassfishing.ui.lines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.LineInventoryService
import za.co.soltara.bassfishing.data.entity.Line

class LinesViewModel(private val db: AppDatabase) : ViewModel() {

    /**
     * Drives the Lines screen. Combines the line list with the picklist
     * values for `line_type`, which are loaded once per subscription.
     */
    val state: StateFlow<LinesUiState> = combine(
        db.lineDao().observeAll(),
        flow { emit(db.picklistEntryDao().valuesFor("line_type")) },
    ) { lines, lineTypes -> LinesUiState(lines = lines, lineTypes = lineTypes) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LinesUiState(emptyList(), emptyList()))

    /**
     * Normalises input before inserting: blank text becomes null and other text is trimmed, and
     * non-positive numbers become null. For example, spoolMetres 150 stores 150 as both spool and
     * metres remaining, while 0 stores null for both. poundTest is stored unchecked, and new lines
     * always start active.
     */
    fun add(
        lineType: String,
        brand: String?,
        model: String?,
        poundTest: Int,
        breakingStrengthKg: Double?,
        diameterMm: Double?,
        spoolMetres: Int?,
        colour: String?,
    ) {
        viewModelScope.launch {
            db.lineDao().insert(
                Line(
                    lineType            = lineType,
                    brand               = brand?.takeIf { it.isNotBlank() }?.trim(),
                    model               = model?.takeIf { it.isNotBlank() }?.trim(),
                    poundTest           = poundTest,
                    breakingStrengthKg  = breakingStrengthKg?.takeIf { it > 0.0 },
                    diameterMm          = diameterMm?.takeIf { it > 0.0 },
                    spoolMetres         = spoolMetres?.takeIf { it > 0 },
                    metresRemaining     = spoolMetres?.takeIf { it > 0 },
                    colour              = colour?.takeIf { it.isNotBlank() }?.trim(),
                    active              = true,
                )
            )
        }
    }

    fun update(line: Line) {
        viewModelScope.launch {
            // This update finishes before the shopping-list service runs, so the service is called
            // after the edited row is saved.
            db.lineDao().update(line)
            // Re-derive shopping-list state whenever the user edits a line.
            LineInventoryService.applyShoppingListState(db, line)
        }
    }

    fun delete(line: Line) {
        viewModelScope.launch {
            // Only the id is used, so stale values in the other fields of the passed line have no
            // effect.
            db.lineDao().deleteById(line.id)
        }
    }
}
