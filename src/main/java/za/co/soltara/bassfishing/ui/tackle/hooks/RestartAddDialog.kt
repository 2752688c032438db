/*
 * Shows the hook or line add dialog depending on kind, casting the untyped onAdd to that dialog's
 * eight-argument signature.
 */
package za.co.soltara.bassfishing.ui.tackle.hooks

import android.net.Uri
import androidx.compose.runtime.Composable
import za.co.soltara.bassfishing.ui.tackle.lines.AddLineDialog

/** Shows the add dialog again: [kind] 0 is the hook dialog, anything else the line dialog. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun RestartAddDialog(
    items: List<String>,
    onDismiss: () -> Unit,
    onAdd: Function8<*, *, *, *, *, *, *, *, Unit>,
    kind: Int,
) {
    // The cast checks only the Function8 type, so kind must match the callback's real parameter
    // types.
    when (kind) {
        // Only kind 0 shows the hook dialog; every other value, such as 3, shows the line dialog.
        0 -> AddHookDialog(
            items,
            onDismiss,
            onAdd as (String, String, String, String, String?, Int, Int, Uri?) -> Unit,
        )
        else -> AddLineDialog(
            items,
            onDismiss,
            onAdd as (String, String?, String?, Int, Double?, Double?, Int?, String?) -> Unit,
        )
    }
}
