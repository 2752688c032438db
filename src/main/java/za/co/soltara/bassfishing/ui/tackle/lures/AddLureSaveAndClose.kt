/*
 * Saves a new lure through the view model when the action is not blank, then hides the dialog by
 * clearing showDialog, whether or not anything was saved.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import android.net.Uri
import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.ui.lures.LuresViewModel

class AddLureSaveAndClose(
    val viewModel: LuresViewModel,
    val showDialog: MutableState<Boolean>,
) : Function10<String?, String?, String?, String, Int, Int, Uri?, Boolean, Long?, Double?, Unit> {

    override fun invoke(
        name: String?,
        partType: String?,
        detail: String?,
        action: String,
        size: Int,
        revision: Int,
        imageUri: Uri?,
        requiresHook: Boolean,
        hookId: Long?,
        weightOunces: Double?,
    ) {
        if (!action.isBlank()) {
            // Null parts are dropped and the rest trimmed; e.g. name " Pop ", partType null,
            // detail "" gives ["Pop", ""], and the empty filter then leaves "Pop".
            val parts = listOfNotNull(name?.trim(), partType?.trim(), detail?.trim())
            val joined = parts.filter { it.length > 0 }.joinToString(" ")
            // Fall back to the action when no name parts were entered
            val displayName = if (joined.length == 0) action else joined
            // The untrimmed name, partType and detail are passed along with the built display
            // name.
            viewModel.add(name, partType, detail, size, revision, requiresHook, hookId, weightOunces, displayName, action, imageUri)
        }
        showDialog.value = false
    }
}
