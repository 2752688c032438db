/*
 * Reads the form states at the moment of submission and passes them to onSubmit, together with the
 * fixed size and revision, in the same argument order that AddLureSaveAndClose takes.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import android.net.Uri
import androidx.compose.runtime.MutableState

class AddLureSubmitAction(
    val onSubmit: (String, String, String, String, Int, Int, Uri?, Boolean, Long?, Double?) -> Unit,
    val size: Int,
    val revision: Int,
    val name: MutableState<String>,
    val partType: MutableState<String>,
    val detail: MutableState<String>,
    val action: MutableState<String>,
    val imageUri: MutableState<Uri?>,
    val requiresHook: MutableState<Boolean>,
    val selectedHookId: MutableState<Long?>,
    val weightOunces: MutableState<String>,
) : Function0<Unit> {

    /**
     * Values are read on each call, so the latest edits are what get submitted.
     */
    override fun invoke() {
        val value = name.value
        val value2 = partType.value
        val value3 = detail.value
        val value4 = action.value
        val value5 = imageUri.value
        val hookRequired = requiresHook.value
        // A hook is only passed on when the lure requires one
        val hookId = if (requiresHook.value) selectedHookId.value else null
        // Weight text that is empty or not a number, such as "1.2.3", becomes null instead of
        // throwing.
        val weight = weightOunces.value.toDoubleOrNull()
        onSubmit.invoke(value, value2, value3, value4, size, revision, value5, hookRequired, hookId, weight)
    }
}
