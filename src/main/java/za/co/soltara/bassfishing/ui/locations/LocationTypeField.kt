/*
 * Draws the read-only Type field and its dropdown inside an exposed dropdown box, linked by the
 * shared type and typeExpanded states. The field shows the current type and an arrow that follows
 * the expanded flag. Picking an item writes the type and closes the menu, and dismissing only
 * closes it.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
private class LocationTypeField(
    
        private val type: MutableState<String>,
        private val typeExpanded: MutableState<Boolean>,
        private val uiState: LocationsUiState
    
) :
    Function3<ExposedDropdownMenuBoxScope,Composer,Int,Unit> {
    @Composable
    override fun invoke(
        boxScope: ExposedDropdownMenuBoxScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // If the caller's flags do not yet say anything about boxScope, the composer is asked, and
        // dirty gains 0x4 when it changed or 0x2 when it did not, before the skip test.
        if ((changed and 0x6) == 0) dirty =
            dirty or if (composer.changed(boxScope)) 0x4 else 0x2
        if ((dirty and 0x13) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // Typing is ignored and readOnly is set, so the value changes only through a menu
            // pick. menuAnchor binds the field as the menu's anchor.
            OutlinedTextField(
                value = type.value,
                onValueChange = {},
                modifier = with(boxScope) { Modifier.menuAnchor() }.fillMaxWidth(),
                readOnly = true,
                label = { Text("Type") },
                trailingIcon = {
                    ExposedDropdownMenuDefaults
                    .TrailingIcon(
                        expanded = typeExpanded.value
                    )
                },
            )

            // Expansion is read from typeExpanded, so any writer of that state opens or closes
            // this menu.
            DropdownMenu(
                expanded = typeExpanded.value,
                onDismissRequest = { typeExpanded.value = false },
            ) {
                // One item for each entry, in list order, and an empty list gives an empty menu.
                uiState.locationTypes.forEach { t ->
                    DropdownMenuItem(
                        text = { Text(t) },
                        onClick = {
                            type.value = t
                            typeExpanded.value = false
                        },
                    )
                }
            }
        }
    }
}
