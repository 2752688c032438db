package za.co.soltara.bassfishing.ui.tackle.hooks

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import za.co.soltara.bassfishing.R
import za.co.soltara.bassfishing.data.entity.Hook

// ---------- Edit ----------

@Composable
private fun EditHookConfirmButton(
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
                name = built,
                style = style.value,
                size = size.value.trim().takeIf { it.isNotEmpty() },
                quantity = quantity.coerceAtLeast(0),
                threshold = threshold.coerceAtLeast(0),
                active = active.value,
            ),
        )
    },
    enabled = style.value.isNotBlank(),
) { Text(stringResource(R.string.action_save)) }
