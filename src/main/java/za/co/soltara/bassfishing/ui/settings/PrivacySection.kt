/*
 * Lays out the privacy settings and turns each control into a callback, keeping one piece of local
 * state, the delete confirmation flag. The export button opens a create-document picker for a JSON
 * file, and PickedUriForwarder passes the chosen Uri to onExportTo and ignores a cancelled pick.
 * Each active public link gets a card with its URL, optional expiry and a Revoke button. The
 * delete button appears only with buddies on and sets the flag, and onDeleteBuddyData runs only
 * from the dialog's Delete button.
 */
package za.co.soltara.bassfishing.ui.settings

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.PublicLink

/**
 * Privacy: export my buddy data as JSON to a chosen file, the active public links (each can be
 * revoked) and, with buddies on, wiping the buddy data after a confirmation.
 */
@Composable
fun PrivacySection(
    buddiesEnabled: Boolean,
    activePublicLinks: List<PublicLink>,
    onDeleteBuddyData: () -> Unit,
    onExportTo: (Uri) -> Unit,
    onRevoke: (PublicLink) -> Unit,
) {
    // CreateDocument takes a String file name as input, which matches LaunchForResult case 0
    // below, so the launcher and that case have to stay paired.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json"), PickedUriForwarder(0, onExportTo))
    // remember keeps the flag across recompositions, so the dialog stays open until a button or a
    // dismissal clears it.
    val confirmDelete = remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Privacy", style = MaterialTheme.typography.titleMedium)
        // Case 0 suggests a name of the form bassbuddy-data-yyyy-MM-dd-HHmm.json built from the
        // current time.
        OutlinedButton(onClick = LaunchForResult(exportLauncher, 0)) { Text("Export my data (JSON)") }

        // With no active links, both the heading and the cards are skipped.
        if (activePublicLinks.isNotEmpty()) {
            Text("Active public links", style = MaterialTheme.typography.titleSmall)
            activePublicLinks.forEach { link ->
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(text = link.url, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                        if (link.expiresAt != null) {
                            // expiresAt is printed as stored, with "UTC" appended. No time zone
                            // conversion happens here.
                            Text("Expires ${link.expiresAt} UTC", style = MaterialTheme.typography.bodySmall)
                        }
                        // Revoke hands the link to the callback. The link is not removed here.
                        TextButton(
                            onClick = { onRevoke(link) },
                            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                        ) { Text("Revoke") }
                    }
                }
            }
        }

        if (buddiesEnabled) {
            OutlinedButton(
                onClick = { confirmDelete.value = true },
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
            ) { Text("Delete my buddy data") }
        }
    }

    // The dialog sits outside the Column. Every path out of it resets the flag, and Delete resets
    // the flag before it calls onDeleteBuddyData.
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            confirmButton = {
                TextButton(onClick = { confirmDelete.value = false; onDeleteBuddyData() }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }) { Text("Cancel") } },
            title = { Text("Wipe buddy data?") },
            text = {
                Text(
                    "Calls DELETE /me on the relay (wipes your handle, buddy list, inbox, queued shares, photos) and clears your local Buddies state. Your catch log + tackle stay intact.",
                )
            },
        )
    }
}
