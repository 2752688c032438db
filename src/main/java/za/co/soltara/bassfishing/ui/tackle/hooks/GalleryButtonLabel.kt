package za.co.soltara.bassfishing.ui.tackle.hooks

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Label of the gallery button; changes once a photo is set. */
@Composable
internal fun RowScope.GalleryButtonLabel(photoUri: MutableState<Uri?>) {
    // Reading photoUri.value here recomposes the label whenever a photo is set or cleared.
    Text(
        text = if (photoUri.value == null) "Pick from gallery" else "Replace from gallery",
    )
}
