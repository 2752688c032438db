package za.co.soltara.bassfishing.ui.tackle.hooks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.ui.catchentry.GearPicker
import za.co.soltara.bassfishing.ui.catchentry.HookSelectLambda
import za.co.soltara.bassfishing.ui.catchentry.NONE
import za.co.soltara.bassfishing.ui.tackle.lures.LureThumbnail

/** Square hook photo of [size]; an empty tile when there is no photo. */
@Composable
fun HookThumbnail(photoPath: String?, size: Dp) =
    LureThumbnail(photoPath, size.value.toInt(), contentDescription = "Hook photo")

/** Hook picker for the lure dialogs ("Rigged hook"); "— none —" clears the choice. */
@Composable
fun HookPickerDropdown(hooks: List<Hook>, selectedId: Long?, onSelect: (Long?) -> Unit) =
    GearPicker(
        hooks, hooks.firstOrNull { it.id == selectedId }, { Text("Rigged hook") }, { Text(NONE) }, { it.displayName },
        { hook, expanded -> HookSelectLambda(onSelect, hook, expanded, 1) }, onSelect, NONE,
    )
