/*
 * Collects the view model's flows as lifecycle-aware state and drives its dialogs from four
 * remembered holders: whether Add is open, the location under edit, the location id that a new
 * sub-spot belongs to, and the sub-spot under edit. Each dialog is drawn only while its holder is
 * set, and its dismiss, save and delete handlers clear that holder again. Two permission launchers
 * are built before any dialog so the dialogs can reach them: one for the location fix and one for
 * sub-spot fixes.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.SubSpot
import za.co.soltara.bassfishing.ui.settings.LaunchForResult

/**
 * Locations wired to its view model: the list, the Add dialog (opened with the place from a
 * pending maps share when there is one), the editor with its sub-spot dialogs, and the GPS
 * permission requests that come before a fix.
 */
@Composable
fun LocationsRoute(
    viewModel: LocationsViewModel,
    pendingMapsShare: MutableStateFlow<PlaceMatch?>,
    onBack: () -> Unit,
    onPhotoClick: (String) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val photos by viewModel.locationPhotos.collectAsStateWithLifecycle()
    val trends by viewModel.locationTrends.collectAsStateWithLifecycle()
    val subSpots by viewModel.locationSubSpots.collectAsStateWithLifecycle()
    val gpsSample by viewModel.subSpotGpsSample.collectAsStateWithLifecycle()
    val deleteError by viewModel.deleteError.collectAsStateWithLifecycle()
    // Kept as the State object rather than read through `by`, so handlePendingShare gets the
    // holder itself and not a snapshot of its value.
    val pendingShare = pendingMapsShare.collectAsStateWithLifecycle()
    // Plain remember, not rememberSaveable, so which dialog is open is lost if this composition is
    // rebuilt, for example after the activity is recreated.
    val showAdd = remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf<FishingLocation?>(null) }
    // Null hides the Add sub-spot dialog; a value is the id of the location the new sub-spot is
    // for.
    val addSubSpotFor = remember { mutableStateOf<Long?>(null) }
    val editingSubSpot = remember { mutableStateOf<SubSpot?>(null) }
    // The callback is remembered per view model, so recomposition hands the launcher the same
    // object, and a new one is made only for a new view model.
    val locationGps = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        remember(viewModel) { LocationsGpsCallback(viewModel, 0) },
    )
    val subSpotGps = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        remember(viewModel) { LocationsGpsCallback(viewModel, 1) },
    )
    // Keyed on the share value, so the effect restarts each time a different share or null
    // arrives, cancelling any run still in progress.
    LaunchedEffect(pendingShare.value) { handlePendingShare(viewModel, pendingShare, showAdd) }

    LocationsContent(
        state = state,
        deleteError = deleteError,
        onBack = onBack,
        onAdd = { showAdd.value = true },
        onOpen = { location ->
            editing.value = location
            LocationSelectedLoader(viewModel, location).load()
        },
        onDeleteErrorShown = viewModel::clearDeleteError,
    )
    if (showAdd.value) {
        AddLocationDialog(
            uiState = state,
            onDismissRequest = { showAdd.value = false },
            onConfirm = AddLocationConfirm(viewModel, pendingMapsShare, showAdd),
            onQueryChange = viewModel::updateQuery,
            onSearch = viewModel::search,
            onUseGps = LaunchForResult(locationGps, 2),
            onPickMatch = viewModel::selectMatch,
            onClearMatch = viewModel::clearMatch,
        )
    }
    editing.value?.let { location ->
        // Closing the editor drops the location's photos, sub-spots and trends with it.
        val close = LocationsResetAction(viewModel, editing, 1)
        EditLocationDialog(
            location = location,
            types = state.locationTypes,
            amenityOptions = state.amenityOptions,
            amenities = state.amenitiesByLocation[location.id].orEmpty(),
            photos = photos.map { it.storagePath },
            trends = trends,
            subSpots = subSpots,
            onDismiss = close,
            onSave = UpdateLocationConfirm(viewModel, editing),
            onDelete = {
                viewModel.delete(location)
                close()
            },
            onAddSubSpot = { addSubSpotFor.value = location.id },
            onSubSpotClick = { editingSubSpot.value = it },
            onPhotoClick = onPhotoClick,
        )
    }
    // Adding passes a null spot and no delete action, while the edit dialog below passes the spot
    // and a delete handler. Both dialogs share the same GPS sample and launcher.
    addSubSpotFor.value?.let { locationId ->
        SubSpotDialog(
            spot = null,
            gpsSample = gpsSample,
            spotTypes = state.spotTypes,
            accessModes = state.accessModes,
            onDismiss = LocationsResetAction(viewModel, addSubSpotFor, 0),
            onRequestGps = LaunchForResult(subSpotGps, 3),
            onSave = AddSubSpotConfirm(viewModel, locationId, addSubSpotFor),
            onDelete = null,
        )
    }
    editingSubSpot.value?.let { spot ->
        SubSpotDialog(
            spot = spot,
            gpsSample = gpsSample,
            spotTypes = state.spotTypes,
            accessModes = state.accessModes,
            onDismiss = LocationsResetAction(viewModel, editingSubSpot, 0),
            onRequestGps = LaunchForResult(subSpotGps, 3),
            onSave = SubSpotSaveLambda(viewModel, spot, editingSubSpot),
            onDelete = {
                viewModel.deleteSubSpot(spot.id)
                editingSubSpot.value = null
            },
        )
    }
}
