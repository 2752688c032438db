/*
 * Draws the Save button of a sub-spot dialog and wires it to a variant-0 SubSpotDialogAction. A
 * tap sends the name, latitude, longitude, parsed depth, spot type, access mode and the non-blank
 * note fields to onSave.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlin.jvm.functions.Function8

/**
 * The save TextButton of [SubSpotDialog]. Enabled when [canSave]; when tapped it passes the
 * dialog's state to [onSave].
 */
@Composable
internal fun SubSpotSaveButton(
    onSave: Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Unit>,
    latValue: Double?,
    lonValue: Double?,
    canSave: Boolean,
    name: MutableState<String>,
    depthText: MutableState<String>,
    spotType: MutableState<String>,
    accessMode: MutableState<String>,
    structureNotes: MutableState<String>,
    notes: MutableState<String>
) {
    TextButton(
        onClick = remember(onSave, latValue, lonValue) {
            // The action is rebuilt only when onSave or a coordinate changes. The state holders
            // are read at tap time, so edits made after this point still reach the save.
            SubSpotDialogAction(
                0, onSave, latValue, lonValue, name, depthText, spotType,
                accessMode, structureNotes, notes
            )
        },
        enabled = canSave,
        content = { Text("Save") }
    )
}
