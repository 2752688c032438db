/*
 * Builds the Settings screen shell around SettingsViewModel. It collects the view-model state and
 * keeps one editable text draft per setting, each refilled when its saved value changes. It
 * registers the activity-result launchers for the location permission, GPX and CSV export, and
 * backup picking, then hands all of it to SettingsScreenContent. The confirmation flags and the
 * pending restore Uri live here rather than in the view model: the content receives them, and the
 * dialogs drawn after the Scaffold read and clear them. Restores and the reset run on
 * viewModelScope, so leaving this composable does not cancel them.
 */
package za.co.soltara.bassfishing.ui.settings

import android.app.Activity
import android.net.Uri
import android.os.Process
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The Settings screen around [SettingsScreenContent]: top bar, the drafts filled from the saved
 * settings, the file pickers and permission request, and the confirmation dialogs for restores and
 * the reset.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(viewModel: SettingsViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. The
    // State object itself is passed down, so children read the current value when they recompose.
    val uiState = viewModel.state.collectAsStateWithLifecycle()

    // Each draft starts empty and survives recompositions; the LaunchedEffects below overwrite it
    // from the saved settings.
    val nameDraft = remember { mutableStateOf("") }
    val smbHostDraft = remember { mutableStateOf("") }
    val smbShareDraft = remember { mutableStateOf("") }
    val smbSubPathDraft = remember { mutableStateOf("") }
    val smbUserDraft = remember { mutableStateOf("") }
    val smbPasswordDraft = remember { mutableStateOf("") }
    // Each effect is keyed on one saved field, so it restarts only when that field changes. For
    // example, saving a new owner name reruns only the name sync, and the five SMB drafts are left
    // as they are.
    LaunchedEffect(uiState.value.ownerName) { SettingsScreenNameDraftEffect(uiState, nameDraft) }
    LaunchedEffect(uiState.value.smbHost) { syncSmbHostDraft(smbHostDraft, uiState) }
    LaunchedEffect(uiState.value.smbShare) { syncSmbShareDraft(smbShareDraft, uiState) }
    LaunchedEffect(uiState.value.smbSubPath) { syncSmbSubPathDraft(smbSubPathDraft, uiState) }
    LaunchedEffect(uiState.value.smbUsername) { syncSmbUserDraft(smbUserDraft, uiState) }
    LaunchedEffect(uiState.value.smbPassword) { syncSmbPasswordDraft(smbPasswordDraft, uiState) }

    // Both flags go to SettingsScreenContent, which receives them and can raise them. The matching
    // dialogs below are shown while a flag is true, and their dismiss and Cancel paths set it back
    // to false.
    val confirmRestoreFromSmb = remember { mutableStateOf(false) }
    val confirmReset = remember { mutableStateOf(false) }
    // A null Uri (picker cancelled) leaves the pending restore unchanged rather than clearing it.
    val pendingRestoreUri = remember { mutableStateOf<Uri?>(null) }

    // Only a granted permission starts useCurrentGpsForHome; a denial does nothing visible here.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.viewModelScope.launch { viewModel.useCurrentGpsForHome() }
    }
    // Both save launchers use ExportToPickedDocument and differ only in MIME type and the third
    // argument: 0 for the GPX launcher, 1 for the CSV one.
    val gpxSaveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/gpx+xml"), ExportToPickedDocument(viewModel, context, 0))
    val csvSaveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/csv"), ExportToPickedDocument(viewModel, context, 1))
    // The picker only records the chosen Uri. Nothing is restored until the dialog below is
    // confirmed.
    val restoreFilePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), PickedUriForwarder(0) { pendingRestoreUri.value = it })

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Settings") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
                },
            )
        },
    ) { padding ->
        SettingsScreenContent(
            padding, viewModel, uiState, permissionLauncher, nameDraft, gpxSaveLauncher, csvSaveLauncher,
            restoreFilePicker, confirmRestoreFromSmb, smbHostDraft, smbShareDraft, smbSubPathDraft, smbUserDraft,
            smbPasswordDraft, confirmReset, context,
        )
    }

    // The Uri is copied into a local so the confirm lambda keeps a non-null value, even though it
    // clears pendingRestoreUri before launching restoreFromUri.
    val uri = pendingRestoreUri.value
    if (uri != null) {
        // Dismissing, Cancel and Restore all set pendingRestoreUri to null, which removes this
        // dialog on the next recomposition.
        AlertDialog(
            onDismissRequest = { pendingRestoreUri.value = null },
            confirmButton = {
                TextButton(onClick = {
                    pendingRestoreUri.value = null
                    viewModel.viewModelScope.launch { viewModel.restoreFromUri(uri) }
                }) { Text("Restore") }
            },
            dismissButton = { TextButton(onClick = { pendingRestoreUri.value = null }) { Text("Cancel") } },
            title = { Text("Restore from this backup?") },
            text = {
                Text("Your current catches, trips, tackle, and photos will be replaced by the contents of the selected backup. You'll need to relaunch the app for changes to take effect.")
            },
        )
    }
    // The confirm button is RestoreOrResetConfirmButton with 0 and the SMB flag; this dialog's
    // Cancel and dismiss only lower the flag.
    if (confirmRestoreFromSmb.value) {
        AlertDialog(
            onDismissRequest = { confirmRestoreFromSmb.value = false },
            confirmButton = { RestoreOrResetConfirmButton(viewModel, confirmRestoreFromSmb, 0) { Text("Pull + restore") } },
            dismissButton = { TextButton(onClick = { confirmRestoreFromSmb.value = false }) { Text("Cancel") } },
            title = { Text("Restore latest backup from SMB?") },
            text = {
                Text("Pulls the most-recent bassfishing-backup-*.zip from the configured SMB share and overwrites your current data. Relaunch required afterward.")
            },
        )
    }
    // restoreNeedsRelaunch comes from the view-model state, not from local state, so this dialog
    // reappears on any recomposition while that value stays true.
    if (uiState.value.restoreNeedsRelaunch) {
        // The restored database is only read by a fresh process, so this dialog can't be
        // dismissed: closing the app is the way on.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    (context as? Activity)?.finishAffinity()
                    Process.killProcess(Process.myPid())
                }) { Text("Close app") }
            },
            title = { Text("Restore complete") },
            text = {
                Text("The backup is in place. Close the app — Android will reopen it on the next tap with the restored data.")
            },
        )
    }
    // Same pattern as the SMB dialog, but RestoreOrResetConfirmButton gets 1 and the reset flag.
    if (confirmReset.value) {
        AlertDialog(
            onDismissRequest = { confirmReset.value = false },
            confirmButton = { RestoreOrResetConfirmButton(viewModel, confirmReset, 1) { Text("Reset everything") } },
            dismissButton = { TextButton(onClick = { confirmReset.value = false }) { Text("Cancel") } },
            title = { Text("Reset all data?") },
            text = {
                Text("All your trips, catches, tackle, locations, and photos will be deleted. This can't be undone — make a backup first if you want to keep anything.")
            },
        )
    }
}
