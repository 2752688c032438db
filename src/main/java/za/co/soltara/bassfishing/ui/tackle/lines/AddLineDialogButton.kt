/*
 * Provides the add-line dialog's confirm button in two forms. The public one takes numbers that
 * were already parsed, cleans them up and then calls onAdd. The private one passes every field's
 * raw text straight through. Both enable only once a line type is set and a pound value is
 * present.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Text fields are trimmed, and blank ones become null. kg, diameter and spool become null unless
 * they are above zero. Example: brand "  " → null, spool 0 → null, kg 4.54 → 4.54.
 */
@Composable
fun AddLineDialogButton(
    poundTest: Int?,
    kg: Double?,
    diameter: Double?,
    spool: Int?,
    onAdd: (String, String?, String?, Int, Double?, Double?, Int?, String?) -> Unit,
    lineType: MutableState<String>,
    brand: MutableState<String>,
    model: MutableState<String>,
    colour: MutableState<String>
): Unit {
    // enabled requires a non-blank line type and a poundTest above zero, so onClick only runs when
    // poundTest is non-null and the !! cannot throw.
    TextButton(
        onClick = {
                onAdd(
                    lineType.value,
                    { var it1 = brand.value.trim(); if (it1.isEmpty()) null else it1 }(),
                    { var it2 = model.value.trim(); if (it2.isEmpty()) null else it2 }(),
                    poundTest!!,
                    { var it3 = kg; if (it3 == null) null else if (it3 > 0) it3 else null }(),
                    { var it4 = diameter; if (it4 == null) null else if (it4 > 0) it4 else null }(),
                    { var it5 = spool; if (it5 == null) null else if (it5 > 0) it5 else null }(),
                    { var it6 = colour.value.trim(); if (it6.isEmpty()) null else it6 }()
                )
            },
        enabled = lineType.value.isNotBlank() && poundTest != null && poundTest!! > 0,
        content = { Text("Add") }
    )
}

// Confirm button that hands the raw text of all eight fields to onAdd.
@Composable
private fun AddLineDialogTextFieldsButton(
    onAdd: (String, String, String, String, String, String, String, String) -> Unit,
    lineType: MutableState<String>,
    brand: MutableState<String>,
    model: MutableState<String>,
    colour: MutableState<String>,
    poundTest: MutableState<String>,
    spool: MutableState<String>,
    kg: MutableState<String>,
    diameter: MutableState<String>
): Unit {
    // Enabling here only checks that the pound text is non-blank, so "abc" still enables the
    // button. Turning the text into numbers is left to whatever receives onAdd.
    TextButton(
        onClick = {
                onAdd(
                    lineType.value,
                    brand.value,
                    model.value,
                    colour.value,
                    poundTest.value,
                    spool.value,
                    kg.value,
                    diameter.value
                )
            },
        enabled = lineType.value.isNotBlank() && poundTest.value.isNotBlank(),
        content = { Text("Add") }
    )
}
