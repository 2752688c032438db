/*
 * Handles a click on one line menu entry by passing line.id to onSelect, then setting expanded to
 * false. Both classId branches run the same two steps.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.Line

class LineSelectLambda(
    private val onSelect: (Long?) -> Unit,
    private val line: Line,
    private val expanded: MutableState<Boolean>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                val id = line.id
                // The selection is reported before the menu state is cleared.
                this.onSelect.invoke(id)
                expanded.value = false
            }
            else -> {
                val id = line.id
                this.onSelect.invoke(id)
                expanded.value = false
            }
        }
    }
}
