package za.co.soltara.bassfishing.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** Help links (the web site and the privacy policy open in the browser) and the app version. */
@Composable
fun HelpAndSupportSection(versionName: String, versionCode: Int) {
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Help & support", style = MaterialTheme.typography.titleMedium)
        // No handler for these two exists anywhere in the app.
        TextButton(onClick = {}) { Text("Report a bug") }
        TextButton(onClick = {}) { Text("Request a feature") }
        TextButton(onClick = OpenWebPage(context, 0)) { Text("BassBuddy on the web") }
        TextButton(onClick = OpenWebPage(context, 1)) { Text("Open privacy policy") }
        Text("Version $versionName ($versionCode)", style = MaterialTheme.typography.bodySmall)
    }
}
