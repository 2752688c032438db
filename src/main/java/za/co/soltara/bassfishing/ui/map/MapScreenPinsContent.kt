/*
 * Shows the filtered catch pins on a tile map inside a lazy list item, or a plain message when the
 * filter leaves none. Pin taps from the map come back as a list and are routed through one
 * remembered callback.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun LazyItemScope.MapScreenPinsContent(
    stableVisiblePins: List<CatchPin>,
    dotColor: Color,
    onOpenCatch: (CatchPin) -> Unit,
    onCluster: (List<CatchPin>) -> Unit,
) {
    // An empty list never reaches the map; the text below replaces it.
    if (stableVisiblePins.isNotEmpty()) {
        // A single tapped pin opens its catch; several pins at one spot are kept for the cluster list.
        val onPinsClick: (List<CatchPin>) -> Unit = remember(onOpenCatch) {
            { pins ->
                if (pins.size == 1) {
                    onOpenCatch(pins.first())
                } else {
                    onCluster(pins)
                }
            }
        }
        // The bare Modifier adds no size or padding of its own here.
        OsmTileMap(stableVisiblePins, dotColor, Modifier, onPinsClick)
    } else {
        Text(
            text = "No catches match the current filter.",
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
