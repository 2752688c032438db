/*
 * Draws the Buddies screen purely from a BuddiesUiState and forwards user actions to
 * BuddiesViewModel. BuddiesContent decides what is visible: the top bar and body, one onboarding
 * dialog chosen from state.onboarding, the invite-code dialog while an invite is active, and the
 * disable confirmation. When Buddies is on, EnabledContent shows the handle card and three tabs
 * for the buddy list, the inbox and adding a buddy. Dialogs the view model controls open and close
 * through state changes, while each buddy row keeps its own remembered menu and dialog flags.
 * Times are shown with two shared top-level formatters.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.InboxItem
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession

/**
 * HH:mm is a 24-hour clock, e.g. 14:05. Both formatters take the default locale once, when this
 * file's top-level values are first initialized, so a later locale change does not reach them.
 */
val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
/**
 * Weekday, day, short month, year and 24-hour time; used for the invite expiry and for inbox
 * times.
 */
val fullDateFormatter = SimpleDateFormat("EEE d MMM yyyy HH:mm", Locale.getDefault())

/**
 * The Buddies screen as drawn from [state]: top bar with back and (while enabled) refresh, the
 * disabled landing or the enabled tabs, status messages as snackbars, and the onboarding, invite
 * code and disable dialogs.
 */
@Composable
fun BuddiesContent(
    state: BuddiesUiState,
    viewModel: BuddiesViewModel,
    onBack: () -> Unit,
) {
    // Remembered so snackbars queued on it survive recomposition.
    val snackbarHost = remember { SnackbarHostState() }
    // A State whose value is swapped for each new state, so callers that hold it read the latest
    // state instead of the one captured when they were built.
    val current = rememberUpdatedState(state)
    // A status message is shown once and cleared after the snackbar is dismissed.
    LaunchedEffect(state.statusMessage) {
        // showSnackbar suspends until the snackbar is dismissed or times out, so clearStatus runs
        // only afterwards. The cleared null restarts this effect, which returns at once, so the
        // same text set again later is shown again.
        val statusMessage = state.statusMessage ?: return@LaunchedEffect
        snackbarHost.showSnackbar(statusMessage)
        viewModel.clearStatus()
    }
    // The top-bar actions and the body both come from BuddiesScaffoldSlot, with selectors 1 and 0;
    // the actions get null and the body gets the Scaffold's inner padding.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Buddies") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = { BuddiesScaffoldSlot(viewModel, current, 1)(null) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHost) },
    ) { innerPadding -> BuddiesScaffoldSlot(viewModel, current, 0)(innerPadding) }

    // Each onboarding state maps to one dialog. All of them share the same back, next, enable and
    // dismiss handlers, and only the step, the loading flag and the error differ.
    when (val onboarding = state.onboarding) {
        is OnboardingState.Step -> OnboardingDialog(
            onboarding.index, state.ownerDisplayName, false, null,
            viewModel::onboardingBack, viewModel::onboardingNext, viewModel::confirmEnableBuddies, viewModel::dismissOnboarding,
        )
        // Enabling reuses step 2 with loading on, so the confirm slot becomes a spinner and the
        // dismiss button disappears while this state lasts.
        OnboardingState.Enabling -> OnboardingDialog(
            2, state.ownerDisplayName, true, null,
            viewModel::onboardingBack, viewModel::onboardingNext, viewModel::confirmEnableBuddies, viewModel::dismissOnboarding,
        )
        // Shown past the last step, so Next leads back to step 2 to try again.
        is OnboardingState.Failed -> OnboardingDialog(
            3, state.ownerDisplayName, false, onboarding.message,
            viewModel::onboardingBack, viewModel::onboardingNext, viewModel::confirmEnableBuddies, viewModel::dismissOnboarding,
        )
        // A null handle is shown as an empty line.
        OnboardingState.Done -> OnboardingDoneDialog(state.sessionState.handle.orEmpty(), viewModel::dismissOnboarding)
        OnboardingState.Hidden -> Unit
    }

    // The dialog stays up while activeInviteCode is set; Copy only writes the code to the
    // clipboard and leaves closing to closeInvite.
    state.activeInviteCode?.let { invite ->
        val clipboard = LocalClipboardManager.current
        InviteCodeDialog(
            code = invite.code,
            expiresAt = invite.expiresAt,
            onCopy = { clipboard.setText(AnnotatedString(invite.code)) },
            onClose = viewModel::closeInvite,
        )
    }

    // Tapping outside and Cancel both go through BuddiesViewModelAction with selector 0, while
    // Disable calls disableBuddies directly.
    if (state.confirmDisable) {
        AlertDialog(
            onDismissRequest = BuddiesViewModelAction(viewModel, 0),
            title = { Text("Disable Buddies?") },
            text = {
                Text("This wipes your handle, buddy list, inbox, and all queued shares — both on this device and on the relay. You can re-enable later but you'll get a new handle and have to re-exchange invite codes.")
            },
            confirmButton = { TextButton(onClick = viewModel::disableBuddies) { Text("Disable") } },
            dismissButton = { TextButton(onClick = BuddiesViewModelAction(viewModel, 0)) { Text("Cancel") } },
        )
    }
}

