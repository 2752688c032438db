/*
 * Text labels for a place match: its name, or its coordinates.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import za.co.soltara.bassfishing.core.PlaceMatch

@Composable
internal fun MatchTextLabel(match: PlaceMatch) {
    Text(match.name)
}

@Composable
internal fun MatchCoordinatesLabel(match: PlaceMatch) {
    // Five decimals each, e.g. latitude -33.918861 prints as -33.91886, using the default locale.
    Text("%.5f, %.5f".format(match.latitude, match.longitude))
}
