package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod

/** Picklist dropdown; the "—" row (when [allowClear]) reports null. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PicklistDropdown(
    label: String,
    options: List<String>,
    selected: String?,
    onSelect: (String?) -> Unit,
    allowClear: Boolean = true,
) {
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        PicklistDropdownField(selected, label, expanded, allowClear, onSelect, options)
    }
}

/** Reads typed decimal text, taking a comma as the decimal point; other text gives null. */
fun String.toDecimalOrNull(): Double? = trim().replace(',', '.').toDoubleOrNull()

/** Free-text number field with the decimal keyboard; the text is kept as typed. */
@Composable
fun DecimalField(label: String, value: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
}

/**
 * Read-only anchor field and menu shared by the gear pickers (here and in the tackle dialogs): a
 * "— none —" row that reports null, then one row per item, whose click [select] makes from the item
 * and the menu's expanded state. With nothing chosen the field shows [emptyValue].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun <T> GearPicker(
    items: List<T>,
    selected: T?,
    label: @Composable () -> Unit,
    noneLabel: @Composable () -> Unit,
    text: (T) -> String,
    select: (T, MutableState<Boolean>) -> () -> Unit,
    onSelect: (Long?) -> Unit,
    emptyValue: String = "",
) {
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        GearPickerField(selected?.let(text) ?: emptyValue, label, expanded)
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            DropdownMenuItem(text = noneLabel, onClick = { onSelect(null); expanded.value = false })
            for (item in items) {
                DropdownMenuItem(text = { Text(text(item)) }, onClick = select(item, expanded))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBoxScope.GearPickerField(
    value: String,
    label: @Composable () -> Unit,
    expanded: MutableState<Boolean>,
) {
    // The field is read-only, so typing does not edit the value.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
        readOnly = true,
        label = label,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
    )
}

/** What the tackle pickers show for no choice. */
internal const val NONE = "— none —"

@Composable
fun RodPicker(items: List<Rod>, selectedId: Long?, onSelect: (Long?) -> Unit) {
    GearPicker(
        items, items.firstOrNull { it.id == selectedId }, rodLabel, noneLabel2, { it.name },
        { rod, expanded -> { onSelect(rod.id); expanded.value = false } }, onSelect,
    )
}

@Composable
fun HookPicker(items: List<Hook>, selectedId: Long?, onSelect: (Long?) -> Unit) {
    GearPicker(
        items, items.firstOrNull { it.id == selectedId }, hookLabel, noneLabel3, ::hookText,
        { hook, expanded -> HookSelectLambda(onSelect, hook, expanded, 0) }, onSelect,
    )
}

@Composable
fun LinePicker(items: List<Line>, selectedId: Long?, onSelect: (Long?) -> Unit) {
    GearPicker(
        items, items.firstOrNull { it.id == selectedId }, lineOptionalLabel, noneLabel4, ::lineText,
        { line, expanded -> LineSelectLambda(onSelect, line, expanded, 0) }, onSelect,
    )
}

/** Display name, a middle dot, the style, then " · size" when the hook has one. */
private fun hookText(hook: Hook): String {
    val sizeSuffix = hook.size?.takeIf { it.isNotBlank() }?.let { " · $it" } ?: ""
    return hook.displayName + " · " + hook.style + sizeSuffix
}

/** Brand and model (or the line type when both are blank) and the pound test. */
private fun lineText(line: Line): String {
    val brandModel = listOfNotNull(line.brand, line.model).joinToString(" ")
    return "${if (brandModel.isBlank()) line.lineType else brandModel} · ${line.poundTest}lb"
}

