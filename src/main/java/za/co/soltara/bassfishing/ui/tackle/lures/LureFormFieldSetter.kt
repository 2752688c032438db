/*
 * Writes a new value into one shared state, and classId decides whether the value is only cast or
 * is first passed through a text filter. Text filters keep only allowed characters and then cap
 * the length. The cast types and limits differ per id, so each caller must pass the id that
 * matches its field's value type.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Shared setter for the lure form fields. [classId] picks how the new value
 * is filtered before it is written to [state].
 */
class LureFormFieldSetter(
    val state: MutableState<Any?>,
    val classId: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (classId) {
            // A value of the wrong type makes the cast throw ClassCastException, and nothing is
            // written.
            0 -> state.value = value as String
            1 -> state.value = value as Boolean
            2 -> state.value = value as Boolean
            3 -> state.value = value as String
            4 -> state.value = value as String
            // Decimal input: commas become points, only digits and points kept
            5 -> state.value = (value as String).replace(',', '.').filter { it.isDigit() || it == '.' }.take(6)
            // Whole-number input: only digits kept
            6 -> state.value = (value as String).filter { it.isDigit() }.take(5)
            7 -> state.value = value as String
            8 -> state.value = value as Boolean
            9 -> state.value = value as String
            10 -> state.value = value as Boolean
            11 -> state.value = value as String
            12 -> state.value = value as String
            // Keeps at most three digits, e.g. "1a234" becomes "123".
            13 -> state.value = (value as String).filter { it.isDigit() }.take(3)
            // Same as id 5: "12,3456" becomes "12.3456" and is then cut to "12.345"; several
            // points, as in "1.2.3", pass through.
            14 -> state.value = (value as String).replace(',', '.').filter { it.isDigit() || it == '.' }.take(6)
            15 -> state.value = (value as String).replace(',', '.').filter { it.isDigit() || it == '.' }.take(6)
            // Ids 16 and 17 keep up to five digits, e.g. "123456" becomes "12345".
            16 -> state.value = (value as String).filter { it.isDigit() }.take(5)
            17 -> state.value = (value as String).filter { it.isDigit() }.take(5)
            // Keeps up to four digits, and ids 23 and 24 do the same.
            18 -> state.value = (value as String).filter { it.isDigit() }.take(4)
            19 -> {
                // A null Uri is ignored, so the previous image stays in the state.
                val uri = value as Uri?
                if (uri != null) {
                    state.value = uri
                }
            }
            20 -> state.value = value as Boolean
            21 -> state.value = value as String
            // Unlike the Uri case, null is written here and clears the selection.
            22 -> state.value = value as Long?
            23 -> state.value = (value as String).filter { it.isDigit() }.take(4)
            24 -> state.value = (value as String).filter { it.isDigit() }.take(4)
            // Commas are not converted here, so "1,5" becomes "15"; the cap is seven characters,
            // e.g. "123.4567" becomes "123.456".
            25 -> state.value = (value as String).filter { it.isDigit() || it == '.' }.take(7)
            26 -> state.value = value as String
            27 -> state.value = value as String
            28 -> state.value = value as String
            else -> state.value = value as Boolean
        }
    }
}
