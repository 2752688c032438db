/*
 * Lays out the catch entry form as one scrolling column. Option lists, gear, suggestions and flags
 * come from the UI state, while the field values come from the form argument. Each edit goes back
 * through a CatchEntryViewModel setter or lambda. Between the fields it shows a length-based
 * weight estimate chip and a last-catch shortcut, and saving is gated by state.canSave.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.pow

/**
 * The given padding is applied first, then a fixed 24 dp horizontal and 16 dp vertical margin.
 */
@Composable
fun CatchEntryContent(
    padding: PaddingValues,
    uiState: State<CatchEntryUiState>,
    form: CatchEntryForm,
    viewModel: CatchEntryViewModel,
    notesLabel: @Composable () -> Unit,
) {
    // Delegating with by reads uiState.value at each use, so every access below sees the current
    // state.
    val state by uiState
    // Padding comes before verticalScroll, so the margins stay fixed and only the content inside
    // them scrolls.
    Column(
        Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Species passes allowClear false, so its menu has no row that reports null.
        PicklistDropdown("Species", state.picklists.species, form.species, CatchFormUpdateLambda(viewModel, 0), false)
        DecimalField("Length (cm)", form.lengthCm, viewModel::setLengthCm)
        // While form.weightEstimated is true the label reads "Weight (kg) · estimated".
        DecimalField(
            "Weight (kg)" + if (form.weightEstimated) " · estimated" else "",
            form.weightKg,
            viewModel::setWeightKg,
        )
        val length = form.lengthCm.toDoubleOrNull()
        // The estimate chip shows only when the length parses to a positive number and the weight
        // field is blank. Typing any weight hides it.
        if (length != null && length > 0.0 && form.weightKg.isBlank()) {
            // Length-weight estimate: L³ / coefficient.
            val estimate = length.pow(3) / form.weightCoefficient
            // String.format uses the device's default locale, so the decimal separator may be a
            // comma.
            val estimateText = String.format("Estimate: %.2f kg", estimate)
            // Fewer than 3 measured catches of this species counts as uncalibrated, so the
            // literature default label is shown.
            val source = if (form.weightCalibrationSampleSize >= 3) {
                " (calibrated from ${form.weightCalibrationSampleSize} measured ${form.species} catches)"
            } else {
                " (literature default)"
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Tapping passes the unrounded estimate, not the two-decimal text, to
                // applyWeightEstimate.
                AssistChip(
                    onClick = { viewModel.applyWeightEstimate(estimate) },
                    label = { Text(estimateText) },
                )
                // Trimming and dropping the brackets turns " (literature default)" into
                // "literature default".
                Text(
                    source.trim().removePrefix("(").removeSuffix(")"),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        if (state.lastCatch != null) {
            // lastCatch was checked just above. The lure name is left out when that lure id is not
            // in the current lure list.
            val lastLure = state.lures.firstOrNull { it.id == state.lastCatch!!.lureId }?.displayName
            // With a matching lure named Spinner the label is "Same as last catch (Spinner)"; with
            // no match it has no brackets.
            AssistChip(
                onClick = viewModel::useLastCatch,
                label = { Text("Same as last catch" + (lastLure?.let { " ($it)" } ?: "")) },
            )
        }
        // The rod and line menus start with a none row that reports null to their setters.
        RodPicker(state.rods, form.rodId, viewModel::setRod)
        // The picker lists suggested lures first and leaves them out of the full list below.
        LurePicker(state.lures, form.lureId, state.suggestedLures, viewModel::setLure)
        // The hook picker is shown only for a selected lure with requiresHook. A lure id missing
        // from the list hides it.
        val selectedLure = state.form.lureId?.let { id -> state.lures.firstOrNull { it.id == id } }
        // Hiding the hook picker does not change form.hookId here.
        if (selectedLure != null && selectedLure.requiresHook) {
            HookPicker(state.hooks, form.hookId, viewModel::setHook)
        }
        LinePicker(state.lines, form.lineId, viewModel::setLine)
        // A blank technique is passed as null, the same value as no selection.
        PicklistDropdown(
            "Technique",
            state.picklists.techniques,
            form.technique.ifBlank { null },
            CatchFormUpdateLambda(viewModel, 1),
            false,
        )
        // Structure, retrieve speed and water clarity keep the default allowClear true, so their
        // menus include a row that reports null.
        PicklistDropdown("Structure", state.picklists.structures, form.structure, viewModel::setStructure)
        PicklistDropdown("Retrieve speed", state.picklists.retrieveSpeeds, form.retrieveSpeed, viewModel::setRetrieveSpeed)
        PicklistDropdown("Water clarity", state.picklists.waterClarities, form.waterClarity, viewModel::setWaterClarity)
        DecimalField("Depth caught (m)", form.depthM, viewModel::setDepthM)
        DecimalField("Water temp (°C)", form.waterTempC, viewModel::setWaterTempC)
        PicklistDropdown(
            "Hookset location",
            state.picklists.hooksetLocations,
            form.hooksetLocation,
            viewModel::setHooksetLocation,
        )
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Released")
            Switch(checked = form.released, onCheckedChange = viewModel::setReleased)
        }
        OutlinedTextField(
            value = form.notes,
            onValueChange = viewModel::setNotes,
            modifier = Modifier.fillMaxWidth(),
            label = notesLabel,
            minLines = 2,
        )
        // When this is false the sharing controls are not composed, and form.shareMode and
        // form.gpsPrecision are not changed here.
        if (state.shareToggleVisible) {
            ShareSection(form.shareMode, viewModel::setShareMode, form.gpsPrecision, viewModel::setGpsPrecision)
        }
        // Whether saving is allowed is decided in the UI state; this composable does not check the
        // fields itself.
        Button(
            onClick = viewModel::save,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.canSave,
        ) {
            Text("Save catch")
        }
        // This hint sits below the save button and shows whenever the lure list is empty.
        if (state.lures.isEmpty()) {
            Text(
                "Add a lure in Tackle box before logging a catch.",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

