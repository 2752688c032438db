package za.co.soltara.bassfishing.ui.map

import androidx.compose.ui.geometry.Offset

/**
 * Mutable map marker: a center position and the pins gathered at it.
 */
class MutableMapMarker(
    val center: Offset,
    // Stores the caller's list itself, so later changes to it show here.
    val pins: MutableList<CatchPin>,
)
