/*
 * Draws the Home screen from a HomeUiState plus the active-trip summary and any pending maps
 * share, all passed in by the caller. Every tap goes back out through the navigation and action
 * callbacks, so these composables keep no data of their own apart from the saved flag that hides
 * the update banner. HomeContent stacks the cards in one scrolling column and chooses which appear
 * from nullable or empty fields, while each card function below renders one value type. timeFormat
 * and formatClock give every clock time here as HH:mm.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import za.co.soltara.bassfishing.core.BiteRating
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.core.SolunarReport

/**
 * Built once, when this file's class is first loaded, so it keeps the default locale and time zone
 * of that moment. HH is the 24-hour field, 00 to 23, so 18:05 never renders as 6:05.
 */
val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

/** Clock time of an instant in the device's zone, e.g. "06:42". */
fun formatClock(instant: Instant): String = timeFormat.format(Date(instant.toEpochMilli()))

/**
 * The Home screen's body: top bar with settings, the maps-share banner, the active trip (or a
 * button to start one), the update banner, the home location's solunar card and bite rating,
 * on-this-day and suggested lures, then the menu to every screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeContent(
    state: HomeUiState,
    activeTrip: ActiveTripSummary?,
    mapsShare: PlaceMatch?,
    onNavigateToStartTrip: () -> Unit,
    onNavigateToCatchEntry: (Long) -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToLocations: () -> Unit,
    onNavigateToTackle: () -> Unit,
    onNavigateToBuddies: () -> Unit,
    onNavigateToShoppingList: () -> Unit,
    onNavigateToTrip: () -> Unit,
    onNavigateToStats: () -> Unit,
    onNavigateToMap: () -> Unit,
    onNavigateToManual: () -> Unit,
    onNavigateToTripRecap: (Long) -> Unit,
    onEndTrip: (Long) -> Unit,
    onLeaveTrip: (Long) -> Unit,
    onSetLiveSharing: (Long, Boolean) -> Unit,
    onSetBgLiveSharing: (Long, Boolean) -> Unit,
    onOpenDownload: () -> Unit,
    onDismissMapsShare: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // "Hide" dismisses the update banner until the screen is recreated.
    var updateHidden by rememberSaveable { mutableStateOf(false) }
    // In the content column, Scaffold's padding comes before verticalScroll and the 16 dp padding
    // comes after it. The column therefore starts below the top bar, while the inner margin
    // scrolls along with the cards.
    Scaffold(
        modifier = modifier,
        topBar = {
            // Title and action icons take onPrimaryContainer so they stay readable on the
            // primaryContainer background.
            TopAppBar(
                title = { Text("BassBuddy") },
                actions = {
                    IconButton(onClick = onNavigateToSettings) {
                        // Settings is the only top-bar action. The home-location hint further down
                        // points the user here only by its text, because that card has no button.
                        Icon(Icons.Filled.Settings, contentDescription = "Settings")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                ),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The banner is drawn while the caller passes a non-null mapsShare. Neither button
            // clears it here, so it stays until the caller's value turns null.
            if (mapsShare != null) {
                // Add as location is wired to onNavigateToLocations, which takes no arguments, so
                // this call does not hand the match over.
                MapsShareBanner(mapsShare, onNavigateToLocations, onDismissMapsShare)
            }
            // Counts are printed as they are, with a fixed plural, so a single trip reads "1
            // trips". For example, counts of 3 and 12 give "<owner> · 3 trips · 12 catches".
            Text(
                "${state.ownerName} · ${state.tripCount} trips · ${state.catchCount} catches",
                style = MaterialTheme.typography.bodyMedium,
            )
            // The card is driven by the activeTrip parameter, not by state.activeTrip. The two are
            // only looked at together in the else branch below.
            if (activeTrip != null) {
                // An external (buddy's) trip is left rather than ended.
                ActiveTripCard(
                    summary = activeTrip,
                    onEndOrLeave = {
                        if (activeTrip.isExternal) onLeaveTrip(activeTrip.tripId) else onEndTrip(activeTrip.tripId)
                    },
                    onLogCatch = HomeScreenTripClickLambda(onNavigateToCatchEntry, activeTrip, 0),
                    onOpenReport = HomeScreenTripClickLambda(onNavigateToTripRecap, activeTrip, 1),
                    onToggleLiveSharing = { onSetLiveSharing(activeTrip.tripId, it) },
                    onToggleBgLiveSharing = { onSetBgLiveSharing(activeTrip.tripId, it) },
                )
            } else if (state.activeTrip == null) {
                // The start button needs both the summary parameter and state.activeTrip to be
                // null. If the state already holds a trip but no summary has been passed, neither
                // the card nor the button is drawn.
                Button(onClick = onNavigateToStartTrip, modifier = Modifier.fillMaxWidth()) {
                    Text("Start a trip")
                }
            }
            // Read into a local so that the null check and the banner use one stable value.
            val update = state.updateAvailable
            // The hidden flag lives only in rememberSaveable here and state.updateAvailable is
            // left untouched, so the banner returns whenever that saved flag is lost.
            if (update != null && !updateHidden) {
                UpdateBanner(update, onOpenDownload)
                // Hide sits below the banner card rather than inside it, and it appears and
                // disappears together with the banner.
                TextButton(onClick = { updateHidden = true }) { Text("Hide") }
            }
            // Read into a local for the same reason as update: one value for the check and the
            // card.
            val solunar = state.solunar
            if (solunar != null) {
                SolunarCard(solunar)
            } else if (state.noHomeLocation) {
                // This hint card shows only when there is no solunar report and noHomeLocation is
                // set. When both are absent, nothing takes this slot.
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            "Set your home location in Settings to see sunrise, moon phase, and bite windows.",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
            // A null biteRating draws no card. The let passes the non-null rating straight to the
            // card.
            state.biteRating?.let { BiteRatingCard(it) }
            // An empty list hides the card, so it never shows just its title.
            if (state.onThisDay.isNotEmpty()) {
                OnThisDayCard(state.onThisDay)
            }
            // During cold start the card shows even with no items, because it then carries the
            // catch-count note. Outside cold start, an empty list hides it.
            if (state.lureSuggestions.coldStart || state.lureSuggestions.items.isNotEmpty()) {
                SuggestedLuresCard(state.lureSuggestions)
            }
            // All menu rows share one card in a fixed order, and each row only calls its own
            // callback.
            Card(modifier = Modifier.fillMaxWidth()) {
                HomeMenuItem("Trips", "Past trips and their catches", onNavigateToTrip) {
                    Icon(Icons.AutoMirrored.Filled.List, contentDescription = null)
                }
                HomeMenuItem("Locations", "Water bodies and access points", onNavigateToLocations) {
                    Icon(Icons.Filled.Place, contentDescription = null)
                }
                // Buddies is the only row with a trailing slot. The other rows pass none, so
                // ListItem leaves that side empty.
                HomeMenuItem(
                    "Buddies",
                    "Relay handle, invite codes, inbox",
                    onNavigateToBuddies,
                    trailing = {
                        // The badge appears only when buddies are enabled and the unread count is
                        // above zero.
                        if (state.buddiesEnabled && state.unreadBuddyCount > 0) {
                            // The count is printed in full with no cap, so 120 shows as "120".
                            Badge { Text(state.unreadBuddyCount.toString()) }
                        }
                    },
                ) {
                    Icon(Icons.Filled.Person, contentDescription = null)
                }
                HomeMenuItem("Tackle", "Rods, lures, lines", onNavigateToTackle) {
                    Icon(Icons.Filled.Star, contentDescription = null)
                }
                HomeMenuItem("Shopping list", "Low-stock lures + manual items", onNavigateToShoppingList) {
                    Icon(Icons.Filled.ShoppingCart, contentDescription = null)
                }
                HomeMenuItem("Stats", "Totals, PBs, top lures and waters", onNavigateToStats) {
                    Icon(Icons.Filled.BarChart, contentDescription = null)
                }
                // Catch map reuses the Place icon of the Locations row, so the two rows differ
                // only by their text.
                HomeMenuItem("Catch map", "Where you've been catching fish", onNavigateToMap) {
                    Icon(Icons.Filled.Place, contentDescription = null)
                }
                HomeMenuItem("User manual", "How everything works, in one screen", onNavigateToManual) {
                    Icon(Icons.AutoMirrored.Filled.MenuBook, contentDescription = null)
                }
            }
        }
    }
}

/** One menu row; the whole row width is the tap target. */
@Composable
private fun HomeMenuItem(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
    icon: @Composable () -> Unit,
) {
    // ListItem gets no click parameter here, so clickable is chained after fillMaxWidth to make
    // the full-width row the target. A null trailing leaves the trailing slot empty.
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(subtitle) },
        leadingContent = icon,
        trailingContent = trailing,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
    )
}

