package za.co.soltara.bassfishing.ui.tackle.hooks

import android.net.Uri
import androidx.compose.runtime.MutableState

/** Callback for camera results, weight input and toggles. [kind] picks which one it is. */
class StateInputCallback(
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Camera result: keep the pending capture on success, drop it otherwise.
                val success = input as Boolean
                // The result holds only a success flag, so on success the pending Uri already in
                // primaryState becomes the kept photo; on failure only the pending one is cleared.
                if (success) {
                    secondaryState.value = primaryState.value as Uri?
                } else {
                    primaryState.value = null
                }
            }
            1 -> {
                // Weight in pounds: digits and dots only, at most 5 characters.
                val text = input as String
                val sb = StringBuilder()
                val length = text.length
                for (i in 0 until length) {
                    val charAt = text[i]
                    if (charAt.isDigit() || charAt == '.') {
                        sb.append(charAt)
                    }
                }
                // Filtering runs before the cut, so the 5 counts kept characters: "12.5 lbs" gives
                // "12.5", "123456" gives "12345".
                val str = sb.toString().take(5)
                primaryState.value = str
                secondaryState.value = "lb"
            }
            2 -> {
                // Weight in kilograms: commas become dots, digits and dots only, at most 6 characters.
                val text = (input as String).replace(',', '.')
                val sb = StringBuilder()
                val length = text.length
                for (i in 0 until length) {
                    val charAt = text[i]
                    if (charAt.isDigit() || charAt == '.') {
                        sb.append(charAt)
                    }
                }
                // Example: "1,25 kg" becomes "1.25"; seven kept digits are cut to six.
                val str = sb.toString().take(6)
                primaryState.value = str
                secondaryState.value = "kg"
            }
            // Same handling as kind 0: keep the pending capture on success, drop it on failure.
            3 -> {
                val success = input as Boolean
                if (success) {
                    secondaryState.value = primaryState.value as Uri?
                } else {
                    primaryState.value = null
                }
            }
            else -> {
                val checked = input as Boolean
                primaryState.value = checked
                // secondaryState becomes true on every toggle, whether checked is true or false.
                secondaryState.value = true
            }
        }
    }
}
