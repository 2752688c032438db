package za.co.soltara.bassfishing.ui.map

import androidx.compose.ui.geometry.Offset

/** A cluster marker: its centre position in px plus the pins it groups. */
data class MapMarker(
    val centerPx: Offset,
    val pins: List<CatchPin>,
)
