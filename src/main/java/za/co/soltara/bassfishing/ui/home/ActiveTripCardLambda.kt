/*
 * Bundles four Compose content blocks into one callable object and draws the block chosen by
 * classId. Block 0 is an active trip card with status chips, live-sharing switches and trip
 * actions. Block 1 is a row of share, retailer, delete and photo buttons for a catch. Block 2
 * fills a dropdown with recent lures and then the unhidden catalog, and the last block is a rod
 * card showing its rigged lure and line. Each constructor stores its six arguments in the same six
 * untyped fields, and invoke casts them back according to classId.
 */
package za.co.soltara.bassfishing.ui.home

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailUiState
import za.co.soltara.bassfishing.ui.catchentry.LureSuggestionRow

/**
 * Implements a three-argument function whose invoke receives a layout scope, a Composer and an Int
 * flags value. Only classId 0, 1 and 2 have a branch of their own; any other value, including the
 * 3 set by the rod constructor, runs the rod card branch.
 */
class ActiveTripCardLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Set once by the constructor and never changed. It alone selects the branch of invoke, so it
     * must match the constructor that filled the slots below.
     */
    val classId: Int
    /**
     * This field and the next five are shared slots. Their names fit only the trip card, and the
     * other constructors store unrelated values in them, as noted at each constructor. Read
     * outside the matching branch, a slot holds a value of a different type.
     */
    val summary: Any?
    val onOpenReport: Any?
    val onLogCatch: Any?
    val onToggleLiveSharing: Any?
    val onEndOrLeave: Any?
    val onToggleBgLiveSharing: Any?

    constructor(
        summary: ActiveTripSummary,
        onOpenReport: Function0<Unit>,
        onToggleLiveSharing: Function1<*, Unit>,
        onToggleBgLiveSharing: Function1<*, Unit>,
        onLogCatch: Function0<Unit>,
        onEndOrLeave: Function0<Unit>,
    ) : super() {
        // Trip card mode: each slot holds the argument of the same name.
        this.classId = 0
        this.summary = summary
        this.onOpenReport = onOpenReport
        this.onToggleLiveSharing = onToggleLiveSharing
        this.onToggleBgLiveSharing = onToggleBgLiveSharing
        this.onLogCatch = onLogCatch
        this.onEndOrLeave = onEndOrLeave
    }

    /**
     * invoke only ever sets the three flags passed here to true; nothing in this class sets them
     * back to false.
     */
    constructor(
        scope: CoroutineScope,
        uiState: MutableState<CatchDetailUiState>,
        context: Context,
        showRetailerPicker: MutableState<Boolean>,
        showDeleteConfirm: MutableState<Boolean>,
        showPhotoPreview: MutableState<Boolean>,
    ) : super() {
        // Slots: summary holds the scope, onOpenReport the UI state, onLogCatch the Context,
        // onEndOrLeave the retailer picker flag, onToggleLiveSharing the delete confirm flag and
        // onToggleBgLiveSharing the photo preview flag.
        this.classId = 1
        this.summary = scope
        this.onOpenReport = uiState
        this.onLogCatch = context
        this.onEndOrLeave = showRetailerPicker
        this.onToggleLiveSharing = showDeleteConfirm
        this.onToggleBgLiveSharing = showPhotoPreview
    }

    /**
     * lure and line may each be null, and which of them is present decides which chips the rod
     * card draws.
     */
    constructor(
        rod: Rod,
        lure: Lure?,
        line: Line?,
        onThumbnailClick: Function1<*, Unit>,
        onOpenLines: Function0<Unit>,
        onSuggestLure: Function0<Unit>,
    ) : super() {
        // classId 3 has no branch of its own and reaches the else branch. Slots: summary holds the
        // rod, onEndOrLeave the lure, onToggleBgLiveSharing the line, onToggleLiveSharing the
        // thumbnail callback, onOpenReport the lines callback and onLogCatch the suggestion
        // callback.
        this.classId = 3
        this.summary = rod
        this.onEndOrLeave = lure
        this.onToggleBgLiveSharing = line
        this.onToggleLiveSharing = onThumbnailClick
        this.onOpenReport = onOpenLines
        this.onLogCatch = onSuggestLure
    }

    /**
     * rowsByLureId is read only for hit counts, and hiddenIds filters only the full list, not the
     * recent one.
     */
    constructor(
        recentLures: ArrayList<Lure>,
        allLures: List<Lure>,
        rowsByLureId: LinkedHashMap<Long?, LureSuggestionRow>,
        onSelect: Function1<Lure, Unit>,
        expanded: MutableState<Boolean>,
        hiddenIds: Set<Long?>,
    ) : super() {
        // Slots: summary holds recentLures, onOpenReport allLures, onLogCatch rowsByLureId,
        // onToggleLiveSharing onSelect, onEndOrLeave expanded and onToggleBgLiveSharing hiddenIds.
        this.classId = 2
        this.summary = recentLures
        this.onOpenReport = allLures
        this.onLogCatch = rowsByLureId
        this.onToggleLiveSharing = onSelect
        this.onEndOrLeave = expanded
        this.onToggleBgLiveSharing = hiddenIds
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Unit {
        // Each branch casts the shared slots back to the types its constructor stored. If classId
        // and the stored values did not match, these casts would throw ClassCastException.
        when (classId) {
            0 -> {
                val p1 = p1 as ColumnScope
                val p2 = p2 as Composer
                val p3 = p3 as Int
                // The infix and binds tighter than ==, so this tests (p3 and 0x11) == 0x10,
                // meaning bit 0x10 is set and bit 0x01 is clear. For p3 = 0x10 the body is skipped
                // when the Composer reports skipping; for p3 = 0x11 or 0x00 it is always drawn.
                // skipToGroupEnd moves the Composer past this group's content.
                if (p3 and 0x11 == 0x10 && p2.skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                val summary = summary as ActiveTripSummary
                // The slot was stored as Function1<*, Unit>, so the cast to a Boolean parameter is
                // unchecked. It matches Switch's onCheckedChange, which passes the new checked
                // value.
                val onToggleLiveSharing = onToggleLiveSharing as Function1<Boolean, Unit>
                val onToggleBgLiveSharing = onToggleBgLiveSharing as Function1<Boolean, Unit>
                val onOpenReport = onOpenReport as Function0<Unit>
                val onEndOrLeave = onEndOrLeave as Function0<Unit>
                val onLogCatch = onLogCatch as Function0<Unit>
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text("Active trip", style = MaterialTheme.typography.labelMedium)
                    Text(
                        summary.locationName,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Both chips have empty click handlers, so they only display the weather
                        // summary and the closest station label.
                        AssistChip(onClick = {}, label = { Text(summary.weatherSummary) })
                        AssistChip(onClick = {}, label = { Text(summary.closestStationLabel) })
                        // The "On" chip follows isLiveSharingEnabled, the same flag that drives
                        // the first switch below.
                        if (summary.isLiveSharingEnabled) {
                            AssistChip(
                                onClick = {},
                                label = { Text("On") },
                                // Decorative indicator — no action.
                            )
                        }
                    }
                    // Started time + live-sharing toggles
                    Text(
                        "Started " + timeFormat.format(Date(summary.startAt)),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Live-sharing toggle, only shown when the trip allows it.
                    if (summary.canShareLive) {
                        // This whole block requires canShareLive. When it is false, neither switch
                        // is shown, whatever the sharing flags hold.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // weight(1f) gives the text column all the width the Switch leaves.
                            // Together with fillMaxWidth on the row, this keeps the Switch at the
                            // right edge.
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    "Share live location",
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                                Text(
                                    "Pushes your location to buddies in this trip every 60s while the app is open.",
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                            // The switch shows the summary's flag and only reports changes through
                            // the callback. It moves only when the value read from summary
                            // changes.
                            Switch(
                                checked = summary.isLiveSharingEnabled,
                                onCheckedChange = onToggleLiveSharing,
                            )
                        }
                        // The background switch appears only when canShareLive and
                        // isLiveSharingEnabled are both true. Turning the main switch off hides
                        // it, but nothing here clears bgLiveSharingEnabled.
                        if (summary.isLiveSharingEnabled) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        "Continue when phone is locked",
                                        style = MaterialTheme.typography.bodyMedium,
                                    )
                                    Text(
                                        "Adds a 15-min background push so location keeps flowing while the app's in the background. Uses extra battery.",
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                                Switch(
                                    checked = summary.bgLiveSharingEnabled,
                                    onCheckedChange = onToggleBgLiveSharing,
                                )
                            }
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Button(onClick = onLogCatch) { Text("Log catch here") }
                        OutlinedButton(onClick = onEndOrLeave) {
                            // Context-aware action label:
                            // - Hosting (buddies or pending invites) → "End trip".
                            // - Otherwise → "Leave".
                            val hostingSomething = summary.buddies.isNotEmpty() ||
                                summary.pendingBuddies.isNotEmpty()
                            // Example: no buddies and one pending buddy gives "End trip", while
                            // both lists empty gives "Leave". Only the label differs; the same
                            // onEndOrLeave runs in both cases.
                            Text(if (hostingSomething) "End trip" else "Leave")
                        }
                    }
                    // Report sits in its own row beneath the catch and end buttons.
                    OutlinedButton(onClick = onOpenReport) { Text("Report") }
                }
                return
            }
            1 -> {
                val p1 = p1 as RowScope
                val p2 = p2 as Composer
                val p3 = p3 as Int
                if (p3 and 0x11 == 0x10 && p2.skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                // The slot was stored as a MutableState but is read here through State, because
                // this block only reads the UI state.
                val uiState = onOpenReport as State<CatchDetailUiState>
                val showRetailerPicker = onEndOrLeave as MutableState<Boolean>
                val showDeleteConfirm = onToggleLiveSharing as MutableState<Boolean>
                val showPhotoPreview = onToggleBgLiveSharing as MutableState<Boolean>
                // The Context is used only to start the share chooser.
                val context = onLogCatch as Context
                // Captured during composition, so the share click sends the catch_ from this
                // composition and not a later one.
                val fishCatch = uiState.value.catch_
                // An ACTION_SEND intent of type text/plain, wrapped in a chooser, lets the user
                // pick any app that accepts shared text. The subject and the body text go in as
                // extras.
                IconButton(
                    enabled = uiState.value.catch_ != null,
                    onClick = {
                        val text = fishCatch?.toShareText().orEmpty()
                        val send = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, "Bassia catch")
                            putExtra(Intent.EXTRA_TEXT, text)
                        }
                        context.startActivity(
                            Intent.createChooser(send, "Share catch")
                        )
                    },
                ) { Icon(Icons.Filled.Share, "Share") }
                // This button only sets showRetailerPicker to true; this block draws no picker
                // itself.
                IconButton(
                    enabled = uiState.value.catch_ != null,
                    onClick = { showRetailerPicker.value = true },
                ) { Icon(Icons.Filled.ShoppingBag, "Treat in") }
                // Like the share and retailer buttons, this is disabled while catch_ is null, and
                // it only sets showDeleteConfirm.
                IconButton(
                    enabled = uiState.value.catch_ != null,
                    onClick = { showDeleteConfirm.value = true },
                ) { Icon(Icons.Filled.Delete, "Delete") }
                // Unlike the other three buttons, this one has no enabled condition, so it stays
                // active even when catch_ is null.
                IconButton(
                    onClick = { showPhotoPreview.value = true },
                ) { Icon(Icons.Filled.PhotoCamera, "Edit photo") }
                return
            }
            2 -> {
                val p1 = p1 as ColumnScope
                val p2 = p2 as Composer
                val p3 = p3 as Int
                if (p3 and 0x11 == 0x10 && p2.skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                // Stored as an ArrayList and read here as a List.
                val recentLures = summary as List<Lure>
                val allLures = onOpenReport as List<Lure>
                val rowsByLureId = onLogCatch as Map<Long?, LureSuggestionRow>
                val onSelect = onToggleLiveSharing as (Lure) -> Unit
                val expanded = onEndOrLeave as MutableState<Boolean>
                val hiddenIds = onToggleBgLiveSharing as Set<Long?>
                // Recently-used section, only shown when there's history.
                if (recentLures.isNotEmpty()) {
                    // The header item is disabled and has an empty click handler, so it serves
                    // only as a label.
                    DropdownMenuItem(
                        text = {
                            Text(
                                "Recent",
                                style = MaterialTheme.typography.labelMedium,
                            )
                        },
                        onClick = {},
                        enabled = false,
                    )
                    for (lure in recentLures) {
                        // A lure with no row in rowsByLureId counts as 0 hits, the same as a row
                        // whose hitCount is 0.
                        val row = rowsByLureId[lure.id]
                        val hitCount = row?.hitCount ?: 0
                        // Example: a lure named "Spinner" with hitCount 1 gives "Spinner  ·  1
                        // catch", with 3 gives "Spinner  ·  3 catches", and with 0 gives just
                        // "Spinner".
                        val label = buildString {
                            append(lure.name)
                            if (hitCount > 0) {
                                append("  ")
                                append("·  ")
                                append(hitCount)
                                append(if (hitCount == 1) " catch" else " catches")
                            }
                        }
                        // Choosing a lure reports it through onSelect and then sets expanded to
                        // false.
                        DropdownMenuItem(
                            text = { Text(label) },
                            onClick = {
                                onSelect(lure)
                                expanded.value = false
                            },
                        )
                    }
                    // The divider is drawn only with the recent section. An empty recent list goes
                    // straight to the full list.
                    HorizontalDivider()
                }
                // Full catalog, minus the hidden lure ids.
                val filtered = allLures
                    .filter { it.id !in hiddenIds }
                // The full list drops ids in hiddenIds, but the recent section is not filtered. So
                // a hidden lure can still appear under Recent, and a recent lure appears here too
                // unless hidden. A lure with a null id is dropped only if hiddenIds contains null.
                for (lure in filtered) {
                    DropdownMenuItem(
                        text = {
                            Column {
                                // A name that is empty or only whitespace is shown as "(unnamed)".
                                // The recent section above prints the raw name instead.
                                Text(
                                    if (lure.name.isBlank()) "(unnamed)" else lure.name,
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                                Text(lure.lureType + " · " + lure.colour)
                                // Adds a small gap below the two text lines of each catalog item.
                                Spacer(Modifier.height(2.dp))
                            }
                        },
                        onClick = {
                            onSelect(lure)
                            expanded.value = false
                        },
                        )
                
                }
                return
            }
            else -> {
                val p1 = p1 as ColumnScope
                val p2 = p2 as Composer
                val p3 = p3 as Int
                if (p3 and 0x11 == 0x10 && p2.skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                // Casts the slots back as stored by the rod constructor. Either the lure or the
                // line cast may yield null.
                val rod = summary as Rod
                val currentLure = onEndOrLeave as Lure?
                val currentLine = onToggleBgLiveSharing as Line?
                val onThumbnailClick = onToggleLiveSharing as (String) -> Unit
                val onOpenLines = onOpenReport as () -> Unit
                val onSuggestLure = onLogCatch as () -> Unit
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(rod.name, style = MaterialTheme.typography.titleMedium)
                    // Null brand or model values are dropped. Both set gives "brand · model", one
                    // set gives just that value, and both null hides the line through the blank
                    // check.
                    val rigDesc = listOf(rod.brand, rod.model)
                        .filterNotNull()
                        .joinToString(" · ")
                    if (rigDesc.isNotBlank()) {
                        Text(
                            rigDesc,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Lure + line chips, beneath the rod identity.
                    // Either may be null — render neither, or one,
                    // or both as appropriate.
                    if (currentLure != null) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The thumbnail is drawn at 40 dp and receives the lure's photoPath
                            // together with the click callback.
                            LureThumbnail(
                                currentLure.photoPath,
                                40.dp,
                                onThumbnailClick,
                            )
                            AssistChip(
                                onClick = {},
                                label = { 
                                    Column {
                                        // The ifBlank fallback gives the same "(unnamed)" label as
                                        // the dropdown's catalog list.
                                        Text(currentLure.name.ifBlank { "(unnamed)" })
                                        Text(currentLure.lureType + " · " + currentLure.colour)
                                    }
                                },
                            )
                        }
                    }
                    if (currentLine != null) {
                        // Show brand/model only when set.
                        val brandModel = listOfNotNull(
                            currentLine.brand,
                            currentLine.model,
                        ).joinToString(" ")
                        // The metres on the reel come from the rod, not the line.
                        val reelMetres = rod.currentLineMetres
                        // Example: brand "Alpha", no model, poundTest 12 and 45.7 metres on the
                        // rod gives "Line: Alpha · 12lb <lineType> · 45m on reel". toInt drops the
                        // fraction rather than rounding.
                        val text = buildString {
                            append("Line: ")
                            if (brandModel.isNotBlank()) {
                                append(brandModel)
                                append(" · ")
                            }
                            append("${currentLine.poundTest}lb ${currentLine.lineType}")
                            if (reelMetres != null) {
                                append(" · ${reelMetres.toInt()}m on reel")
                            }
                        }
                        AssistChip(
                            onClick = {},
                            label = { Text(text) },
                        )
                    }
                    // The placeholder appears only when both the lure and the line are null;
                    // either one being present suppresses it.
                    if (currentLure == null && currentLine == null) {
                        Text(
                            "No setup rigged",
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Action row: lines, then lure suggestion.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The Lines and Suggest lure buttons are always shown, whatever is rigged.
                        TextButton(onClick = onOpenLines) { Text("Lines") }
                        TextButton(onClick = onSuggestLure) { Text("Suggest lure") }
                    }
                }
                return
            }
        }
    }
}