/**
 * Lure picker: the suggested lures first under a "Suggested" header with their catch counts, then
 * the remaining lures.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LurePicker(
    lures: List<Lure>,
    selectedId: Long?,
    suggestions: List<LureSuggestionRow>,
    onSelect: (Long?) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    val chosen = lures.firstOrNull { it.id == selectedId }
    val rowsByLureId = suggestions.associateBy { it.lureId }
    val suggestedLures = suggestions.mapNotNull { row -> lures.firstOrNull { it.id == row.lureId } }
    val suggestedIds = rowsByLureId.keys
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { expanded.value = it }) {
        // With no lure chosen the field shows an empty string.
        GearPickerField(chosen?.displayName ?: "", lureLabel, expanded)
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // Suggested section, only shown when there are suggestions.
            if (suggestedLures.isNotEmpty()) {
                // A disabled, no-op item used purely as the section header.
                DropdownMenuItem(text = suggestedLabel, onClick = {}, enabled = false)
                for (lure in suggestedLures) {
                    val hitCount = rowsByLureId[lure.id]?.hitCount ?: 0
                    // For example "Spinner  ·  3 catches", and "Spinner  ·  1 catch".
                    val label = buildString {
                        append(lure.displayName)
                        if (hitCount > 0) {
                            append("  ·  ")
                            append(hitCount)
                            append(if (hitCount == 1) " catch" else " catches")
                        }
                    }
                    DropdownMenuItem(text = { Text(label) }, onClick = LureSelectLambda(onSelect, lure, expanded, 0))
                }
                HorizontalDivider()
            }
            // Full list, minus the suggested lures already shown above.
            for (lure in lures.filter { it.id !in suggestedIds }) {
                DropdownMenuItem(
                    text = {
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(
                                lure.displayName.ifBlank { "(unnamed)" },
                                style = MaterialTheme.typography.bodyLarge,
                            )
                            Text(listOfNotNull(lure.action, lure.colour).joinToString(" · "))
                        }
                    },
                    onClick = LureSelectLambda(onSelect, lure, expanded, 1),
                )
            }
        }
    }
}

/**
 * Per-catch sharing: don't share or send a catch alert, and for an alert the GPS precision sent
 * with it.
 */
@Composable
fun ShareSection(
    mode: CatchShareMode,
    onModeChange: (CatchShareMode) -> Unit,
    gpsPrecision: String,
    onGpsPrecisionChange: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
            SegmentedButton(
                selected = mode == CatchShareMode.DONT_SHARE,
                onClick = { onModeChange(CatchShareMode.DONT_SHARE) },
                shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
                label = dontShareLabel,
            )
            SegmentedButton(
                selected = mode == CatchShareMode.CATCH_ALERT,
                onClick = { onModeChange(CatchShareMode.CATCH_ALERT) },
                shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                label = catchAlertLabel,
            )
        }
        // The precision only matters when an alert goes out.
        if (mode == CatchShareMode.CATCH_ALERT) {
            val opts = listOf("water_body" to "Water body", "approx_100m" to "Approx", "exact" to "Exact")
            SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                opts.forEachIndexed { idx, (value, label) ->
                    SegmentedButton(
                        selected = gpsPrecision == value,
                        onClick = { onGpsPrecisionChange(value) },
                        shape = SegmentedButtonDefaults.itemShape(index = idx, count = opts.size),
                        label = { Text(label) },
                    )
                }
            }
        }
    }
}

/**
 * Feedback after a save: "New personal best!" with each achievement, then the pattern hint under
 * a divider; "Pattern spotted" when there is only a hint.
 */
@Composable
fun CatchEntryFeedbackDialog(form: CatchEntryForm, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        title = { Text(if (form.pbAchievements.isNotEmpty()) "New personal best!" else "Pattern spotted") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                for (achievement in form.pbAchievements) {
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(achievement.headline, style = MaterialTheme.typography.titleSmall)
                        Text(achievement.detail, style = MaterialTheme.typography.bodyLarge)
                        // Without an earlier best the third line is left out.
                        achievement.previousDetail?.let {
                            Text(it, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                form.patternHint?.let { hint ->
                    // The divider only separates the hint from achievements above it.
                    if (form.pbAchievements.isNotEmpty()) HorizontalDivider()
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text("Pattern", style = MaterialTheme.typography.titleSmall)
                        Text(hint.text, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        },
    )
}
