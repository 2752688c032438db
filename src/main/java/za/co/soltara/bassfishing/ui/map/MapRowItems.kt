/*
 * Small row pieces for the map screens: species filter chips, a location's name and distance
 * chips, and angling-mode segmented buttons. Each is an extension on its layout scope, so it can
 * only be called inside a FlowRow or a single-choice segmented button row. Each leaves the chosen
 * value to the caller through a callback. The distance chip applies the haversine formula to the
 * location's centroid and the home point.
 */
package za.co.soltara.bassfishing.ui.map

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.prefs.UnitSystem
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryForm
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryUiState
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryViewModel
import za.co.soltara.bassfishing.ui.catchentry.DecimalField
import za.co.soltara.bassfishing.ui.catchentry.HookPicker
import za.co.soltara.bassfishing.ui.catchentry.LinePicker
import za.co.soltara.bassfishing.ui.catchentry.LurePicker
import za.co.soltara.bassfishing.ui.catchentry.PicklistDropdown
import za.co.soltara.bassfishing.ui.catchentry.RodPicker
import za.co.soltara.bassfishing.ui.catchentry.ShareSection
import za.co.soltara.bassfishing.ui.settings.SettingsUiState
import za.co.soltara.bassfishing.ui.settings.openRetailerLink


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.SpeciesFilterChips(options: List<String>, selected: List<String>, onToggle: (String) -> Unit) {
    // Several species may be selected at once. A chip only shows whether its name is in the
    // selection, and onToggle is left to add or remove it. Duplicate names in options draw chips
    // that always share one state.
    options.forEach { species ->
        FilterChip(
            selected = selected.contains(species),
            onClick = { onToggle(species) },
            label = { Text(species) },
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.LocationRowChips(location: FishingLocation, homeLat: Double?, homeLon: Double?) {
    // The name chip has an empty click handler and only displays the name.
    AssistChip(onClick = {}, label = { Text(location.name) })
    // Great-circle distance to home in km (12742 = Earth's diameter).
    val distanceKm = run {
        // If the location has no centroid, or home is not set, the result is null and no distance
        // chip is drawn.
        val lat = location.centroidLat ?: return@run null
        val lon = location.centroidLon ?: return@run null
        val fromLat = homeLat ?: return@run null
        val fromLon = homeLon ?: return@run null
        // Differences are converted to radians, and `a` is the haversine of the central angle
        // between home and the centroid.
        val dLat = Math.toRadians(lat - fromLat)
        val dLon = Math.toRadians(lon - fromLon)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(fromLat)) * cos(Math.toRadians(lat)) * sin(dLon / 2).pow(2)
        // asin(sqrt(a)) is half the central angle, so multiplying by the diameter gives the arc
        // length. For example, 1° of latitude at equal longitude gives a ≈ 7.615e-5, sqrt(a) ≈
        // 0.0087266, and 0.0087266 × 12742 ≈ 111.2 km.
        asin(sqrt(a)) * 12742.0
    }
    if (distanceKm != null) {
        // String.format without a locale uses the device default, so the decimal separator may be
        // a comma, as in 111,2 km.
        AssistChip(onClick = {}, label = { Text(String.format("%.1f km", distanceKm)) })
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleChoiceSegmentedButtonRowScope.AnglingModeButtons(
    modes: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // itemShape uses the index and the count so the first and last buttons get the row's rounded
    // outer corners. Selection compares strings, so a selected value that is not in modes
    // highlights no button.
    modes.forEachIndexed { index, mode ->
        SegmentedButton(
            selected = mode == selected,
            onClick = { onSelect(mode) },
            shape = SegmentedButtonDefaults.itemShape(index, modes.size),
        ) {
            Text(mode)
        }
    }
}