/** Landing while Buddies is off: the owner-name hint when no name is set, and the way in. */
@Composable
fun DisabledLanding(ownerDisplayName: String, onOpenOnboarding: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Buddies see the owner name on every share, so a missing one is pointed out first.
        if (ownerDisplayName.isBlank()) {
            // The hint card does not block the button below; Enable stays available with a blank
            // name.
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text("Set your owner name first", style = MaterialTheme.typography.titleSmall)
                    Text(
                        "Settings → Owner → Display name. Buddies see this name on every share.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        Button(onClick = onOpenOnboarding, modifier = Modifier.fillMaxWidth()) { Text("Enable Buddies…") }
    }
}

/**
 * The three onboarding steps: 0 explains buddies, 1 lists what the relay stores, 2 names the
 * display name buddies see and asks to enable (with [error] under it when the last try failed).
 */
@Composable
fun OnboardingDialog(
    step: Int,
    ownerName: String,
    loading: Boolean,
    error: String?,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onEnable: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                when (step) {
                    // Only steps 0 and 1 have their own titles; step 2 and the Failed state's step
                    // 3 both fall to the else branch.
                    0 -> "What buddies are"
                    1 -> "What's collected"
                    else -> "Enable Buddies?"
                },
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The body uses the same split, so step 3 shows the step-2 text plus the error.
                when (step) {
                    0 -> {
                        Text(
                            "Buddies are other BassBuddy users you trust. They never see your catch log.",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            "You can share specific things with them: trip invites, brag cards, real-time catches during a shared trip, and personal-best announcements. Each share is an explicit one-tap action.",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    1 -> {
                        Text("When you enable Buddies, the relay at relay.example stores:", style = MaterialTheme.typography.bodyMedium)
                        Text("• a pseudonymous 6-character handle (no email, phone, or real name unless you set one)")
                        Text("• your buddy list + your shared items (deleted after 7 days)")
                        Text("• photo thumbnails for items that include a photo (≤300KB each)")
                        Text(
                            "You can wipe everything any time via Disable Buddies. Full privacy policy at relay.example/privacy.",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    else -> {
                        // ownerName is quoted as is, so a blank owner name reads as ("").
                        Text(
                            "Your buddies will see your display name (\"$ownerName\") on every share. You can change it in Settings → Owner at any time.",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // Only this branch renders error, so steps 0 and 1 ignore it.
                        if (error != null) {
                            Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        },
        confirmButton = {
            // A spinner while registering; step 2 enables, every other step moves on.
            if (loading) {
                // loading is tested before step, so Enabling (step 2 with loading) shows the
                // spinner rather than Enable, and Failed (step 3) shows Next.
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
            } else if (step == 2) {
                TextButton(onClick = onEnable) { Text("Enable Buddies") }
            } else {
                TextButton(onClick = onNext) { Text("Next") }
            }
        },
        dismissButton = {
            // Nothing while registering; step 0 closes onboarding, later steps go back.
            if (!loading) {
                // Step 3 from Failed also gets Back here.
                if (step == 0) {
                    TextButton(onClick = onDismiss) { Text("Not now") }
                } else {
                    TextButton(onClick = onBack) { Text("Back") }
                }
            }
        },
    )
}

/** Confirms registration and shows the handle the relay gave. */
@Composable
fun OnboardingDoneDialog(handle: String, onDismiss: () -> Unit) {
    // Only a Done button; tapping outside calls the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Buddies enabled") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("Your handle", style = MaterialTheme.typography.labelMedium)
                // Monospace keeps each character of the handle distinct and evenly spaced.
                Text(handle, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.titleLarge)
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Done") } },
    )
}

/** A freshly minted invite code with its expiry, to read out or copy. */
@Composable
fun InviteCodeDialog(code: String, expiresAt: String, onCopy: () -> Unit, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("Your invite code") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(code, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.headlineMedium)
                // expiresAt is the relay's time string. RelaySession.parseServerTime turns it into
                // the millisecond value Date takes, and fullDateFormatter prints it in the
                // device's time zone.
                Text(
                    "Expires ${fullDateFormatter.format(Date(RelaySession.parseServerTime(expiresAt)))}",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        confirmButton = { TextButton(onClick = onCopy) { Text("Copy") } },
        dismissButton = { TextButton(onClick = onClose) { Text("Close") } },
    )
}

/** Session card, then the My buddies / Inbox / Add buddy tabs. */
@Composable
fun EnabledContent(state: BuddiesUiState, viewModel: BuddiesViewModel) {
    // rememberSaveable keeps the selected tab across recreation such as rotation; 0 is My buddies,
    // 1 is Inbox and 2 is Add buddy.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Column(modifier = Modifier.fillMaxSize()) {
        // An empty handle shows as a dash in HandleCardContent; Disable goes through
        // BuddiesViewModelAction with selector 1.
        SessionHeader(
            handle = state.sessionState.handle.orEmpty(),
            subtitle = state.ownerDisplayName,
            onDisable = BuddiesViewModelAction(viewModel, 1),
        )
        TabRow(selectedTabIndex = tab) {
            // The first two labels come from EnabledContentLambda with the state and the tab
            // index; Add buddy has a fixed label.
            Tab(selected = tab == 0, onClick = { tab = 0 }, text = { EnabledContentLambda(state, 0)() })
            Tab(selected = tab == 1, onClick = { tab = 1 }, text = { EnabledContentLambda(state, 1)() })
            Tab(selected = tab == 2, onClick = { tab = 2 }, text = { Text("Add buddy") })
        }
        // Any index other than 0 or 1 falls through to Add buddy.
        when (tab) {
            0 -> MyBuddiesTab(state.buddies, viewModel)
            // The inbox gets the buddy list as well as its items.
            1 -> InboxTab(viewModel, state.inbox, state.buddies)
            else -> AddBuddyTab(state, viewModel)
        }
    }
}

/** Own handle with the way out (Disable). */
@Composable
fun SessionHeader(handle: String, subtitle: String, onDisable: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
    ) {
        HandleCardContent(onDisable, handle, subtitle) { Text("Disable") }
    }
}

/**
 * Declared on ColumnScope so it can sit directly inside the Card; the action label is passed as
 * the TextButton's content slot.
 */
@Composable
fun ColumnScope.HandleCardContent(
    onAction: () -> Unit,
    handle: String,
    subtitle: String,
    actionLabel: @Composable RowScope.() -> Unit,
) {
    Row(
        Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width left after the button, so long text wraps
        // instead of pushing the button off the row.
        Column(Modifier.weight(1f)) {
            Text("Your handle", style = MaterialTheme.typography.labelMedium)
            Text(
                handle.ifBlank { "—" },
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.titleLarge,
            )
            // The subtitle line is omitted when it is blank.
            if (subtitle.isNotBlank()) {
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
        TextButton(onClick = onAction, content = actionLabel)
    }
}

/** Show my code, and enter someone else's. */
@Composable
fun AddBuddyTab(state: BuddiesUiState, viewModel: BuddiesViewModel) {
    // Scrolls so both cards stay reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text("Show my code", style = MaterialTheme.typography.titleSmall)
                Text(
                    "Generate a 6-character code that someone else can enter on their device to add you as a buddy. Codes are single-use and expire in 24 hours.",
                    style = MaterialTheme.typography.bodySmall,
                )
                // This button only calls showMyCode; the invite dialog in BuddiesContent shows
                // whenever activeInviteCode is set.
                Button(onClick = viewModel::showMyCode, modifier = Modifier.fillMaxWidth()) { Text("Show my code") }
            }
        }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text("Enter their code", style = MaterialTheme.typography.titleSmall)
                Text("Got a code from another angler? Punch it in here to add them to your buddy list.", style = MaterialTheme.typography.bodySmall)
                val codeEntry = state.codeEntry
                // The field shows codeEntry.input from state rather than the keystrokes
                // themselves, so whatever updateCodeInput stores is what appears.
                OutlinedTextField(
                    value = codeEntry.input,
                    onValueChange = viewModel::updateCodeInput,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Invite code") },
                    isError = codeEntry.error != null,
                    singleLine = true,
                )
                // The error and success lines are independent, so both show if both are set.
                codeEntry.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
                codeEntry.success?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                // Submitting is allowed only when the code is exactly 6 characters and no request
                // is in flight. This also blocks double taps while the spinner shows.
                Button(
                    onClick = viewModel::submitInviteCode,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = codeEntry.input.length == 6 && !codeEntry.submitting,
                ) {
                    // For example, "AB12C" (5 characters) keeps the button off and "AB12CD" turns
                    // it on; during a submit, the spinner replaces the label.
                    if (codeEntry.submitting) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Add buddy")
                }
            }
        }
    }
}

/**
 * An empty list shows EmptyState and returns before the LazyColumn, so no list is composed.
 */
@Composable
fun MyBuddiesTab(list: List<BuddyProfile>, viewModel: BuddiesViewModel) {
    if (list.isEmpty()) {
        EmptyState("No buddies yet", "Show your code or enter a buddy's code under Add buddy.")
        return
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Keying rows by buddy id ties each row's remembered menu and dialog flags to that buddy,
        // not to its position, when the list changes.
        items(list, key = { it.id }) { buddy ->
            BuddyRow(buddy, { alias -> viewModel.setAlias(buddy, alias) }, { viewModel.removeBuddy(buddy) })
        }
    }
}

@Composable
fun EmptyState(title: String, body: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(body, style = MaterialTheme.typography.bodyMedium)
    }
}

