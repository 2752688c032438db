/*
 * Turns the edit form's state into an updated Lure when invoked as the Save click handler. It
 * copies the original lure, so properties not set here keep their values. Text inputs are trimmed
 * and blanks become null, counts are clamped at zero and the cost text is parsed. The result then
 * goes to onSave.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.Lure

internal class EditLureDialogSave(
    private val onSave: (Lure) -> Unit,
    private val quantity: Int,
    private val threshold: Int,
    private val lure: Lure,
    private val brand: MutableState<String>,
    private val model: MutableState<String>,
    private val colour: MutableState<String>,
    private val action: MutableState<String>,
    private val active: MutableState<Boolean>,
    private val requiresHook: MutableState<Boolean>,
    private val currentHookId: MutableState<Long?>,
    private val costText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only input such as "  " becomes null rather than an empty string.
        val brandVal = brand.value.trim().ifBlank { null }
        val modelVal = model.value.trim().ifBlank { null }
        val colourVal = colour.value.trim().ifBlank { null }
        // Display name built from brand, model and colour; falls back to the action
        val nameVal = listOfNotNull(brandVal, modelVal, colourVal).joinToString(" ").ifBlank { action.value }
        // The action is stored untrimmed; the Save button only ensures it is not blank.
        val actionVal = action.value
        // Negative counts clamp to zero, so -3 is saved as 0.
        val qtyVal = quantity.coerceAtLeast(0)
        val thresVal = threshold.coerceAtLeast(0)
        // A chosen hook id is dropped whenever the lure no longer requires a hook.
        val hookIdVal = if (requiresHook.value) currentHookId.value else null
        // Text that does not parse, such as "12,50" or an empty field, gives a null cost instead
        // of throwing.
        val costVal = costText.value.toDoubleOrNull()
        onSave(
            lure.copy(
                brand = brandVal,
                model = modelVal,
                displayName = nameVal,
                colour = colourVal,
                action = actionVal,
                quantityOnHand = qtyVal,
                lowStockThreshold = thresVal,
                costZar = costVal,
                active = active.value,
                requiresHook = requiresHook.value,
                currentHookId = hookIdVal
            )
        )
    }
}
