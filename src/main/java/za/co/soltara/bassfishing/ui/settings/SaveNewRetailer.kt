package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState

internal class SaveNewRetailer(
    private val onAdd: Function2<String, String, Unit>,
    private val showAddDialog: MutableState<Boolean>
) : Function3<String, String, Boolean, Unit> {
    /**
     * Only label and url reach onAdd; the dialog closes after that call returns.
     */
    override fun invoke(label: String, url: String, active: Boolean) {
        onAdd.invoke(label, url)
        showAddDialog.value = false
    }
}