/** One buddy: shown name and handle, with a menu to edit the local alias or remove the buddy. */
@Composable
fun BuddyRow(buddy: BuddyProfile, onAlias: (String?) -> Unit, onRemove: () -> Unit) {
    // These flags live only in this row's composition, so a row scrolled out of the LazyColumn and
    // back may start with all three closed.
    val menuOpen = remember { mutableStateOf(false) }
    val editAliasOpen = remember { mutableStateOf(false) }
    val confirmRemoveOpen = remember { mutableStateOf(false) }
    // The headline and supporting text both come from BuddyText, with selectors 2 and 1.
    ListItem(
        headlineContent = { BuddyText(buddy, 2)() },
        supportingContent = { BuddyText(buddy, 1)() },
        trailingContent = {
            Box {
                IconButton(onClick = { menuOpen.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "More") }
                DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    // The first item opens the alias editor and the second opens the remove
                    // confirmation.
                    BuddiesMenuItems(
                        menuOpen, editAliasOpen, confirmRemoveOpen,
                        { Text("Edit alias") }, { Icon(Icons.Filled.Edit, contentDescription = null) },
                        { Text("Remove") }, { Icon(Icons.Filled.Delete, contentDescription = null) },
                    )
                }
            }
        },
    )
    // Confirm hides the dialog first, then hands the alias (null when blank) to onAlias.
    if (editAliasOpen.value) {
        AliasDialog(
            initial = buddy.localAlias.orEmpty(),
            onDismiss = { editAliasOpen.value = false },
            onConfirm = { alias ->
                editAliasOpen.value = false
                onAlias(alias)
            },
        )
    }
    // The title comes from BuddyText with selector 0; Remove runs through CloseDialogThenRun with
    // onRemove and this dialog's flag.
    if (confirmRemoveOpen.value) {
        AlertDialog(
            onDismissRequest = { confirmRemoveOpen.value = false },
            title = { BuddyText(buddy, 0)() },
            text = { Text("They won't be able to send you anything new, and you won't be able to push to them.") },
            confirmButton = { TextButton(onClick = CloseDialogThenRun(onRemove, confirmRemoveOpen, 0)) { Text("Remove") } },
            dismissButton = { TextButton(onClick = { confirmRemoveOpen.value = false }) { Text("Cancel") } },
        )
    }
}

