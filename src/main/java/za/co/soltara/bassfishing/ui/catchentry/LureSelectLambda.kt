package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.Lure

class LureSelectLambda(
    private val onSelect: (Long?) -> Unit,
    private val lure: Lure,
    private val expanded: MutableState<Boolean>,
    private val classId: Int,
) : () -> Unit {
    /**
     * All three classId branches behave alike: report the lure id to onSelect, then collapse the
     * menu by clearing expanded.
     */
    override fun invoke() {
        when (classId) {
            0 -> {
                val id = lure.id
                this.onSelect.invoke(id)
                expanded.value = false
            }
            1 -> {
                val id = lure.id
                this.onSelect.invoke(id)
                expanded.value = false
            }
            else -> {
                val id = lure.id
                this.onSelect.invoke(id)
                expanded.value = false
            }
        }
    }
}
