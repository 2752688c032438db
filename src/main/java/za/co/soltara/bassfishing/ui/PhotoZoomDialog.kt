/*
 * Shows a photo file enlarged in a full-screen dialog: PhotoZoomDialog builds the dialog and
 * backdrop, and EnlargedPhotoContent draws the image inside its card. The backdrop and the image
 * both call onDismiss, so a tap on either closes the view.
 */
package za.co.soltara.bassfishing.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File

/** Full-screen view of one photo; a tap anywhere closes it. */
@Composable
fun PhotoZoomDialog(photoPath: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Without the platform default width, the dialog window can span the whole screen, which the
    // backdrop box needs.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().clickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
            Card(Modifier.padding(24.dp)) {
                EnlargedPhotoContent(context, photoPath, onDismiss)
            }
        }
    }
}

/**
 * Declared on ColumnScope so it can sit directly in Card's content; the image is a fixed 320dp
 * square, and Fit scales the photo inside it without cropping.
 */
@Composable
fun ColumnScope.EnlargedPhotoContent(context: Context, photoPath: String, onDismiss: () -> Unit) {
    // The photo is loaded from a local file path. Tapping it dismisses the enlarged view.
    AsyncImage(
        model = ImageRequest.Builder(context).data(File(photoPath)).crossfade(true).build(),
        contentDescription = "Enlarged photo",
        modifier = Modifier.size(320.dp).clickable(onClick = onDismiss),
        contentScale = ContentScale.Fit,
    )
}

