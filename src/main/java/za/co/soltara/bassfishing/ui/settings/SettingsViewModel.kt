/*
 * View model for the Settings screen. It merges five inputs into one SettingsUiState through
 * buildSettingsUiState and shares it in viewModelScope. The inputs are the owner name,
 * prefs.hardwareBitmapService, the home search, the transient flags, and a grouped retailer,
 * session and public-link value. Actions launch coroutines that write to the database, the prefs
 * or the backup service. Backup actions report progress and results through transient, which flows
 * back into state.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import za.co.soltara.bassfishing.core.AppReset
import za.co.soltara.bassfishing.core.BackupService
import za.co.soltara.bassfishing.core.CsvExporter
import za.co.soltara.bassfishing.core.GeocoderService
import za.co.soltara.bassfishing.core.GpxExporter
import za.co.soltara.bassfishing.core.LocationService
import za.co.soltara.bassfishing.core.SmbConnection
import za.co.soltara.bassfishing.core.backupToDownloads
import za.co.soltara.bassfishing.core.backupToSmb
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.PublicLink
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.prefs.UnitSystem
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelaySessionState

/**
 * The dependencies are internal rather than private, so module-level helpers can reach them.
 * emitOwnerDisplayName, for example, receives this view model.
 */
class SettingsViewModel(
    internal val db: AppDatabase,
    internal val prefs: UserPreferences,
    internal val geocoder: GeocoderService,
    internal val locationService: LocationService,
    internal val backupService: BackupService,
    internal val appReset: AppReset,
    internal val gpxExporter: GpxExporter,
    internal val csvExporter: CsvExporter,
    internal val buddiesRepository: BuddiesRepository
) : ViewModel() {

    // App version shown on the Settings screen.
    val versionName: String = "1.0.6"
    /**
     * Both version values are literals, so they change only when edited here.
     */
    val versionCode: Int = 20

    /** The home-location search: query, matches and busy flags. */
    internal val search = MutableStateFlow(HomeSearchState())

    // Transient UI-only flags (not persisted to prefs).
    internal data class TransientState(
        val backupBusy: Boolean = false,
        val backupMessage: String? = null,
        val resetBusy: Boolean = false,
        val restoreBusy: Boolean = false,
        val restoreNeedsRelaunch: Boolean = false,
    )
    /**
     * The transient flow is one of the combine inputs, so each update to it produces a new
     * SettingsUiState.
     */
    internal val transient = MutableStateFlow(TransientState())

    // Retailer links, buddy session and active public links, grouped into one value.
    internal data class RetailersSessionLinks(
        val retailers: List<RetailerLink>,
        val session: RelaySessionState,
        val publicLinks: List<PublicLink>,
    )

    /**
     * Three sources are pre-grouped into one value because typed combine overloads stop at five
     * flows. WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last
     * collector leaves, so a quick resubscribe (such as rotation) does not restart it. The owner
     * name is read once each time collection starts.
     */
    val state: StateFlow<SettingsUiState> = combine(
        flow { emitOwnerDisplayName(this@SettingsViewModel) },
        prefs.hardwareBitmapService,
        search,
        transient,
        combine(
            db.retailerLinkDao().observeAll(),
            buddiesRepository.sessionState,
            db.publicLinkDao().observeActive(),
        ) { retailers, sessionState, publicLinks ->
            RetailersSessionLinks(retailers, sessionState, publicLinks)
        },
    ) { ownerName, settings, s, t, buddies ->
        buildSettingsUiState(ownerName, settings, s, t, buddies)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        SettingsUiState(
            "", UnitSystem.METRIC, true, null, null, null, HomeSearchState(),
            "", "", "", "", "", false, null, false, false, false, emptyList(), false, null,
            "", 0, false, emptyList(), false,
        ),
    )

    // ── Retailers ────────────────────────────────────────────────────────

    fun addRetailer(cleanLabel: String, cleanUrl: String) {
        viewModelScope.launch {
            // first() takes a single snapshot of the current retailer list instead of collecting
            // it.
            val org = db.retailerLinkDao().observeAll().first()
            // The new link goes one past the highest existing sortOrder, and gaps are kept. An
            // empty list gives -1 + 1 = 0. Orders 0, 2 and 5 give 6.
            val nextOrder = (org.maxOfOrNull { it.sortOrder } ?: -1) + 1
            // New retailer links are always inserted as active.
            db.retailerLinkDao().insert(
                RetailerLink(label = cleanLabel, urlTemplate = cleanUrl, sortOrder = nextOrder, active = true)
            )
        }
    }

    // Backup / SMB Management

    fun backupToDownloads() {
        viewModelScope.launch {
            // backupBusy is raised before the call, so the screen can show progress while the
            // backup runs.
            transient.update { it.copy(backupBusy = true, backupMessage = "Writing backup…") }
            // runCatching turns a thrown exception into a failed Result, so the busy flag below is
            // cleared on both outcomes.
            val result = runCatching { backupService.backupToDownloads() }
            // On failure the message uses the exception's message, or its class's simple name when
            // the message is null.
            transient.update {
                it.copy(
                    backupBusy = false,
                    backupMessage = result.fold(
                        onSuccess = { path -> "Saved to $path" },
                        onFailure = { e -> "Backup failed: ${e.message ?: e::class.simpleName}" },
                    )
                )
            }
        }
    }

    fun backupToSmb() {
        viewModelScope.launch {
            // This reads the latest cached state rather than reading prefs directly. Before the
            // first emission, that is the initial value, whose SMB fields are empty strings.
            val current = state.value
            val conn = SmbConnection(
                host = current.smbHost,
                share = current.smbShare,
                subPath = current.smbSubPath,
                username = current.smbUsername,
                password = current.smbPassword,
            )
            // When the connection isn't configured, only backupMessage changes. backupBusy stays
            // as it was and no upload starts.
            if (!conn.isConfigured) {
                transient.update { it.copy(backupMessage = "Fill SMB host, share, and username first.") }
                return@launch
            }
            // The busy flag is raised only after the configuration check passes.
            transient.update { it.copy(backupBusy = true, backupMessage = "Uploading to SMB…") }
            val result = runCatching { backupService.backupToSmb(conn) }
            // As with the Downloads backup, busy is cleared and the path or error text replaces
            // the progress message.
            transient.update {
                it.copy(
                    backupBusy = false,
                    backupMessage = result.fold(
                        onSuccess = { path -> "Uploaded to $path" },
                        onFailure = { e -> "SMB backup failed: ${e.message ?: e::class.simpleName}" },
                    )
                )
            }
        }
    }

    fun clearHome() {
        viewModelScope.launch {
            // Passing null for all three fields clears the home location; homeLabel then reads
            // null.
            prefs.setHomeLocation(null, null, null)
        }
    }

}
