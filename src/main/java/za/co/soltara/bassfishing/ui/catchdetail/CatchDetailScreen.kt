/*
 * Shows one catch taken from CatchDetailViewModel's state flow and sends every user action back to
 * that view model. CatchDetailScreenContent collects the state and keeps dialog visibility flags
 * in local remembered state. It renders a spinner while catch_ is null, and otherwise a scrolling
 * column of PhotoStrip, chips, DetailRows and ConditionsCard. Each dialog is drawn after the
 * Scaffold while its flag or state field is set. New photos reach vm.importPhoto through the
 * gallery or camera launchers; sharing either renders a brag card bitmap or sends the toShareText
 * output as plain text.
 */
package za.co.soltara.bassfishing.ui.catchdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.BragCardInput
import za.co.soltara.bassfishing.core.BragCardRenderer
import za.co.soltara.bassfishing.core.BragCardShare
import za.co.soltara.bassfishing.data.entity.CatchPhoto
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.ui.PhotoZoomDialog
import za.co.soltara.bassfishing.ui.catchentry.toDecimalOrNull
import za.co.soltara.bassfishing.ui.settings.openRetailerLink

/**
 * Top-level formatter built with the device default locale when the file's class is first loaded;
 * "HH:mm" gives 24-hour time such as "07:10".
 */
val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
val datetimeFormat = SimpleDateFormat("EEE d MMM yyyy \u00b7 HH:mm", Locale.getDefault())

