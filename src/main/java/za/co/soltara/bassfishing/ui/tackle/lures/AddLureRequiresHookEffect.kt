/*
 * Keeps the requires-hook flag in step with the chosen action when run as a coroutine effect,
 * returning Unit without suspending.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import za.co.soltara.bassfishing.ui.lures.LuresViewModelKt

class AddLureRequiresHookEffect(
    val requiresHookUserSet: MutableState<Boolean>,
    val action: MutableState<String>,
    val requiresHook: MutableState<Boolean>,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Follow the selected action until the user sets the hook option explicitly
        if (!requiresHookUserSet.value) {
            val value = action.value
            // The flag becomes true exactly when the action string is in HOOKLESS_ACTIONS, and
            // false for any other action.
            requiresHook.value = LuresViewModelKt.HOOKLESS_ACTIONS.contains(value)
        }
        return Unit
    }
}
