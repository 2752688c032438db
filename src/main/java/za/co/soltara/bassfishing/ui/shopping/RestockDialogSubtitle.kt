/*
 * Shows one text line made of the lure's display name, its action and the similar-item count,
 * separated by dots.
 */
package za.co.soltara.bassfishing.ui.shopping

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import za.co.soltara.bassfishing.data.entity.Lure

@Composable
internal fun RestockDialogSubtitle(lure: Lure, qty: Int) {
    Text(
        "${lure.displayName} · ${lure.action} · $qty similar",
    )
}