/**
 * Catch detail screen: photos, catch data, brag-card sharing, public link sharing, edit and delete.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatchDetailScreenContent(
    vm: CatchDetailViewModel,
    onBack: () -> Unit,
    onDeleted: () -> Unit,
) {
    // The Activity context is needed for intents, the clipboard service, FileProvider URIs and
    // BragCardShare.
    val ctx = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED; every
    // lambda below reads the latest snapshot through this delegate when it runs.
    val state by vm.state.collectAsStateWithLifecycle()

    // These flags use remember, not rememberSaveable, so an open dialog closes if the activity is
    // recreated.
    var showDeleteConfirm by remember { mutableStateOf(false) }
    var photoToDelete by remember { mutableStateOf<CatchPhoto?>(null) }
    var zoomPhoto by remember { mutableStateOf<CatchPhoto?>(null) }
    var showEditSheet by remember { mutableStateOf(false) }
    var showPublicShareDialog by remember { mutableStateOf(false) }
    // Holds either "water_body" or "none", and is passed unchanged to vm.createPublicShareLink; it
    // keeps its last value between openings of the options dialog.
    var shareScope by remember { mutableStateOf("water_body") }
    // The scope is tied to this composition, so a brag card render still running when the screen
    // leaves composition is cancelled.
    val scope = rememberCoroutineScope()

    // Pick an existing picture from the device
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri ->
        if (uri != null) vm.importPhoto(uri)
    }

    // Target of the pending camera capture
    var pendingCameraUri by rememberSaveable { mutableStateOf<Uri?>(null) }

    // Camera capture for a new photo
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
    ) { success ->
        val uri = pendingCameraUri
        // The URI is read from rememberSaveable state because the activity may be recreated while
        // the camera app is in front; a cancelled capture (success false) imports nothing.
        if (success && uri != null) vm.importPhoto(uri)
    }

    // Opens the camera/gallery chooser dialog; it is set from the "+ Add" tile in PhotoStrip.
    var showPhotoSource by remember { mutableStateOf(false) }

    // The Scaffold hosts only the app bar and the body; the dialogs are drawn after it so they
    // overlay it independently.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.catch_?.species ?: "Catch") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    // Share as picture: render the brag card and open the share chooser
                    IconButton(onClick = {
                        state.catch_?.let { current ->
                            scope.launch {
                                // Uses the hero photo if one is marked, else the first photo; with
                                // no photos the path passed on is null.
                                val photo = state.photos.firstOrNull { it.isHero }
                                    ?: state.photos.firstOrNull()
                                // The arguments are positional: owner name (defaulting to
                                // "Angler"), the catch, the lure, the location name, then the
                                // chosen photo's storage path.
                                val bitmap = BragCardRenderer.render(
                                    BragCardInput(
                                        state.ownerName ?: "Angler",
                                        current,
                                        state.lure,
                                        state.location?.name,
                                        photo?.storagePath,
                                    ),
                                )
                                // The third argument joins species and id, e.g. species
                                // "Largemouth" with id 42 gives "Largemouth-42".
                                BragCardShare.share(ctx, bitmap, "${current.species}-${current.id}")
                            }
                        }
                    }) {
                        Icon(Icons.Default.Share, contentDescription = "Share as picture")
                    }
                    // Share as text through the system chooser.
                    IconButton(enabled = state.catch_ != null, onClick = {
                        val send = Intent(Intent.ACTION_SEND).apply {
                            // Plain-text share; the chooser lets the user pick any app that
                            // accepts ACTION_SEND text.
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, "Bassia catch")
                            // The button is disabled while catch_ is null, and orEmpty still
                            // yields "" if the catch is gone when the lambda runs.
                            putExtra(Intent.EXTRA_TEXT, state.catch_?.toShareText().orEmpty())
                        }
                        ctx.startActivity(Intent.createChooser(send, "Share catch"))
                    }) {
                        Icon(Icons.Default.TextSnippet, contentDescription = "Share as text")
                    }
                    IconButton(onClick = { showPublicShareDialog = true }) {
                        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Public link")
                    }
                    IconButton(onClick = { showEditSheet = true }) {
                        Icon(Icons.Default.Edit, contentDescription = "Edit")
                    }
                    IconButton(onClick = { showDeleteConfirm = true }) {
                        Icon(Icons.Default.Delete, contentDescription = "Delete")
                    }
                },
            )
        },
    ) { padding ->
        val current = state.catch_
        // catch_ stays null until the view model has loaded the catch, so the spinner doubles as
        // the loading state.
        if (current == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // The order is Scaffold padding, then scroll, then 16 dp padding, so the inner padding
            // scrolls with the content instead of shrinking the viewport.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(current.species, style = MaterialTheme.typography.headlineSmall)
                // caughtAt is passed to Date(long), so it is read as epoch milliseconds.
                Text(datetimeFormat.format(Date(current.caughtAt)), style = MaterialTheme.typography.bodyMedium)
                // Tapping the "+ Add" tile opens the source chooser, a single tap marks the hero,
                // a long-press only stages the photo in photoToDelete for confirmation, and a
                // double-tap opens the zoom dialog.
                PhotoStrip(
                    photos = state.photos,
                    onAdd = { showPhotoSource = true },
                    onPickHero = { vm.markHero(it) },
                    onRequestDelete = { photoToDelete = it },
                    onOpen = { zoomPhoto = it },
                )
                FlowRowChips(current)
                // Unlike toShareText, this uses plain Double-to-string conversion, so 45.0 shows
                // as "45.0 cm" and 45.25 as "45.25 cm"; DetailRow hides the row when the value is
                // null.
                DetailRow("Length", current.lengthCm?.let { "$it cm" })
                DetailRow("Weight", current.weightKg?.let { "$it kg" })
                DetailRow("Hookset", current.hooksetLocation)
                DetailRow("Lure", state.lure?.displayName)
                // Retailer chips appear only when a lure is set, and they search by the lure's
                // display name.
                state.lure?.let { lure ->
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        RetailerChips(state.retailers, lure.displayName, ctx)
                    }
                }
                // A null location name hides this row.
                DetailRow("Location", state.location?.name)
                DetailRow("Notes", current.notes)
                // The conditions card is omitted entirely when no snapshot exists.
                state.conditions?.let { ConditionsCard(it) }
                // The hook row and its chips share one block, so neither shows without a hook; the
                // chips search by brand and model (see HookRetailerChips).
                state.hook?.let { hook ->
                    DetailRow("Hook", hook.displayName)
                    HookRetailerChips(hook, state.retailers)
                }
            }
        }
    }

    // Delete catch confirmation
    if (showDeleteConfirm) {
        // The flag is cleared before vm.delete runs; onDeleted is handed to the view model, so
        // navigation happens only when the view model invokes it.
        AlertDialog(
            onDismissRequest = { showDeleteConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm = false
                    vm.delete(onDeleted)
                }) {
                    Text("Delete", color = Color.Red)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteConfirm = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Delete catch?") },
            text = { Text("Are you sure you want to delete this catch? This action cannot be undone.") },
        )
    }

    // Public link options
    if (showPublicShareDialog) {
        // Confirming sends only the chosen scope; the outcome comes back through state as
        // publicShareUrl or publicShareError, which open the dialogs below.
        AlertDialog(
            onDismissRequest = { showPublicShareDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showPublicShareDialog = false
                    if (state.catch_ != null) vm.createPublicShareLink(shareScope)
                }) { Text("Create link") }
            },
            dismissButton = {
                TextButton(onClick = { showPublicShareDialog = false }) { Text("Cancel") }
            },
            title = { Text("Create public link") },
            text = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Ticked maps to "water_body" and unticked to "none"; the initial value is
                    // ticked.
                    Checkbox(
                        checked = shareScope == "water_body",
                        onCheckedChange = { shareScope = if (it) "water_body" else "none" },
                    )
                    Text("Show the water body")
                }
            },
        )
    }

    // Public share link dialog
    state.publicShareUrl?.let { url ->
        AlertDialog(
            onDismissRequest = { vm.dismissPublicShare() },
            confirmButton = {
                TextButton(onClick = {
                    val clipMgr = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipMgr.setPrimaryClip(ClipData.newPlainText("Public link", url))
                    vm.dismissPublicShare()
                }) { Text("Copy link") }
            },
            dismissButton = {
                TextButton(onClick = {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, url)
                    }
                    runCatching { ctx.startActivity(Intent.createChooser(intent, "Share link")) }
                    vm.dismissPublicShare()
                }) { Text("Share link") }
            },
            title = { Text("Public share link") },
            text = { Text(url) },
        )
    }

    // The error dialog and the link dialog both close through vm.dismissPublicShare, so that call
    // has to clear whichever field is set.
    state.publicShareError?.let { msg ->
        AlertDialog(
            onDismissRequest = { vm.dismissPublicShare() },
            confirmButton = {
                TextButton(onClick = { vm.dismissPublicShare() }) { Text("OK") }
            },
            title = { Text("Share unavailable") },
            text = { Text(msg) },
        )
    }

    // The edit dialog needs a loaded catch; onSave forwards its eight values to vm.updateCatch in
    // the same order and then closes the dialog.
    if (showEditSheet) {
        state.catch_?.let { ec ->
            EditCatchDialog(
                fishCatch = ec,
                onDismiss = { showEditSheet = false },
                onSave = { species, lengthCm, weightKg, weightEstimated, technique, hooksetLocation, released, notes ->
                    vm.updateCatch(species, lengthCm, weightKg, weightEstimated, technique, hooksetLocation, released, notes)
                    showEditSheet = false
                },
            )
        }
    }

    // Photo delete confirmation (long-press on a thumbnail)
    photoToDelete?.let { photo ->
        AlertDialog(
            onDismissRequest = { photoToDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    photoToDelete = null
                    vm.deletePhoto(photo)
                }) {
                    Text("Delete", color = Color.Red)
                }
            },
            dismissButton = {
                TextButton(onClick = { photoToDelete = null }) {
                    Text("Cancel")
                }
            },
            title = { Text("Delete photo?") },
            text = { Text("This action cannot be undone.") },
        )
    }

    // The zoom dialog receives only the storage path; clearing zoomPhoto closes it.
    zoomPhoto?.let { photo ->
        PhotoZoomDialog(photo.storagePath, onDismiss = { zoomPhoto = null })
    }

    // Photo source chooser: camera or gallery
    if (showPhotoSource) {
        // "Take photo" creates a cache file named with the current millis, e.g.
        // catch_1700000000000.jpg. Its content URI uses the authority packageName +
        // ".fileprovider", which must match a provider declared for the app. The URI is stored
        // before launch so the result callback can import it.
        AlertDialog(
            onDismissRequest = { showPhotoSource = false },
            confirmButton = {
                TextButton(onClick = {
                    val file = File(ctx.cacheDir, "catch_${System.currentTimeMillis()}.jpg")
                    val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
                    pendingCameraUri = uri
                    showPhotoSource = false
                    cameraLauncher.launch(uri)
                }) { Text("Take photo") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showPhotoSource = false
                    galleryLauncher.launch("image/*")
                }) { Text("Choose from gallery") }
            },
            title = { Text("Add photo") },
        )
    }
}

/**
 * Each row goes through DetailRow, so null readings are skipped; a snapshot with every value null
 * shows only the "Conditions" heading.
 */
