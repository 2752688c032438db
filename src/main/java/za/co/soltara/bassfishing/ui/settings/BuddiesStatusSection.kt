/*
 * Renders a title and one status line reading either "Off" or "On" followed by the handle.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Whether buddies are on, and the handle the relay gave this device. */
@Composable
fun BuddiesStatusSection(enabled: Boolean, handle: String?) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Buddies", style = MaterialTheme.typography.titleMedium)
        // When enabled is true but handle is null, orEmpty yields nothing after "is", so the line
        // ends there.
        Text(
            if (enabled) "On — your handle is ${handle.orEmpty()}" else "Off",
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
