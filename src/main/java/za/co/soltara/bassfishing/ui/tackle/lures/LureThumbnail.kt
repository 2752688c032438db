/*
 * Shows stored lure photos, adapts the lure list to the shared gear picker, and makes camera
 * targets for new lure photos. LureThumbnail draws a fixed-size rounded tile and loads the photo
 * path as a local file through Coil, cropped to fill the tile. LurePickerDropdown labels each lure
 * as "name · action" and passes the choice, or null for none, to onSelect. CameraPhotoCapture
 * makes an empty cache file and returns a content Uri for it that a camera app can write to.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.ui.catchentry.GearPicker
import za.co.soltara.bassfishing.ui.catchentry.LureSelectLambda
import za.co.soltara.bassfishing.ui.catchentry.NONE

/**
 * Square lure photo of [sizeDp]; an empty tile when there is no photo. Tapping a photo hands its
 * path to [onTap].
 */
@Composable
fun LureThumbnail(
    photoPath: String?,
    sizeDp: Int,
    contentDescription: String? = null,
    onTap: ((String) -> Unit)? = null,
) {
    // Clip comes before background in the chain, so the surfaceVariant fill is rounded to this
    // shape as well.
    val shape = RoundedCornerShape(8.dp)
    // The tap handler is attached only when there is both a path and an onTap, so an empty tile or
    // a tile without a callback takes no clicks.
    Box(
        modifier = Modifier
            .size(sizeDp.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .let { m -> if (photoPath != null && onTap != null) m.clickable { onTap(photoPath) } else m },
    ) {
        if (photoPath != null) {
            // The path is read as a file on local storage; when contentDescription is null, "Lure
            // photo" is read out instead.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(File(photoPath)).crossfade(true).build(),
                contentDescription = contentDescription ?: "Lure photo",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/** Lure picker for the rod dialogs; "— none —" clears the choice. */
@Composable
fun LurePickerDropdown(items: List<Lure>, selectedId: Long?, onSelect: (Long?) -> Unit) =
    GearPicker(
        items, items.firstOrNull { it.id == selectedId }, { Text("Lure (optional)") }, { Text(NONE) },
        { "${it.displayName} · ${it.action}" }, { lure, expanded -> LureSelectLambda(onSelect, lure, expanded, 2) }, onSelect, NONE,
    )

/** Camera target for a lure photo: a fresh file in the cache, shared through the app's FileProvider. */
object CameraPhotoCapture {
    // createTempFile adds a unique part to the name, so each call gets its own empty file and an
    // earlier capture is never overwritten. The authority must match a FileProvider declared for
    // the cache directory, or getUriForFile throws IllegalArgumentException.
    fun createImageUri(context: Context): Uri {
        val file = File.createTempFile("lure_", ".jpg", context.cacheDir)
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }
}
