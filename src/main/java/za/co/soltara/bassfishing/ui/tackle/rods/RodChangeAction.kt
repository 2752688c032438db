/*
 * Applies a lure or line change to a rod in the background, then clears the shared state. classId
 * 0 reads p1 as Long? and p2 as PreviousLureFate for changeLure, and any other classId reads p1 as
 * Long? and p2 as Int? for changeLine.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.entity.Rod

internal class RodChangeAction(
    private val model: RodsViewModel,
    private val rod: Rod,
    private val state: MutableState<Any?>,
    private val classId: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (this.classId) {
            0 -> {
                p1 as Long?
                p2 as PreviousLureFate
                // The state is set to null right after this launch returns, before the change
                // completes.
                this.model.viewModelScope.launch {
                    // changeLure takes the fate before the Long, which is the reverse of the
                    // callback's argument order.
                    model.changeLure(rod, p2, p1)
                }
                (this.state as MutableState<Any?>).value = null
            }
            else -> {
                p1 as Long?
                p2 as Int?
                this.model.viewModelScope.launch {
                    model.changeLine(rod, p1, p2)
                }
                (this.state as MutableState<Any?>).value = null
            }
        }
    }
}