/**
 * A generic two-item menu that writes straight into the caller's MutableState flags, so the row's
 * own dialogs react to the clicks.
 */
@Composable
fun ColumnScope.BuddiesMenuItems(
    menuExpanded: MutableState<Boolean>,
    firstDialogVisible: MutableState<Boolean>,
    secondDialogVisible: MutableState<Boolean>,
    firstText: @Composable () -> Unit,
    firstIcon: @Composable () -> Unit,
    secondText: @Composable () -> Unit,
    secondIcon: @Composable () -> Unit,
) {
    // Each item closes the menu before showing its dialog, so the menu and dialog are not open
    // together.
    DropdownMenuItem(
        text = firstText,
        onClick = {
            menuExpanded.value = false
            firstDialogVisible.value = true
        },
        leadingIcon = firstIcon,
    )
    DropdownMenuItem(
        text = secondText,
        onClick = {
            menuExpanded.value = false
            secondDialogVisible.value = true
        },
        leadingIcon = secondIcon,
    )
}

/** Edits the private alias; a blank entry is passed on as null, which clears it. */
@Composable
fun AliasDialog(initial: String, onDismiss: () -> Unit, onConfirm: (String?) -> Unit) {
    // remember has no key, so initial is read only when the dialog enters composition; because
    // BuddyRow drops the dialog when it closes, each reopening starts from the current alias.
    val value = remember { mutableStateOf(initial) }
    // Whitespace-only input such as "  " becomes null; other text is passed untrimmed, so "Bob "
    // keeps its space.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Local alias") },
        text = {
            OutlinedTextField(
                value = value.value,
                onValueChange = { value.value = it },
                label = { Text("Alias") },
                singleLine = true,
            )
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(if (!value.value.isBlank()) value.value else null) }) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/** One line of what an inbox item carries, read from its payload by kind. */
@Composable
fun InboxPayloadSummary(item: InboxItem, nameOf: (String) -> String) {
    // Parsed once per payloadJson. Invalid JSON, or JSON that is not an object (the cast throws
    // inside runCatching), gives null, and nothing is drawn.
    val payload = remember(item.payloadJson) {
        runCatching { RelayClient.DEFAULT_JSON.parseToJsonElement(item.payloadJson) as JsonObject }.getOrNull()
    } ?: return
    // Missing keys, nested objects or arrays, and JSON null all give null; numbers come back as
    // their text.
    fun text(key: String) = (payload[key] as? JsonPrimitive)?.contentOrNull
    // Reads an epoch-millisecond string as a full date; a non-numeric value gives null.
    fun time(key: String) = text(key)?.toLongOrNull()?.let { fullDateFormatter.format(Date(it)) }
    // Missing fields drop out of listOfNotNull before joining, so species "Largemouth", length_cm
    // 42 and no lure or weight give "Largemouth · 42 cm". trip_invite_response and buddy_added
    // fall back to the item's fromHandle when the payload lacks a handle; trip_started and
    // trip_ended give null without a valid time, and unknown kinds always give null.
    val summary = when (item.kind) {
        "catch_alert" -> listOfNotNull(
            text("species"),
            text("length_cm")?.let { "$it cm" },
            text("weight_kg")?.let { "$it kg" },
            text("lure_name")?.let { "on $it" },
            text("caught_at_epoch_ms")?.toLongOrNull()?.let { "at ${timeFormatter.format(Date(it))}" },
        ).joinToString(" · ")
        "trip_invite" -> listOfNotNull(
            text("water_name"),
            time("planned_at_epoch_ms"),
            text("meet_point_note")?.let { "Meet: $it" },
        ).joinToString(" · ")
        "trip_invite_response" -> "${nameOf(text("buddy_handle") ?: item.fromHandle)}: ${text("response").orEmpty()}"
        "buddy_added" -> "${text("display_name") ?: nameOf(text("handle") ?: item.fromHandle)} is now your buddy."
        "trip_started" -> time("started_at_epoch_ms")?.let { "Started $it" }
        "trip_ended" -> time("ended_at_epoch_ms")?.let { "Ended $it" }
        else -> null
    }
    // A catch_alert with none of its fields joins to an empty string, which is skipped here just
    // like null.
    if (!summary.isNullOrBlank()) {
        Text(summary, style = MaterialTheme.typography.bodyMedium)
    }
}
