/*
 * Handles a settings callback by writing a value into one shared MutableState, with classId
 * choosing how arg is cast and filtered first. Most cases store a String or Boolean unchanged.
 * Cases 13, 21, 22, 28 and the default keep only digits, and cases 0 and 15 store a Uri only when
 * one was picked. Case 2 works the other way: it reads the state as a list and adds items to the
 * LazyListScope passed as arg. The casts are unchecked, so a wrong argument type throws at the
 * cast, while a wrong state type shows up only when the state is read.
 */
package za.co.soltara.bassfishing.ui.settings

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import za.co.soltara.bassfishing.ui.home.SolunarCardLambda
import za.co.soltara.bassfishing.ui.manual.MdBlock

// One class serves several SettingsScreen callbacks; classId selects which one runs.
@Suppress("UNCHECKED_CAST")
internal class SettingsScreenLambda0(state: MutableState<*>, private val classId: Int) : Function1<Any?, Unit> {
    /**
     * Cast to Any? so one field can hold String, Boolean, Uri and list states alike.
     */
    private val `$state` = state as MutableState<Any?>

    override fun invoke(arg: Any?) {
        when (classId) {
            0 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    // A null Uri from a cancelled pick leaves the previous value in place.
                    `$state`.value = uri
                }
            }
            1 -> `$state`.value = arg as String
            2 -> {
                // The state must hold a List whose elements are all MdBlock, or the casts below
                // throw.
                val content = arg as LazyListScope
                (`$state`.value as List<*>).forEachIndexed { index, item ->
                    val block = item as MdBlock
                    // Each item is keyed by its index and draws its block through
                    // SolunarCardLambda with id 8.
                    content.item(
                        key = index,
                        content = ComposableLambdaImpl(-1604441651, SolunarCardLambda(8, block), true)
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
            }
            3 -> `$state`.value = arg as String
            4 -> `$state`.value = arg as String
            // Cases 5, 18 and 25 take a Boolean, and any other argument type throws at the cast.
            5 -> `$state`.value = arg as Boolean
            6 -> `$state`.value = arg as String
            7 -> `$state`.value = arg as String
            8 -> `$state`.value = arg as String
            9 -> `$state`.value = arg as String
            10 -> `$state`.value = arg as String
            11 -> `$state`.value = arg as String
            12 -> `$state`.value = arg as String
            // Keeps only the digits of the entered text.
            13 -> `$state`.value = (arg as String).filter { it.isDigit() }
            14 -> `$state`.value = arg as String
            15 -> {
                val uri = arg as Uri?
                if (uri != null) {
                    `$state`.value = uri
                }
            }
            16 -> `$state`.value = arg as String
            17 -> `$state`.value = arg as String
            18 -> `$state`.value = arg as Boolean
            19 -> `$state`.value = arg as String
            20 -> `$state`.value = arg as String
            // A digit filter: input "12a3" becomes "123", and input with no digits becomes an
            // empty string.
            21 -> `$state`.value = (arg as String).filter { it.isDigit() }
            22 -> `$state`.value = (arg as String).filter { it.isDigit() }
            23 -> `$state`.value = arg as String
            24 -> `$state`.value = arg as String
            25 -> `$state`.value = arg as Boolean
            26 -> `$state`.value = arg as String
            27 -> `$state`.value = arg as String
            28 -> `$state`.value = (arg as String).filter { it.isDigit() }
            else -> `$state`.value = (arg as String).filter { it.isDigit() }
        }
    }
}
