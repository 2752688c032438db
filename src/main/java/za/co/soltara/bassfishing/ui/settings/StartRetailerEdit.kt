package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.RetailerLink

internal class StartRetailerEdit(
    private val link: RetailerLink,
    private val editing: MutableState<RetailerLink?>,
    private val classId: Int
) : Function0<Unit> {
    /**
     * Both cases start editing this link by storing it; SaveEditedRetailer sets the state back to
     * null after a save.
     */
    override fun invoke() {
        when (classId) {
            0 -> editing.value = link
            else -> editing.value = link
        }
        return
    }
}