/**
 * The running trip: water, angling mode, catch count, start time, the live-sharing switches (only
 * when the trip can share live), log a catch, end or leave, and the trip report.
 */
@Composable
fun ActiveTripCard(
    summary: ActiveTripSummary,
    onEndOrLeave: () -> Unit,
    onLogCatch: () -> Unit,
    onOpenReport: () -> Unit,
    onToggleLiveSharing: (Boolean) -> Unit,
    onToggleBgLiveSharing: (Boolean) -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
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
                // The chips get an empty onClick, so tapping them does nothing. They only show the
                // angling mode and the catch count, for example "4 catches".
                AssistChip(onClick = {}, label = { Text(summary.anglingMode) })
                AssistChip(onClick = {}, label = { Text("${summary.catchCount} catches") })
                // This chip appears only while live sharing is on. It duplicates the switch state
                // below as a glanceable badge.
                if (summary.isLiveSharingEnabled) {
                    AssistChip(onClick = {}, label = { Text("\uD83D\uDEF0\uFE0F Live") })
                }
            }
            // startAt is passed to Date(Long), so it is in epoch milliseconds. Only HH:mm is
            // shown, so a trip begun on an earlier day shows no date.
            Text(
                "Started " + timeFormat.format(Date(summary.startAt)),
                style = MaterialTheme.typography.bodySmall,
            )
            // Live-sharing toggle, only shown when the trip allows it.
            if (summary.canShareLive) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // weight(1f) lets the text take the leftover width, which keeps the switch at
                    // the row's end however far the text wraps.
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
                    // The switch shows summary.isLiveSharingEnabled and only reports the tap. Its
                    // position changes once the caller passes a new summary.
                    Switch(
                        checked = summary.isLiveSharingEnabled,
                        onCheckedChange = onToggleLiveSharing,
                    )
                }
                // The background option appears only when live sharing is already on. Turning
                // sharing off hides it; the view model clears the background flag with it.
                if (summary.isLiveSharingEnabled) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Same layout as the row above: the weighted text column keeps the second
                        // switch aligned under the first.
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
                        // This switch is hoisted the same way: bgLiveSharingEnabled changes only
                        // through onToggleBgLiveSharing and a new summary.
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
                // The buttons pass no id. onLogCatch and onOpenReport already carry the trip,
                // because HomeContent builds them from activeTrip.
                Button(onClick = onLogCatch) { Text("Log catch") }
                // An external trip is left rather than ended, so the label changes with
                // isExternal.
                OutlinedButton(onClick = onEndOrLeave) {
                    Text(if (summary.isExternal) "Leave trip" else "End trip")
                }
            }
            // The report button sits on its own line below the action row.
            OutlinedButton(onClick = onOpenReport) { Text("Trip report") }
        }
    }
}

