/*
 * Four private RetailerDialogAction overloads hold the click work for settings dialogs: saving a
 * retailer, loading a catch capture, starting a camera capture and confirming a date range. They
 * read or write MutableState values owned by the caller.
 */
package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.entity.FishCatch
import java.io.File

private fun RetailerDialogAction(
    onSave: (String, String, Boolean) -> Unit,
    label: MutableState<String>,
    urlTemplate: MutableState<String>,
    active: MutableState<Boolean>,
) {
    // The three states are read at call time, so the latest edited values are saved.
    onSave(label.value, urlTemplate.value, active.value)
}

private fun RetailerDialogAction(
    opened: FishCatch?,
    scope: CoroutineScope,
    context: Context,
    captureLoading: MutableState<Boolean>,
) {
    // Does nothing when no catch is opened; otherwise the load runs in scope, so it is cancelled
    // along with that scope.
    opened?.let { fc -> scope.launch { loadCatchDetailCapture(fc, context, captureLoading) } }
}

private fun RetailerDialogAction(
    context: Context,
    pendingCameraUri: MutableState<Uri?>,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    showCaptureOptions: MutableState<Boolean>,
) {
    // Closes the capture options before the camera opens.
    showCaptureOptions.value = false

    val imagesDir = File(context.cacheDir, "catch-captures")
    imagesDir.mkdirs()
    // The millisecond timestamp gives each capture its own file name.
    val photoFile = File(imagesDir, "catch-capture-${System.currentTimeMillis()}.jpg")
    photoFile.createNewFile()
    val uri =
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            photoFile,
        )
    // Stored before launching, because the launcher reports only a Boolean success and not the
    // URI.
    pendingCameraUri.value = uri
    takePictureLauncher.launch(uri)
}

@OptIn(ExperimentalMaterial3Api::class)
private fun RetailerDialogAction(
    dateRangePickerState: DateRangePickerState,
    startMillis: MutableState<Long?>,
    endMillis: MutableState<Long?>,
    showDateRangePicker: MutableState<Boolean>,
) {
    // Either end can be null when nothing is selected there, and both are copied as they are.
    startMillis.value = dateRangePickerState.selectedStartDateMillis
    endMillis.value = dateRangePickerState.selectedEndDateMillis
    showDateRangePicker.value = false
}
