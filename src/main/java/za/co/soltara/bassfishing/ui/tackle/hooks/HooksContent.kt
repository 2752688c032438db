/*
 * Holds fixed composable snippets for the hook screens: search field labels, the new-hook and
 * edit-hook form labels and hints, button contents, and a delete confirmation.
 * EditHookConfirmButton turns the edit form's state into an updated Hook. It trims brand, model,
 * size and colour, and stores each as null when blank. It joins the non-empty ones with spaces
 * into displayName, for example " Mustad ", "", "3/0", "Red" becomes "Mustad 3/0 Red". Quantity
 * and restock threshold are clamped to zero or more. The result goes to onSave, and the button
 * stays disabled while style is blank.
 */
package za.co.soltara.bassfishing.ui.tackle.hooks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import za.co.soltara.bassfishing.R
import za.co.soltara.bassfishing.data.entity.Hook

/**
 * Label text for a hook search field; the next value is its placeholder.
 */
val lambda_1: @Composable() (() -> Unit) = @Composable { Text("Search hooks") }

val lambda_2: @Composable() (() -> Unit) = @Composable { Text("brand, model, style, size") }

/**
 * The icon has a null contentDescription, so assistive services get only the "Lost" text. The
 * RowScope receiver matches a Material button's content slot, so icon and text sit side by side in
 * its row.
 */
val lambda_3: @Composable() (RowScope.() -> Unit) = @Composable {
    Icon(imageVector = Icons.Filled.Remove, contentDescription = null)
    Text("Lost")
}

/**
 * Each value with a RowScope receiver holds button content; as a top-level val, each is created
 * once and the same instance is passed on every recomposition.
 */
val lambda_4: @Composable() (RowScope.() -> Unit) = @Composable { Text("Add") }

val lambda_5: @Composable() (RowScope.() -> Unit) = @Composable { Text("Cancel") }

/**
 * From here through lambda_21 are the title, photo actions, field labels, hints and buttons for a
 * new-hook form.
 */
val lambda_6: @Composable() (() -> Unit) = @Composable { Text("New hook") }

val lambda_7: @Composable() (RowScope.() -> Unit) = @Composable { Text("Take photo") }

val lambda_8: @Composable() (RowScope.() -> Unit) = @Composable { Text("Remove") }

/**
 * Brand and model are labelled optional; in EditHookConfirmButton a blank brand or model is saved
 * as null rather than as an empty string.
 */
val lambda_9: @Composable() (() -> Unit) = @Composable { Text("Brand (optional)") }

val lambda_10: @Composable() (() -> Unit) = @Composable { Text("e.g. Mustad, Owner, Gamakatsu") }

val lambda_11: @Composable() (() -> Unit) = @Composable { Text("Model (optional)") }

val lambda_12: @Composable() (() -> Unit) = @Composable { Text("Style") }

val lambda_13: @Composable() (() -> Unit) = @Composable { Text("Size") }

/**
 * Hook size is kept as a String, so values such as 3/0 are saved as typed, only trimmed.
 */
val lambda_14: @Composable() (() -> Unit) = @Composable { Text("e.g. 3/0, 4, 1/0") }

val lambda_15: @Composable() (() -> Unit) = @Composable { Text("Colour") }

val lambda_16: @Composable() (() -> Unit) = @Composable { Text("Red, Black, Bronze") }

val lambda_17: @Composable() (() -> Unit) = @Composable { Text("Quantity") }

val lambda_18: @Composable() (() -> Unit) = @Composable { Text("Restock at") }

val lambda_19: @Composable() (RowScope.() -> Unit) = @Composable { Text("Save") }

val lambda_20: @Composable() (RowScope.() -> Unit) = @Composable { Text("Delete") }

val lambda_21: @Composable() (RowScope.() -> Unit) = @Composable { Text("Cancel") }

/**
 * From here through lambda_33 are the edit-hook form's slots. The labels drop "(optional)", but
 * EditHookConfirmButton still saves a blank brand, model, size or colour as null.
 */
val lambda_22: @Composable() (() -> Unit) = @Composable { Text("Edit hook") }

val lambda_23: @Composable() (RowScope.() -> Unit) = @Composable { Text("Take photo") }

val lambda_24: @Composable() (RowScope.() -> Unit) = @Composable { Text("Remove photo") }

val lambda_25: @Composable() (() -> Unit) = @Composable { Text("Brand") }

val lambda_26: @Composable() (() -> Unit) = @Composable { Text("Model") }

val lambda_27: @Composable() (() -> Unit) = @Composable { Text("Style") }

val lambda_28: @Composable() (() -> Unit) = @Composable { Text("Size") }

val lambda_29: @Composable() (() -> Unit) = @Composable { Text("Colour") }

val lambda_30: @Composable() (() -> Unit) = @Composable { Text("Quantity") }

val lambda_31: @Composable() (() -> Unit) = @Composable { Text("Restock at") }

val lambda_32: @Composable() (RowScope.() -> Unit) = @Composable { Text("Delete") }

val lambda_33: @Composable() (RowScope.() -> Unit) = @Composable { Text("Cancel") }

/**
 * Title and body for the delete confirmation.
 */
val lambda_34: @Composable() (() -> Unit) = @Composable { Text("Delete this hook?") }

val lambda_35: @Composable() (() -> Unit) = @Composable {
    // The body suggests the Active flag as the alternative to deleting; EditHookConfirmButton
    // copies active.value into the saved Hook.
    Text("Removes this hook completely. Its photo file (if any) is cleaned up. " +
            "This can\'t be undone — uncheck Active instead to retire it without losing it."
    )
}

// ---------- Edit ----------

@Composable
internal fun EditHookConfirmButton(
    onSave: (Hook) -> Unit,
    quantity: Int,
    threshold: Int,
    hook: Hook,
    brand: MutableState<String>,
    model: MutableState<String>,
    size: MutableState<String>,
    colour: MutableState<String>,
    style: MutableState<String>,
    active: MutableState<Boolean>,
) = TextButton(
    onClick = {
        // Name is built from the non-empty parts; falls back to the style when none are given.
        val built = listOfNotNull(
            brand.value.trim().takeIf { it.isNotEmpty() },
            model.value.trim().takeIf { it.isNotEmpty() },
            size.value.trim().takeIf { it.isNotEmpty() },
            colour.value.trim().takeIf { it.isNotEmpty() },
        ).joinToString(" ").ifEmpty { style.value }
        onSave(
            hook.copy(
                brand = brand.value.trim().takeIf { it.isNotEmpty() },
                model = model.value.trim().takeIf { it.isNotEmpty() },
                colour = colour.value.trim().takeIf { it.isNotEmpty() },
                displayName = built,
                style = style.value,
                size = size.value.trim().takeIf { it.isNotEmpty() },
                quantityOnHand = quantity.coerceAtLeast(0),
                lowStockThreshold = threshold.coerceAtLeast(0),
                active = active.value,
            ),
        )
    },
    enabled = style.value.isNotBlank(),
) { Text(stringResource(R.string.action_save)) }
