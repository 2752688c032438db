package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import kotlin.text.trim
import za.co.soltara.bassfishing.data.entity.RetailerLink

internal class SaveEditedRetailer(
    private val onSave: Function1<RetailerLink, Unit>,
    private val link: RetailerLink,
    private val editing: MutableState<RetailerLink?>
) : Function3<String, String, Boolean, Unit> {
    /**
     * Keeps the link's first and fourth components and trims label and url, so " Shop " is saved
     * as "Shop"; clearing editing afterwards ends the edit.
     */
    override fun invoke(label: String, url: String, active: Boolean) {
        onSave.invoke(
            link.copy(link.component1(), label.trim().toString(), url.trim().toString(), link.component4(), active)
        )
        editing.value = null
    }
}
