/*
 * Writes one value into a captured Compose state after casting it to the type that ordinal
 * selects; two ordinals also strip the text down to digits and dots. Every cast target is
 * non-null, so a null value or a value of the wrong type throws at the cast for every ordinal.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.CatchPhoto
import za.co.soltara.bassfishing.data.entity.SubSpot

/** Setter for a single state field; the ordinal selects the value's type and any input filtering. */
class LocationsStateSetter(
    private val state: MutableState<Any?>,
    private val ordinal: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Ordinals above 28 or below 0 fall to the else branch and are treated as String.
        when (ordinal) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            2 -> state.value = value as CatchPhoto
            3 -> state.value = value as String
            // Keeps only digits and '.', so "-33.92 S" becomes "33.92". Every dot is kept, so
            // "1.2.3" passes unchanged.
            4 -> state.value = (value as String).filter { it.isDigit() || it == '.' }
            5 -> state.value = (value as String).filter { it.isDigit() || it == '.' }
            // Boolean ordinals store the value without any conversion or filtering.
            6 -> state.value = value as Boolean
            7 -> state.value = value as String
            8 -> state.value = value as String
            9 -> state.value = value as Boolean
            10 -> state.value = value as String
            11 -> state.value = value as Boolean
            12 -> state.value = value as Boolean
            13 -> state.value = value as Boolean
            14 -> state.value = value as Boolean
            15 -> state.value = value as Boolean
            16 -> state.value = value as SubSpot
            17 -> state.value = value as String
            18 -> state.value = value as Boolean
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as Boolean
            22 -> state.value = value as String
            23 -> state.value = value as String
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as Boolean
            28 -> state.value = value as Boolean
            else -> state.value = value as String
        }
    }
}