@Composable
fun ConditionsCard(snapshot: ConditionsSnapshot) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text("Conditions", style = MaterialTheme.typography.titleSmall)
            DetailRow("Air temperature", snapshot.airTempC?.let { "$it \u00b0C" })
            DetailRow("Wind", snapshot.windKmh?.let { "$it km/h" })
            DetailRow("Pressure", snapshot.barometerKpa?.let { "$it kPa" })
            DetailRow("Moon", snapshot.moonPhase)
        }
    }
}

/** Label/value pair; nothing is shown when the value is null or blank. */
@Composable
fun DetailRow(label: String, value: String?) {
    // Whitespace-only values count as empty too, so notes of "  " produce no row.
    if (value == null || value.isBlank()) return
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(label, style = MaterialTheme.typography.labelSmall)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Edits the fields locally and hands them to onSave; nothing is saved until Save is pressed, and
 * Cancel or dismissal discards the edits.
 */
@Composable
fun EditCatchDialog(
    fishCatch: FishCatch,
    onDismiss: () -> Unit,
    onSave: (String, Double?, Double?, Boolean, String, String?, Boolean, String?) -> Unit,
) {
    // Every field is seeded from fishCatch only on first composition, because remember has no key;
    // nullable numbers and strings start as "" in the text fields.
    var species by remember { mutableStateOf(fishCatch.species) }
    var lengthText by remember { mutableStateOf(fishCatch.lengthCm?.toString() ?: "") }
    var weightText by remember { mutableStateOf(fishCatch.weightKg?.toString() ?: "") }
    var weightEstimated by remember { mutableStateOf(fishCatch.weightEstimated) }
    var technique by remember { mutableStateOf(fishCatch.technique) }
    var hookset by remember { mutableStateOf(fishCatch.hooksetLocation ?: "") }
    var released by remember { mutableStateOf(fishCatch.released) }
    var notes by remember { mutableStateOf(fishCatch.notes ?: "") }

    // For length and weight, a parsed value wins. Blank text gives null, which clears the value.
    // Non-blank text that fails to parse keeps the old value. Example: "abc" with lengthCm 40.0
    // sends 40.0, "" sends null, and "42" sends 42.0.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onSave(
                    species.trim(),
                    lengthText.toDecimalOrNull() ?: fishCatch.lengthCm.takeIf { lengthText.isNotBlank() },
                    weightText.toDecimalOrNull() ?: fishCatch.weightKg.takeIf { weightText.isNotBlank() },
                    weightEstimated,
                    technique,
                    hookset.trim().ifBlank { null },
                    released,
                    notes.trim().ifBlank { null },
                )
            }) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Edit catch") },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Species is trimmed on save but is never checked for emptiness here.
                OutlinedTextField(
                    value = species,
                    onValueChange = { species = it },
                    label = { Text("Species") },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = lengthText,
                    onValueChange = { lengthText = it },
                    label = { Text("Length (cm)") },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = weightText,
                    onValueChange = { weightText = it },
                    label = { Text("Weight (kg)") },
                    singleLine = true,
                )
                // The weight-estimated flag is saved even when the weight is blank.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = weightEstimated, onCheckedChange = { weightEstimated = it })
                    Text("Weight estimated")
                }
                // Technique is passed to onSave without trimming or blank-to-null conversion,
                // unlike hookset and notes.
                OutlinedTextField(
                    value = technique ?: "",
                    onValueChange = { technique = it },
                    label = { Text("Technique") },
                    singleLine = true,
                )
                // Hookset and notes are trimmed on save, and blank input becomes null so the
                // detail rows hide them.
                OutlinedTextField(
                    value = hookset,
                    onValueChange = { hookset = it },
                    label = { Text("Hookset location") },
                    singleLine = true,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = released, onCheckedChange = { released = it })
                    Text("Released")
                }
                // Notes is the only multi-line field; minLines = 2 keeps it at least two lines
                // tall.
                OutlinedTextField(
                    value = notes,
                    onValueChange = { notes = it },
                    label = { Text("Notes") },
                    minLines = 2,
                )
            }
        },
    )
}

