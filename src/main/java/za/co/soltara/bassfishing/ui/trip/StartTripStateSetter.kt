/*
 * Writes each value the start trip screen reports into the single [state] it holds, with [variant]
 * deciding how the value is cast and whether it is filtered first. Booleans, strings and nullable
 * longs are stored as given; variants 1, 2 and 21 keep only the digit characters of the text, and
 * variant 3 keeps digits and '.' characters. Since [state] is a Compose MutableState, each write
 * lets its readers recompose. A value of the wrong type for its variant throws at the cast before
 * [state] is touched.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.compose.runtime.MutableState
import androidx.work.`NetworkType$EnumUnboxingLocalUtility`

import org.bouncycastle.pqc.asn1.`GMSSPrivateKey$$ExternalSyntheticOutline0`

/**
 * Value callback of the start trip screen that writes the new value into [state].
 * Some variants keep only the digits (or digits and a decimal point) of text input.
 */
class StartTripStateSetter(val state: MutableState<Any?>, val variant: Int) : Function1<Any?, Any?> {

    /**
     * Always returns Unit; the only effect is the single write to [state].
     */
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                // The Boolean variants are 0, 4, 8, 9, 12, 13, 27, 28 and every variant not
                // listed, so a null value in any of them throws.
                val b = o as Boolean
                state.value = b
                return Unit
            }
            1 -> {
                val s = o as String
                // The loop below appends to this builder the characters that pass the filter, in
                // input order.
                val builder = `NetworkType$EnumUnboxingLocalUtility`.m_2(s, "it")
                val length = s.length
                // Keep only the digits of the input.
                for (i in 0 until length) {
                    val charAt = s[i]
                    // Character.isDigit also accepts non-ASCII digits such as Arabic-Indic ones,
                    // so those pass through too, while characters such as 'a' or '-' in "12a-3"
                    // are dropped.
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                // The filtered text taken from the builder replaces whatever [state] held, even
                // when nothing was removed.
                val s1 = `GMSSPrivateKey$$ExternalSyntheticOutline0`.m(4, "toString(...)", builder)
                state.value = s1
                return Unit
            }
            2 -> {
                val s = o as String
                val builder = `NetworkType$EnumUnboxingLocalUtility`.m_2(s, "it")
                val length = s.length
                // Keep only the digits of the input.
                for (i in 0 until length) {
                    val charAt = s[i]
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt)
                    }
                }
                val s1 = `GMSSPrivateKey$$ExternalSyntheticOutline0`.m(4, "toString(...)", builder)
                state.value = s1
                return Unit
            }
            3 -> {
                val s = o as String
                val builder = `NetworkType$EnumUnboxingLocalUtility`.m_2(s, "it")
                val length = s.length
                // Keep only the digits and decimal points of the input.
                for (i in 0 until length) {
                    val charAt = s[i]
                    // Variant 3 also lets '.' through, so "1.5kg" keeps its "1.5" part while 'k'
                    // and 'g' are dropped.
                    if (Character.isDigit(charAt) || charAt == '.') {
                        builder.append(charAt)
                    }
                }
                val s1 = `GMSSPrivateKey$$ExternalSyntheticOutline0`.m(7, "toString(...)", builder)
                state.value = s1
                return Unit
            }
            4 -> {
                val b = o as Boolean
                state.value = b
                return Unit
            }
            5 -> {
                val s = o as String
                // Variants 5, 6, 7, 11, 14, 15, 16, 19 and 23 to 26 store the string unfiltered.
                state.value = s
                return Unit
            }
            6 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            7 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            8 -> {
                val b = o as Boolean
                state.value = b
                return Unit
            }
            9 -> {
                val b = o as Boolean
                state.value = b
                return Unit
            }
            10 -> {
                // Variants 10, 17, 18, 20 and 22 accept null as well as a Long, and a null is
                // written into [state] as is.
                val l = o as Long?
                state.value = l
                return Unit
            }
            11 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            12 -> {
                val b = o as Boolean
                state.value = b
                return Unit
            }
            13 -> {
                val b = o as Boolean
                state.value = b
                return Unit
            }
            14 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            15 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            16 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            17 -> {
                val l = o as Long?
                state.value = l
                return Unit
            }
            18 -> {
                val l = o as Long?
                state.value = l
                return Unit
            }
            19 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            20 -> {
                val l = o as Long?
                state.value = l
                return Unit
            }
            21 -> {
                val s = o as String
                val builder = `NetworkType$EnumUnboxingLocalUtility`.m_2(s, "it")
                val length = s.length
                // Keep only the digits of the input.
                for (i in 0 until length) {
                    val charAt = s[i]
                    if (Character.isDigit(charAt)) {
                        // Variant 21 filters the same way as variants 1 and 2.
                        builder.append(charAt)
                    }
                }
                val s1 = `GMSSPrivateKey$$ExternalSyntheticOutline0`.m(4, "toString(...)", builder)
                state.value = s1
                return Unit
            }
            22 -> {
                val l = o as Long?
                state.value = l
                return Unit
            }
            23 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            24 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            25 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            26 -> {
                val s = o as String
                state.value = s
                return Unit
            }
            27 -> {
                val b = o as Boolean
                state.value = b
                return Unit
            }
            28 -> {
                val b = o as Boolean
                state.value = b
                return Unit
            }
            else -> {
                // Reached by any variant above 28 or below 0.
                val b = o as Boolean
                state.value = b
                return Unit
            }
        }
    }
}
