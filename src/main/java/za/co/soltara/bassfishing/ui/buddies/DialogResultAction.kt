/*
 * A click action for dialog buttons that forwards a result to callback, with classId choosing the
 * result and whether state is reset. Cases 0 and 5 read state as text. Every other case sends null
 * and then stores false, so for those cases state acts as a flag.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.MutableState

class DialogResultAction(
    val callback: Function1<String?, Any?>,
    val state: MutableState<Any?>,
    val classId: Int,
) : Function0<Unit> {
  override fun invoke() {
    when (classId) {
      0 -> {
        val timeFormatter = za.co.soltara.bassfishing.ui.buddies.timeFormatter
        val value = state.value as String
        // A blank entry is passed on as null
        callback.invoke(if (!value.isBlank()) value else null)
      }
      1, 2, 3, 4 -> {
        callback.invoke(null)
        state.value = false
      }
      5 -> {
        // Passes the text as it is, whether blank or null.
        callback.invoke(state.value as String?)
      }
      6, 7, 8 -> {
        callback.invoke(null)
        state.value = false
      }
      else -> {
        callback.invoke(null)
        val dateFormatter = za.co.soltara.bassfishing.ui.trip.dateFormatter
        state.value = false
      }
    }
  }
}
