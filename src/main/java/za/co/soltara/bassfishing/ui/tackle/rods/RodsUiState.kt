/*
 * Carries the rod, line and lure lists together; the rod list item content reads lines and lures
 * from it on each composition.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod

data class RodsUiState(
    @JvmField val rods: List<Rod>,
    @JvmField val lines: List<Line>,
    @JvmField val lures: List<Lure>,
)
