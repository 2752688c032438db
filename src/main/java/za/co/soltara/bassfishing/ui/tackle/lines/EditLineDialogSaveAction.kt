/*
 * Builds the edited Line by copying the original and overwriting its fields with cleaned-up values
 * from the dialog, then passes the result to onSave.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.Line

fun EditLineDialogSaveAction(
    onSave: (Line) -> Unit,
    line: Line,
    pound: Int?,
    kg: Double?,
    diameter: Double?,
    spool: Int?,
    remaining: Int?,
    threshold: Int,
    lineType: MutableState<String>,
    brand: MutableState<String>,
    model: MutableState<String>,
    colour: MutableState<String>,
    active: MutableState<Boolean>
): Unit {
    // copy keeps id and any field not listed here from the original line. Blank text becomes null.
    // kg, diameter and spool become null unless positive. A null pound keeps the old poundTest. A
    // negative remaining becomes 0, and a null remaining stays null. A negative threshold becomes
    // 0. Example: remaining -5 → 0, threshold -1 → 0, model " " → null.
    onSave(
        line.copy(
            lineType = lineType.value,
            brand = { var it1 = brand.value.trim(); if (it1.isEmpty()) null else it1 }(),
            model = { var it2 = model.value.trim(); if (it2.isEmpty()) null else it2 }(),
            poundTest = { var it3 = pound; if (it3 == null) line.poundTest else it3 }(),
            breakingStrengthKg = { var it4 = kg; if (it4 == null) null else if (it4 > 0) it4 else null }(),
            diameterMm = { var it5 = diameter; if (it5 == null) null else if (it5 > 0) it5 else null }(),
            spoolMetres = { var it6 = spool; if (it6 == null) null else if (it6 > 0) it6 else null }(),
            metresRemaining = { var it7 = remaining; if (it7 == null) null else if (it7 < 0) 0 else it7 }(),
            lowStockMetresThreshold = { if (threshold < 0) 0 else threshold }(),
            colour = { var it8 = colour.value.trim(); if (it8.isEmpty()) null else it8 }(),
            active = active.value
        )
    )
}
