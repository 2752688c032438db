/*
 * Groups lures, action names and hooks into one immutable data value compared by content.
 */
package za.co.soltara.bassfishing.ui.lures

import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Lure

data class LuresUiState(
    val lures: List<Lure>,
    val actions: List<String>,
    val hooks: List<Hook>,
)
