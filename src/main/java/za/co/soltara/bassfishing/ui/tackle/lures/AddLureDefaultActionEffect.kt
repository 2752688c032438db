/*
 * Fills an empty action state with the first entry of the actions list when run as a coroutine
 * effect, and never overwrites a non-empty choice.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AddLureDefaultActionEffect(
    val actions: List<String>,
    val action: MutableState<String>,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val state = action
        // Only an empty string triggers the default; with an empty actions list the state stays
        // "".
        if (state.value.length == 0) {
            val first = actions.firstOrNull()
            state.value = first ?: ""
        }
        return Unit
    }
}
