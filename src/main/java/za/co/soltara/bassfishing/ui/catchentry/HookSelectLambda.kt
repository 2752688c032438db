/*
 * Handles a click on one hook menu entry by passing hook.id to onSelect, then setting expanded to
 * false. Both classId branches run the same two steps.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.Hook

class HookSelectLambda(
    private val onSelect: (Long?) -> Unit,
    private val hook: Hook,
    private val expanded: MutableState<Boolean>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val id = hook.id
                // The selection is reported before the menu state is cleared.
                this.onSelect.invoke(id)
                expanded.value = false
            }
            else -> {
                val id = hook.id
                this.onSelect.invoke(id)
                expanded.value = false
            }
        }
    }
}