/** Sun times, moon phase and today's major and minor bite windows at the home location. */
@Composable
fun SolunarCard(report: SolunarReport) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                "Today's bite windows",
                style = MaterialTheme.typography.titleSmall,
            )
            // For example, 73 shows as "<phase name> · 73% illuminated". The percentage is printed
            // as given, with no rounding here.
            Text(
                "${report.moonPhase.displayName} · ${report.moonIlluminationPct}% illuminated",
                style = MaterialTheme.typography.bodyMedium,
            )
            // A null sunrise or sunset shows a dash while the other time still renders.
            Text(
                "Sunrise ${report.sunrise?.let { formatClock(it) } ?: "—"} · Sunset ${report.sunset?.let { formatClock(it) } ?: "—"}",
                style = MaterialTheme.typography.bodySmall,
            )
            // An empty list hides the whole Major row rather than printing an empty label.
            if (report.majorWindows.isNotEmpty()) {
                // Each window is printed as start–end in formatClock's HH:mm, with windows joined
                // by " · ", for example "Major: 05:40–07:40 · 18:10–20:10". A window that crosses
                // midnight reads like "23:30–01:30".
                Text(
                    "Major: ${report.majorWindows.joinToString(" · ") { "${formatClock(it.start)}–${formatClock(it.end)}" }}",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Minor windows use the same format and are hidden the same way when the list is
            // empty.
            if (report.minorWindows.isNotEmpty()) {
                Text(
                    "Minor: ${report.minorWindows.joinToString(" · ") { "${formatClock(it.start)}–${formatClock(it.end)}" }}",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** Today's stars (0..5) and the reasons behind them, on the tertiary container colour. */
@Composable
fun BiteRatingCard(rating: BiteRating) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiaryContainer),
    ) {
        // repeat needs 5 - stars to be zero or more and stars to be non-negative. A stars value
        // outside 0..5 therefore makes the star line throw instead of rendering.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                "Today's bite rating",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onTertiaryContainer,
            )
            // For example, 3 renders as "★★★☆☆  (3/5)".
            Text(
                text = "${"★".repeat(rating.stars)}${"☆".repeat(5 - rating.stars)}  (${rating.stars}/5)",
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onTertiaryContainer,
            )
            // With no reasons, a fixed sentence is shown. Otherwise the reasons are joined and
            // only the first character of the joined text is uppercased.
            Text(
                text = rating.reasons.takeIf { it.isNotEmpty() }
                    ?.joinToString(" · ")
                    ?.replaceFirstChar { it.uppercase() }
                    ?: "Conditions look unremarkable — neither a great nor terrible day",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onTertiaryContainer,
            )
        }
    }
}

