package za.co.soltara.bassfishing.ui.tackle.hooks

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.ui.tackle.lures.CameraPhotoCapture

/**
 * Camera snap: creates a capture file, remembers it as pending and opens the camera on it.
 * [kind] 0 and 1 take a hook photo, anything else a lure photo.
 */
internal fun pickerActions(
    context: Context,
    takePicture: ManagedActivityResultLauncher<Uri, Boolean>,
    photoUri: MutableState<Uri?>,
    kind: Int,
): () -> Unit = {
    when (kind) {
        // Kinds 0 and 1 both use a hook capture file; 2 and any other value use a lure one.
        0 -> {
            val uri = createHookCaptureUri(context)
            // Set before launching: the camera result is only a Boolean, so the pending Uri must
            // already be in state when it returns.
            photoUri.value = uri
            takePicture.launch(uri)
        }
        1 -> {
            val uri = createHookCaptureUri(context)
            photoUri.value = uri
            takePicture.launch(uri)
        }
        2 -> {
            val uri = CameraPhotoCapture.createImageUri(context)
            photoUri.value = uri
            takePicture.launch(uri)
        }
        else -> {
            val uri = CameraPhotoCapture.createImageUri(context)
            photoUri.value = uri
            takePicture.launch(uri)
        }
    }
}
