/*
 * Writes null, false or true into one MutableState depending on classId, and never reads the
 * current value, so calling it again gives the same result. Most numbers write false, and each
 * call site keeps its own number, so merging or renumbering branches would change what those
 * callers write. The casts to Boolean are unchecked, so the state must really hold the type that
 * its readers expect.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.runtime.MutableState

// One class shared by several state callbacks; classId picks the value written.
internal class ResetStateByClassId(
    private val state: MutableState<Any?>,
    private val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (this.classId) {
            0 -> (state as MutableState<Boolean>).value = false
            1 -> (state as MutableState<Boolean>).value = false
            2 -> (state as MutableState<Boolean>).value = false
            3 -> (state as MutableState<Boolean>).value = false
            4 -> (state as MutableState<Boolean>).value = false
            5 -> (state as MutableState<Boolean>).value = false
            6 -> (state as MutableState<Boolean>).value = false
            // Cases 7, 8, 14, 21, 23 and 24 clear the state to null instead of writing a Boolean.
            7 -> state.value = null
            8 -> state.value = null
            9 -> (state as MutableState<Boolean>).value = false
            // Only 10, 17 and 26 write true.
            10 -> (state as MutableState<Boolean>).value = true
            11 -> (state as MutableState<Boolean>).value = false
            12 -> (state as MutableState<Boolean>).value = false
            13 -> (state as MutableState<Boolean>).value = false
            14 -> state.value = null
            15 -> (state as MutableState<Boolean>).value = false
            16 -> (state as MutableState<Boolean>).value = false
            17 -> (state as MutableState<Boolean>).value = true
            18 -> (state as MutableState<Boolean>).value = false
            19 -> (state as MutableState<Boolean>).value = false
            20 -> (state as MutableState<Boolean>).value = false
            21 -> state.value = null
            22 -> (state as MutableState<Boolean>).value = false
            23 -> state.value = null
            24 -> state.value = null
            25 -> (state as MutableState<Boolean>).value = false
            26 -> (state as MutableState<Boolean>).value = true
            27 -> (state as MutableState<Boolean>).value = false
            // Any other classId, including a negative one or one above 28, writes false.
            28 -> (state as MutableState<Boolean>).value = false
            else -> (state as MutableState<Boolean>).value = false
        }
    }
}
