/*
 * Wraps a callback together with a state, and classId picks which runs first and what the state is
 * set to. Id 0 calls back with the text and then writes false. Id 1 writes an empty list before
 * calling back with the id. Id 2 handles a list of tapped pins, and other ids either pass on or
 * drop a pending Uri.
 */
package za.co.soltara.bassfishing.ui.buddies

import android.net.Uri

import androidx.compose.runtime.MutableState

import za.co.soltara.bassfishing.ui.map.CatchPin

class StateUpdatingCallback(
    val callback: Function1<Any?, Any?>,
    val state: MutableState<Any?>,
    val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val text = arg as String
                callback.invoke(text)
                state.value = false
                return Unit
            }
            1 -> {
                val id = arg as Long
                state.value = emptyList<Any?>()
                callback.invoke(id)
                return Unit
            }
            2 -> {
                val tapped = arg as List<*>
                // A single tapped pin opens directly; several are offered for selection.
                if (tapped.size == 1) {
                    val catchId = (tapped.first() as CatchPin).catchId
                    callback.invoke(catchId)
                } else {
                    // A list of zero or several pins is stored in the state as given, and the
                    // callback is not called.
                    state.value = tapped
                }
                return Unit
            }
            3 -> {
                val booleanValue = arg as Boolean
                val value = state.value as Uri?
                if (booleanValue && value != null) {
                    callback.invoke(value)
                }
                // The state is cleared to null whether or not the callback ran, for example when
                // arg is false or no Uri was stored.
                state.value = null
                return Unit
            }
            else -> {
                val booleanValue = arg as Boolean
                val value = state.value as Uri?
                if (booleanValue && value != null) {
                    callback.invoke(value)
                }
                state.value = null
                return Unit
            }
        }
    }
}
