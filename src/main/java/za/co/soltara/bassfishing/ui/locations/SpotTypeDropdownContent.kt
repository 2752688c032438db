/*
 * Renders a spot-type picker whose entries write the chosen text into the shared spotType state
 * and close it by setting spotTypeExpanded to false. The invoke operator picks one of three
 * renderings by kind. The field rendering opens a DropdownMenu that reuses the plain item list, so
 * both paths share the same click handling. Callers own both MutableStates, so a change made here
 * or elsewhere shows up on the next recomposition.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * Dropdown content bound to a selection state and its expanded flag. [kind] selects between
 * the anchored read-only field with its menu, the menu items for plain types, and the
 * location items headed by a reset entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SpotTypeDropdownContent(
    private val spotType: MutableState<String>,
    private val spotTypeExpanded: MutableState<Boolean>,
    private val spotTypes: List<Any>,
    private val kind: Int,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun spotTypeItems() {
        // Kinds that reach this loop expect spotTypes to hold Strings; the cast itself checks
        // nothing about the elements.
        for (type in spotTypes as List<String>) {
            DropdownMenuItem(
                text = { Text(type) },
                onClick = {
                    spotType.value = type
                    spotTypeExpanded.value = false
                },
            )
        }
    }

    @Composable
    private fun ExposedDropdownMenuBoxScope.spotTypeField() {
        // onValueChange ignores input and readOnly blocks typing, so the text changes only through
        // menu clicks; menuAnchor ties the menu's position to this field within the box scope.
        OutlinedTextField(
            value = spotType.value,
            onValueChange = {},
            readOnly = true,
            label = { Text("Type") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = spotTypeExpanded.value) },
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
        )
        // Dismissing the menu only clears the expanded flag and keeps the current selection.
        DropdownMenu(
            expanded = spotTypeExpanded.value,
            onDismissRequest = { spotTypeExpanded.value = false },
            content = { spotTypeItems() },
        )
    }

    /**
     * scope is cast and used only for the field kinds; other kinds never touch it.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // The even/odd pattern breaks between 3 and 5: kind 4 renders bare items and kind 5
            // renders the field.
            0, 2, 5, 7, 9, 11, 13, 15, 17 -> with(scope as ExposedDropdownMenuBoxScope) { spotTypeField() }
            1, 3, 4, 6, 8, 10, 12, 14, 16 -> spotTypeItems()
            else -> {
                // This branch covers any kind below 0 or above 17; the reset entry stores an empty
                // string, which the field then shows as blank.
                DropdownMenuItem(
                    text = { Text("All types") },
                    onClick = {
                        spotType.value = ""
                        spotTypeExpanded.value = false
                    },
                )
                // Each location gets its own entry, so two locations with the same type produce
                // two identical entries.
                for (loc in spotTypes as List<FishingLocation>) {
                    DropdownMenuItem(
                        text = { Text(loc.type) },
                        onClick = {
                            spotType.value = loc.type
                            spotTypeExpanded.value = false
                        },
                    )
                }
            }
        }
    }
}
