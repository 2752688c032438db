package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Catch entry: top bar with back and save, the form, and after a save either the PB / pattern
 * feedback dialog or straight back through [onSaved].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatchEntryScreenContent(viewModel: CatchEntryViewModel, onBack: () -> Unit, onSaved: () -> Unit) {
    val uiState = viewModel.state.collectAsState()
    val form = uiState.value.form
    var feedbackDismissed by remember { mutableStateOf(false) }
    // The dialog shows once a save brought achievements or a hint, until it is dismissed.
    val showDialog = form.savedCatchId != null && !feedbackDismissed &&
        (form.pbAchievements.isNotEmpty() || form.patternHint != null)
    LaunchedEffect(form.savedCatchId, showDialog, block = SavedCatchEffect(form, showDialog, onSaved))

    Scaffold(
        topBar = {
            TopAppBar(
                title = logCatchLabel,
                navigationIcon = { IconButton(onClick = onBack, content = backIcon) },
                actions = {
                    // Save stays disabled until canSave is true.
                    IconButton(onClick = viewModel::save, enabled = uiState.value.canSave, content = saveCatchIcon)
                },
            )
        },
    ) { padding ->
        CatchEntryContent(padding, uiState, form, viewModel, notesLabel)
    }
    if (showDialog) {
        CatchEntryFeedbackDialog(form, onDismiss = { feedbackDismissed = true })
    }
}
