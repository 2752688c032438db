/*
 * Builds the settings screen as one vertically scrolling column of sections, with all its state
 * hoisted out. Text drafts and confirmation flags arrive as MutableState, activity-result
 * launchers arrive ready-made, and current values are read from uiState. Edits flow one way: a
 * field writes its draft, and a Save button hands the draft to the view model. Persisted toggles
 * and list edits launch suspend calls on the view model's scope. The search query and the backup
 * message are changed by updating the view model's search and transient flows directly. Restore
 * from SMB and reset only raise a confirmation flag here; no restore or wipe is started by this
 * code.
 */
package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds no state of its own beyond the scroll position. Every switch, label and enabled flag is
 * derived from uiState.value on each recomposition, so a change appears only after the view model
 * publishes new state.
 */
@Composable
internal fun SettingsScreenContent(padding: PaddingValues, viewModel: SettingsViewModel, uiState: State<SettingsUiState>, permissionLauncher: ManagedActivityResultLauncher<String, Boolean>, nameDraft: MutableState<String>, gpxSaveLauncher: ManagedActivityResultLauncher<String, Uri?>, csvSaveLauncher: ManagedActivityResultLauncher<String, Uri?>, restoreFilePicker: ActivityResultLauncher<Array<String>>, confirmRestoreFromSmb: MutableState<Boolean>, smbHostDraft: MutableState<String>, smbShareDraft: MutableState<String>, smbSubPathDraft: MutableState<String>, smbUserDraft: MutableState<String>, smbPasswordDraft: MutableState<String>, confirmReset: MutableState<Boolean>, context: Context) {
    // Both paddings are applied before verticalScroll, so the scaffold insets and the margins stay
    // fixed while the content scrolls inside them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Owner", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(value = nameDraft.value, onValueChange = { nameDraft.value = it }, label = { Text("Your name") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // Enabled only when the trimmed draft is non-empty and differs from the stored name. For
        // example, a draft of "  Sam " with ownerName "Sam" trims to "Sam" and keeps Save
        // disabled.
        TextButton(
            onClick = SettingsButtonAction(viewModel, nameDraft, 0),
            enabled = nameDraft.value.trim().isNotEmpty() && nameDraft.value.trim() != uiState.value.ownerName,
        ) { Text("Save") }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column the leftover width, so long descriptions wrap
            // instead of pushing the switch off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text("Crash reports", style = MaterialTheme.typography.bodyMedium)
                Text(
                    "Sends anonymous diagnostics to Sentry to help fix bugs. Off by default. No catch data, GPS coordinates, or buddy info ever leaves the device.",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // checked comes from uiState rather than local state, so the switch flips only once
            // setCrashReportsEnabled has updated that state. Launching on viewModelScope lets the
            // write finish even if this screen leaves composition.
            Switch(
                checked = uiState.value.crashReportsEnabled,
                onCheckedChange = { viewModel.viewModelScope.launch { viewModel.setCrashReportsEnabled(it) } },
            )
        }

        // The catch-share default is only offered when buddies are enabled.
        if (uiState.value.buddiesEnabled) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("Share catch alerts by default", style = MaterialTheme.typography.bodyMedium)
                    Text(
                        "When on, the Log-catch screen pre-selects \"Share catch alert\". You can still un-tick it for any individual catch.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Switch(
                    checked = uiState.value.catchShareDefaultOn,
                    onCheckedChange = { viewModel.viewModelScope.launch { viewModel.setCatchShareDefault(it) } },
                )
            }
        }
        HorizontalDivider()

        Text("Units", style = MaterialTheme.typography.titleMedium)
        // UnitsRow reports the chosen unit system, which is persisted through setUnitSystem on the
        // view model's scope.
        UnitsRow(uiState.value.unitSystem) { viewModel.viewModelScope.launch { viewModel.setUnitSystem(it) } }
        HorizontalDivider()

        Text("Weather", style = MaterialTheme.typography.titleMedium)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Auto-fetch via Open-Meteo")
            Switch(
                checked = uiState.value.openMeteoEnabled,
                onCheckedChange = { viewModel.viewModelScope.launch { viewModel.setOpenMeteoEnabled(it) } },
            )
        }
        HorizontalDivider()

        // The permission callback always requests ACCESS_FINE_LOCATION; the outcome comes back
        // through permissionLauncher, not through this section.
        // Blank or whitespace-only queries start no search; the trimmed text is what gets searched.
        HomeLocationSection(
            uiState.value,
            { q -> viewModel.search.update { it.copy(query = q) } },
            {
                // Reads the query at click time from the same search flow that the text callback
                // above writes, so the search uses the most recently typed text.
                val query = viewModel.search.value.query.trim()
                if (query.isNotEmpty()) viewModel.viewModelScope.launch { viewModel.searchHome(query) }
            },
            { viewModel.viewModelScope.launch { viewModel.selectHomeMatch(it) } },
            LaunchForResult(permissionLauncher, 1),
            { viewModel.clearHome() },
        )
        HorizontalDivider()

        Text("Backup", style = MaterialTheme.typography.titleMedium)
        Text(
            "Writes a ZIP with the database + photos. Downloads target always works; SMB needs the host/share/credentials below to be filled in.",
            style = MaterialTheme.typography.bodySmall,
        )
        // Both backup targets are disabled while either a backup or a restore is running, so these
        // buttons cannot start one while the other is busy. The first label switches to a progress
        // text during a backup.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Button(
                onClick = { viewModel.backupToSmb() },
                enabled = !uiState.value.backupBusy && !uiState.value.restoreBusy,
            ) { Text(if (uiState.value.backupBusy) "Backing up…" else "Backup to home/backups") }
            OutlinedButton(
                onClick = { viewModel.backupToDownloads() },
                enabled = !uiState.value.backupBusy && !uiState.value.restoreBusy,
            ) { Text("Backup to Downloads") }
        }

        // Export — GPX (waypoints) and CSV (flat rows).
        Text("Export", style = MaterialTheme.typography.titleSmall)
        Text(
            "GPX: one waypoint per catch with GPS, for chartplotters and mapping tools. " +
                "CSV: flat row per catch with every field denormalised (lure, line, " +
                "angler, conditions) for spreadsheet analysis.",
            style = MaterialTheme.typography.bodySmall,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Each export button only launches its save-document launcher, and the chosen Uri
            // comes back through that launcher's own result callback. These two buttons are not
            // gated by the busy flags.
            OutlinedButton(onClick = LaunchForResult(gpxSaveLauncher, 4)) { Text("Export GPX") }
            OutlinedButton(onClick = LaunchForResult(csvSaveLauncher, 5)) { Text("Export CSV") }
        }

        // Restore from a picked ZIP or from the SMB share; the SMB path
        // asks for confirmation first.
        Text("Restore", style = MaterialTheme.typography.titleSmall)
        Text(
            "Overwrites the current database and photos with the contents of a chosen backup ZIP.",
            style = MaterialTheme.typography.bodySmall,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            OutlinedButton(
                onClick = { restoreFilePicker.launch(arrayOf("application/zip", "*/*")) },
                enabled = !uiState.value.restoreBusy && !uiState.value.backupBusy,
            ) { Text(if (uiState.value.restoreBusy) "Restoring…" else "Pick a backup ZIP…") }
            // Only raises the confirmation flag; this button does not start an SMB restore.
            OutlinedButton(
                onClick = { confirmRestoreFromSmb.value = true },
                enabled = !uiState.value.restoreBusy && !uiState.value.backupBusy,
            ) { Text("Browse backups on SMB…") }
        }
        // The message is copied into a local val so the null check smart-casts, which a repeated
        // read of uiState.value would not allow.
        val backupMessage = uiState.value.backupMessage
        if (backupMessage != null) {
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(backupMessage)
                    // Clearing backupMessage in the transient flow removes this card on the next
                    // state emission.
                    TextButton(onClick = { viewModel.transient.update { it.copy(backupMessage = null) } }) { Text("Dismiss") }
                }
            }
        }
        HorizontalDivider()

        Text("SMB share", style = MaterialTheme.typography.titleMedium)
        // These fields edit drafts only, and nothing is stored until the Save button below hands
        // all five drafts to the view model together.
        OutlinedTextField(value = smbHostDraft.value, onValueChange = { smbHostDraft.value = it }, label = { Text("Host") }, placeholder = { Text("nas.example") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = smbShareDraft.value, onValueChange = { smbShareDraft.value = it }, label = { Text("Share") }, placeholder = { Text("backups") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = smbSubPathDraft.value, onValueChange = { smbSubPathDraft.value = it }, label = { Text("Sub-path (optional)") }, placeholder = { Text("bassfishing") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = smbUserDraft.value, onValueChange = { smbUserDraft.value = it }, label = { Text("Username") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        // The password is masked on screen and requests a password keyboard, but the draft itself
        // still holds the plain text.
        OutlinedTextField(value = smbPasswordDraft.value, onValueChange = { smbPasswordDraft.value = it }, label = { Text("Password") }, singleLine = true, visualTransformation = PasswordVisualTransformation(), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), modifier = Modifier.fillMaxWidth())
        // Saving needs a non-blank host and share, while sub-path, username and password may be
        // left empty. Unlike the owner name, this button does not check whether anything has
        // changed.
        TextButton(
            onClick = SaveDraftsAction(viewModel, smbHostDraft, smbShareDraft, smbSubPathDraft, smbUserDraft, smbPasswordDraft),
            enabled = smbHostDraft.value.isNotBlank() && smbShareDraft.value.isNotBlank(),
        ) { Text("Save SMB settings") }
        HorizontalDivider()

        // Adding a retailer calls the view model directly, while delete and update run as
        // coroutines launched on its scope.
        RetailersSection(
            retailers = uiState.value.retailers,
            onAdd = { name, url -> viewModel.addRetailer(name, url) },
            onDelete = { viewModel.viewModelScope.launch { viewModel.deleteRetailer(it) } },
            onUpdate = { viewModel.viewModelScope.launch { viewModel.updateRetailerLink(it) } },
        )
        HorizontalDivider()

        // Shows whether buddies are enabled, along with the stored handle.
        BuddiesStatusSection(
            enabled = uiState.value.buddiesEnabled,
            handle = uiState.value.buddiesHandle,
        )
        HorizontalDivider()

        // Version code and name are passed through from uiState unchanged for display.
        HelpAndSupportSection(
            versionCode = uiState.value.versionCode,
            versionName = uiState.value.versionName,
        )
        HorizontalDivider()

        // The screen's Context is handed to the export together with the file the section picked.
        PrivacySection(
            buddiesEnabled = uiState.value.buddiesEnabled,
            activePublicLinks = uiState.value.activePublicLinks,
            onDeleteBuddyData = { viewModel.viewModelScope.launch { viewModel.deleteBuddyData() } },
            onExportTo = ExportToPickedDocument(viewModel, context, 2),
            onRevoke = { viewModel.viewModelScope.launch { viewModel.revokePublicLink(it.shortId) } },
        )
        HorizontalDivider()

        Text("Danger zone", style = MaterialTheme.typography.titleMedium)
        Text(
            "Wipes catches, trips, tackle, locations, and stored photos. Picklists and your owner profile are kept.",
            style = MaterialTheme.typography.bodySmall,
        )
        // Uses the theme's error colour to mark the reset as destructive. It is disabled while
        // resetBusy, shows a progress label meanwhile, and only raises confirmReset.
        Button(
            onClick = { confirmReset.value = true },
            enabled = !uiState.value.resetBusy,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) { Text(if (uiState.value.resetBusy) "Resetting…" else "Reset all data") }
    }
}