/**
 * The chips have empty onClick handlers, so they only display status. Released/Kept is always
 * shown; the technique and estimate chips are conditional.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowChips(fishCatch: FishCatch) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AssistChip(onClick = {}, label = { Text(if (fishCatch.released) "Released" else "Kept") })
        fishCatch.technique?.let { AssistChip(onClick = {}, label = { Text(it) }) }
        if (fishCatch.weightEstimated) {
            AssistChip(onClick = {}, label = { Text("Weight estimated") })
        }
    }
}

/** One chip per retailer, each opening a search for the hook's brand and model. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HookRetailerChips(hook: Hook, retailers: List<RetailerLink>) {
    // This uses the composition's context, whereas RetailerChips is handed its context by the
    // caller.
    val context = LocalContext.current
    // Joins whichever of brand and model are non-null, e.g. brand "Acme" with model null gives
    // "Acme". If both are null the result is "", so the display name is used instead.
    val brandModel = listOfNotNull(hook.brand, hook.model).joinToString(" ").trim()
    val query = if (brandModel.isBlank()) hook.displayName else brandModel
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // An empty retailer list renders an empty FlowRow.
        retailers.forEach { retailer ->
            AssistChip(
                onClick = { openRetailerLink(context, retailer, query) },
                label = { Text(retailer.label) },
            )
        }
    }
}

/**
 * Photo thumbnails: tap a thumbnail to set it as hero, double-tap to zoom, long-press to request
 * deletion.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PhotoStrip(
    photos: List<CatchPhoto>,
    onAdd: () -> Unit,
    onPickHero: (CatchPhoto) -> Unit,
    onRequestDelete: (CatchPhoto) -> Unit,
    onOpen: (CatchPhoto) -> Unit,
) {
    // The context is used to build Coil image requests.
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Photos", style = MaterialTheme.typography.titleSmall)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The add tile is always the first item, so it shows even when there are no photos.
            item {
                Box(
                    modifier = Modifier
                        .size(96.dp)
                        .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(12.dp))
                        .clickable(onClick = onAdd),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("+ Add")
                }
            }
            // Every thumbnail has a 2 dp border; for non-hero photos it is transparent, so hero
            // and non-hero tiles keep the same size.
            items(photos) { photo ->
                Box(
                    modifier = Modifier
                        .size(96.dp)
                        .border(
                            2.dp,
                            if (photo.isHero) Color(0xFFF7AF63) else Color.Transparent,
                            RoundedCornerShape(12.dp),
                        )
                        .combinedClickable(
                            onLongClick = { onRequestDelete(photo) },
                            onDoubleClick = { onOpen(photo) },
                            onClick = { onPickHero(photo) },
                        ),
                ) {
                    // Images load from the local file at storagePath, cropped to fill the 96 dp
                    // square, with a 2 dp inset so the hero border stays visible.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(File(photo.storagePath))
                            .crossfade(true)
                            .build(),
                        contentDescription = if (photo.isHero) "Hero photo" else "Catch photo",
                        modifier = Modifier.fillMaxSize().padding(2.dp),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        // The gesture hint appears only when at least one photo exists.
        if (photos.isNotEmpty()) {
            Text("Tap to set hero \u00b7 double-tap to zoom \u00b7 long-press to delete", style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * This is declared as a FlowRowScope extension, so it can only be called inside a FlowRow, which
 * the caller supplies; it emits the chips directly into that row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.RetailerChips(links: List<RetailerLink>, query: String, context: Context) {
    links.forEach { link ->
        AssistChip(
            onClick = { openRetailerLink(context, link, query) },
            label = { Text(link.label) },
        )
    }
}

/** One-line text for sharing a catch, e.g. "Largemouth · 45.0 cm · 1.52 kg (est) · Sat 3 May 2025 · 07:10". */
fun FishCatch.toShareText(): String = buildString {
    // Segments appear only for values that exist, each prefixed by " · "; the species always comes
    // first and the date always last.
    append(species)
    // One decimal, e.g. 45.0 gives " · 45.0 cm"; String.format uses the default locale, so the
    // decimal separator can be a comma.
    lengthCm?.let { append(" · %.1f cm".format(it)) }
    // Two decimals, with " (est)" added when estimated, e.g. 1.5 estimated gives " · 1.50 kg
    // (est)".
    weightKg?.let { append(" · %.2f kg".format(it) + if (weightEstimated) " (est)" else "") }
    append(" · ")
    // Uses the same shared datetimeFormat as the screen header.
    append(datetimeFormat.format(Date(caughtAt)))
}
