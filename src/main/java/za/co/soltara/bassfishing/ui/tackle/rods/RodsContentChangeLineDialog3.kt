/*
 * Draws the title text of one of three dialogs about the given rod, and classId picks the wording.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import za.co.soltara.bassfishing.data.entity.Rod

/**
 * Dialog titles showing the rod name; [classId] picks the title text.
 */
class RodsContentChangeLineDialog3(
    val rod: Rod,
    val classId: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * classId 0 puts "Re-line " in front of the rod name, 1 shows the name alone, and any other
     * value puts "Re-rig " in front; for example, a rod named Jig with classId 2 shows "Re-rig
     * Jig".
     */
    override operator fun invoke(rawComposer: Composer?, changed: Int) {
        when (classId) {
            0 -> {
                val composer = rawComposer as ComposerImpl
                // This branch skips redrawing when the caller reports no changed inputs and the
                // composer allows skipping, and the other two branches do the same.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(
                        "Re-line " + rod.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
            }
            1 -> {
                val composer = rawComposer as ComposerImpl
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(
                        rod.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
            }
            else -> {
                val composer = rawComposer as ComposerImpl
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(
                        "Re-rig " + rod.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0, 0, 131070
                    )
                }
            }
        }
    }
}
