package za.co.soltara.bassfishing.ui.catchentry

import kotlinx.coroutines.CoroutineScope

class SavedCatchEffect(
    private val form: CatchEntryForm,
    private val showDialog: Boolean,
    private val onSaved: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A null savedCatchId means nothing is stored yet, so the screen stays open.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Leave the screen once the catch is stored and no feedback dialog is pending.
        if (form.savedCatchId != null && !showDialog) {
            onSaved.invoke()
        }
    }
}
