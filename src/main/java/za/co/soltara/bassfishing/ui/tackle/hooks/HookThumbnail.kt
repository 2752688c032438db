package za.co.soltara.bassfishing.ui.tackle.hooks

import androidx.compose.foundation.background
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.ui.catchentry.GearPicker
import za.co.soltara.bassfishing.ui.catchentry.NONE

/** Square hook photo of [size]; an empty tile when there is no photo. */
@Composable
fun HookThumbnail(photoPath: String?, size: Dp) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
    ) {
        if (photoPath != null) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(File(photoPath)).crossfade(true).build(),
                contentDescription = "Hook photo",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/** Hook picker for the lure dialogs ("Rigged hook"); "— none —" clears the choice. */
@Composable
fun HookPickerDropdown(hooks: List<Hook>, selectedId: Long?, onSelect: (Long?) -> Unit) =
    GearPicker(hooks, hooks.firstOrNull { it.id == selectedId }, { Text("Rigged hook") }, { Text(NONE) }, { it.displayName }, { it.id }, onSelect, NONE)
