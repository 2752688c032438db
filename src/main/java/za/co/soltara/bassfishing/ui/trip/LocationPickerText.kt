/*
 * Draws one line of text for a fishing location: variant 1 shows [location]'s type, while variant
 * 0 and every other variant show its name. The composer arrives as the first argument and the
 * change flags as the second.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl

import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * Shows the name (or, for variant 1, the type) of a fishing location as text.
 */
class LocationPickerText(val location: FishingLocation, val variant: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (variant) {
            0 -> {
                val impl = o as ComposerImpl
                // Flags of 2 give 2 and 3 = 2, so drawing is skipped when the composer is
                // skipping; flags of 0 or 3 give a value other than 2, and the text is drawn.
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(location.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                }
                return Unit
            }
            1 -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(location.type, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                }
                return Unit
            }
            else -> {
                val impl = o as ComposerImpl
                if (((o1 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(location.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                }
                return Unit
            }
        }
    }
}
