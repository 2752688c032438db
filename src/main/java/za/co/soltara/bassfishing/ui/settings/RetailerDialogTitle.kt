/*
 * Retailer texts: the title reads Edit when an existing link is passed and Add when it is null,
 * and the two labels put Buy at or View at before the retailer's label.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import za.co.soltara.bassfishing.data.entity.RetailerLink

@Composable
internal fun RetailerDialogTitle(existing: RetailerLink?) {
    Text(if (existing != null) "Edit retailer" else "Add retailer")
}

@Composable
private fun RetailerBuyLabel(retailer: RetailerLink) {
    Text("Buy at " + retailer.label)
}

@Composable
private fun RetailerViewLabel(retailer: RetailerLink) {
    Text("View at " + retailer.label)
}