/** Catches made on today's date in earlier years, with their hero photo when there is one. */
@Composable
fun OnThisDayCard(items: List<OnThisDayItem>) {
    // The context is read once and used for the image requests of every row.
    val context = LocalContext.current
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("On this day", style = MaterialTheme.typography.titleSmall)
            // Dividers go only between items, so a single item draws none.
            items.forEachIndexed { idx, item ->
                if (idx > 0) HorizontalDivider()
                // For example, 42.0 cm and 1.5 kg give " · 42.0cm / 1.50kg", and neither measure
                // gives "".
                val measures = listOfNotNull(
                    item.lengthCm?.let { String.format("%.1fcm", it) },
                    item.weightKg?.let { String.format("%.2fkg", it) },
                )
                // The " · " prefix lets this text join the year and species line directly.
                // String.format uses the default locale, so the decimal mark follows the device,
                // for example "42,0cm".
                val record = if (measures.isEmpty()) "" else " · " + measures.joinToString(" / ")
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Thumbnail {
                        val photoPath = item.heroPhotoPath
                        // Copied to a local so the null check smart-casts. With no path, the fish
                        // emoji fills the thumbnail instead.
                        if (photoPath != null) {
                            // Coil loads the image from the file on disk and crossfades it in once
                            // it is ready. Crop fills the 56 dp square and cuts off whatever
                            // overflows.
                            AsyncImage(
                                model = ImageRequest.Builder(context).data(File(photoPath)).crossfade(true).build(),
                                contentDescription = "Catch photo",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        } else {
                            Text("🐟", style = MaterialTheme.typography.titleMedium)
                        }
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        // For example, year 2019 with both measures gives "2019 · <species> ·
                        // 42.0cm / 1.50kg", and with no measures just "2019 · <species>".
                        Text("${item.year} · ${item.species}$record", style = MaterialTheme.typography.bodyLarge)
                        // Empty when neither lure nor water is known, and then no detail line is
                        // drawn.
                        val details = listOfNotNull(
                            item.lureName?.let { "Lure: $it" },
                            item.waterName?.let { "Water: $it" },
                        ).joinToString(" · ")
                        // isNotBlank also drops the line when the join yields an empty string.
                        if (details.isNotBlank()) Text(details, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** Lures that caught in conditions like today's at home, or a note while too few catches exist. */
@Composable
fun SuggestedLuresCard(state: LureSuggestionsState) {
    // As in OnThisDayCard, one context serves the image request of every suggestion row.
    val context = LocalContext.current
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("Suggested lures", style = MaterialTheme.typography.titleSmall)
            // coldStart takes priority over items: while it is set, no items are drawn even if
            // some are present.
            if (state.coldStart) {
                // The 20 in the text is fixed here. coerceAtLeast(0) turns a negative
                // ownerCatchCount into 0, so -1 reads "currently 0".
                Text(
                    "Log a few more catches first — at least 20 of your own (currently ${state.ownerCatchCount.coerceAtLeast(0)}) before the engine has enough signal.",
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                // This branch is reached only outside cold start. HomeContent does not call this
                // card when items is empty in that case.
                state.items.forEachIndexed { idx, sugg ->
                    if (idx > 0) HorizontalDivider()
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        Thumbnail {
                            // Copied to a local so the null check smart-casts. With no photo, the
                            // fishing emoji is shown instead.
                            val photoPath = sugg.lure.photoPath
                            if (photoPath != null) {
                                AsyncImage(
                                    model = ImageRequest.Builder(context).data(File(photoPath)).crossfade(true).build(),
                                    contentDescription = "Lure photo",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop,
                                )
                            } else {
                                Text("🎣", style = MaterialTheme.typography.titleMedium)
                            }
                        }
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            // With a reason, the line below becomes, for example, "3 similar
                            // catch(es) · <reason>".
                            Text(sugg.lure.displayName, style = MaterialTheme.typography.bodyLarge)
                            // For example, 3 hits with no reason gives "3 similar catch(es)".
                            Text(
                                listOfNotNull("${sugg.hitCount} similar catch(es)", sugg.reason).joinToString(" · "),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** 56 dp rounded, outlined square holding a photo or a placeholder emoji. */
@Composable
private fun Thumbnail(content: @Composable () -> Unit) {
    // Clip comes before border, so a photo's corners are cut to the same 8 dp shape that the
    // border traces on top.
    Box(
        modifier = Modifier
            .size(56.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // Content is centred, so a placeholder emoji sits in the middle, while an image with
        // fillMaxSize covers the whole box.
        content()
    }
}

/** A newer version is on the relay; Download opens its APK. */
@Composable
fun UpdateBanner(update: UpdateAvailable, onOpenDownload: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(12.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // versionName is printed exactly as the UpdateAvailable value gives it.
                Text("BassBuddy ${update.versionName} is available", style = MaterialTheme.typography.titleSmall)
                Text("Tap to open the APK download.", style = MaterialTheme.typography.bodySmall)
            }
            // Only this button calls onOpenDownload, because the card itself has no click handler.
            OutlinedButton(onClick = onOpenDownload) {
                Text("Download")
            }
        }
    }
}

/** A place shared from a maps app: add it as a location, or dismiss it. */
@Composable
fun MapsShareBanner(match: PlaceMatch, onUse: () -> Unit, onDismiss: () -> Unit) {
    // Card's content lambda runs in ColumnScope, which is what allows the ColumnScope extension
    // below to be called here.
    Card(modifier = Modifier.fillMaxWidth()) {
        PlaceMatchCardContent(
            match,
            onUse,
            onDismiss,
            useLabel = { Text("Add as location") },
            dismissLabel = { Text("Dismiss") },
        )
    }
}

/**
 * Shared body for a place match: a source label, the name, the coordinates and two buttons. It is
 * a ColumnScope extension, so it can only be called from a column scope such as a Card's content.
 * The labels are RowScope lambdas because they go straight in as Button content, which leaves the
 * wording to each caller.
 */
@Composable
fun ColumnScope.PlaceMatchCardContent(
    match: PlaceMatch,
    onUse: () -> Unit,
    onDismiss: () -> Unit,
    useLabel: @Composable RowScope.() -> Unit,
    dismissLabel: @Composable RowScope.() -> Unit,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("From Google Maps", style = MaterialTheme.typography.labelMedium)
        Text(match.name, style = MaterialTheme.typography.titleMedium)
        // Both coordinates are rounded to five decimals, so a latitude of -25.747868 prints as
        // -25.74787. String.format follows the default locale, so the decimal mark can be a comma.
        Text(
            String.format("%.5f, %.5f", match.latitude, match.longitude),
            style = MaterialTheme.typography.bodySmall,
        )
        // Use is the filled button and Dismiss the outlined one. Each only calls its own callback.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onUse, content = useLabel)
            OutlinedButton(onClick = onDismiss, content = dismissLabel)
        }
    }
}
