/*
 * Draws an RSVP badge's label as plain text in the given content colour.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun RsvpBadgeContent(content: Color, label: String) {
    Text(
        text = label,
        color = content,
    )
}
