/*
 * Keeps every state holder and callback the location dialog body needs as constructor fields, and
 * draws them when invoked as a composable, so the dialog can build one instance and call it in its
 * text slot. The text fields and the type dropdown read and write the MutableState holders they
 * were given, so edits land straight in the caller's state. The amenity picker toggles entries in
 * the shared SnapshotStateList. A new instance is built each time the caller's text lambda runs,
 * and it holds nothing besides these references.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.dao.WaterTrendStats
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.SubSpot


// Body of the location dialog: photos, water trends, name / type / notes, amenities and sub-spots.
internal class EditLocationDialogLambda(
    private val photos: List<String>,
    private val onPhotoClick: (String) -> Unit,
    private val stats: WaterTrendStats?,
    private val location: FishingLocation,
    private val amenityOptions: List<String>,
    private val selectedAmenities: SnapshotStateList<String>,
    private val subSpots: List<SubSpot>,
    private val onAddSubSpot: () -> Unit,
    private val onSubSpotClick: (SubSpot) -> Unit,
    private val name: MutableState<String>,
    private val typeExpanded: MutableState<Boolean>,
    private val type: MutableState<String>,
    private val types: List<String>,
    private val notes: MutableState<String>,
) {

    /**
     * Lays the sections out top to bottom in a column with 12dp gaps. The column scrolls, so a
     * long body with gallery, trends and sub-spots can still be reached inside the dialog.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // With no photos the gallery is left out entirely rather than shown empty.
            if (photos.isNotEmpty()) {
                LocationPhotoGallery(photos, onPhotoClick)
            }
            // Trends show only for a water with at least one catch. Null stats or a zero catch
            // count hide the card.
            if (stats != null && stats.catchCount > 0) {
                WaterTrendsCard(stats)
            }
            OutlinedTextField(
                value = name.value, onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(), singleLine = true,
                label = { Text("Name") },
            )
            ExposedDropdownMenuBox(
                expanded = typeExpanded.value,
                onExpandedChange = { typeExpanded.value = it },
            ) {
                // The type field is editable and also anchors the menu. A user can type a value
                // that is not in types or pick one from the menu, and both write the same type
                // state.
                OutlinedTextField(
                    value = type.value, onValueChange = { type.value = it },
                    modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryEditable).fillMaxWidth(),
                    singleLine = true, label = { Text("Type") },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = typeExpanded.value,
                        )
                    },
                )
                ExposedDropdownMenu(
                    expanded = typeExpanded.value,
                    onDismissRequest = { typeExpanded.value = false },
                ) {
                    // The menu items come from SpotTypeDropdownContent, which gets the same type
                    // and expanded states and is applied to this menu's scope.
                    SpotTypeDropdownContent(type, typeExpanded, types, 1)(this)
                }
            }
            val centroidLat = location.centroidLat
            val centroidLon = location.centroidLon
            // The coordinates line needs both centroid values and is left out if either is
            // missing. Five decimals are shown, so -33.9, 18.4 reads as -33.90000, 18.40000, and
            // the decimal mark follows the device's default locale.
            if (centroidLat != null && centroidLon != null) {
                Text(
                    "Coordinates: %.5f, %.5f".format(centroidLat, centroidLon),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            OutlinedTextField(
                value = notes.value, onValueChange = { notes.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Notes") },
            )
            // AmenityToggle works on the same selectedAmenities list the picker reads, so a toggle
            // shows at once and is what Save later copies.
            AmenityPicker(amenityOptions, selectedAmenities, AmenityToggle(selectedAmenities))
            SubSpotsSection(subSpots, onAddSubSpot, onSubSpotClick)
        }
    }
}
