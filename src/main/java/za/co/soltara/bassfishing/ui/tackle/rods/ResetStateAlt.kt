/*
 * Writes one fixed value into a single MutableState, with classId picking the value: null, false,
 * true or a PreviousLureFate constant. Every case except 14 ignores the current value, so repeated
 * calls give the same result. Callers depend on each number, so renumbering the cases changes what
 * an existing call site writes.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.runtime.MutableState

// One class shared by several state callbacks; classId picks the value written.
internal class ResetStateAlt(
    private val state: MutableState<Any?>,
    private val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (this.classId) {
            0 -> state.value = null
            1 -> (state as MutableState<Boolean>).value = false
            2 -> (state as MutableState<Boolean?>).value = null
            3 -> state.value = null
            4 -> state.value = null
            // Cases 5 and 6 write the two PreviousLureFate constants named here.
            5 -> (state as MutableState<PreviousLureFate>).value = PreviousLureFate.STILL_GOOD
            6 -> (state as MutableState<PreviousLureFate>).value = PreviousLureFate.LOST_OR_DAMAGED
            7 -> (state as MutableState<Boolean>).value = true
            8 -> (state as MutableState<Boolean>).value = false
            9 -> (state as MutableState<Boolean>).value = false
            10 -> (state as MutableState<Boolean>).value = false
            11 -> (state as MutableState<Boolean>).value = false
            12 -> (state as MutableState<Boolean>).value = false
            13 -> (state as MutableState<Boolean>).value = false
            // Toggles the flag, so true becomes false and false becomes true. If the state holds
            // null, the negation fails when the value is unboxed.
            14 -> (state as MutableState<Boolean>).value = !(state as MutableState<Boolean>).value
            // Only 7, 15 and 18 set true, and any classId outside 0 to 18 writes false.
            15 -> (state as MutableState<Boolean>).value = true
            16 -> (state as MutableState<Boolean>).value = false
            17 -> (state as MutableState<Boolean>).value = false
            18 -> (state as MutableState<Boolean>).value = true
            else -> (state as MutableState<Boolean>).value = false
        }
    }
}
