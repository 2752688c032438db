/*
 * Emits the location-type items for a column-scoped menu body, one for each entry of
 * uiState.locationTypes. Choosing an item stores it in type and sets typeExpanded to false, the
 * same steps the Type field's own menu takes.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class LocationTypeItems(
    
        private val uiState: LocationsUiState,
        private val type: MutableState<String>,
        private val typeExpanded: MutableState<Boolean>
    
) :
    Function3<ColumnScope,Composer,Int,Unit> {
    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // The whole item list is skipped when the flags match and the composer is skipping.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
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
