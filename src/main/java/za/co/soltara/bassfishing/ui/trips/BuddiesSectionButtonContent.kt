/*
 * Supplies the content of two trip buttons as one function object, with classId choosing which: 0
 * draws the leave-trip content and any other value the send-invites content. Each branch reads one
 * busy flag from the captured TripDetailUiState. While the flag is set it shows a 20dp spinner,
 * otherwise a text label. Each of these sits in its own replace group so the composer can swap one
 * for the other.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.CircularProgressIndicator_LxG7B9w
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

/* synthetic lambda */
class BuddiesSectionButtonContent(private val state: TripDetailUiState, private val classId: Int) :
    (RowScope, ComposerImpl, Int) -> Unit {
    /**
     * Called by the button's row content slot. The RowScope receiver is not used, and intValue
     * carries the changed flags that decide whether this pass may be skipped.
     */
    override fun invoke(scope: RowScope, impl: ComposerImpl, intValue: Int) {
        var intValue2: Int
        when (this.classId) {
            0 -> {
                intValue2 = intValue
                // The body is skipped only when the flags masked with 17 equal 16 and the composer
                // reports skipping. For example, flags 16 give 16 and may skip, while flags 17
                // give 17 and the body runs.
                if (!(((intValue2 and 17) == 16) && impl.skipping)) {
                    if (this.state.leaving) {
                        // Spinner and label use different group keys, so flipping leaving between
                        // recompositions replaces the group instead of reusing the other branch's
                        // slots.
                        impl.startReplaceGroup(659220998)
                        CircularProgressIndicator_LxG7B9w(
                            size_3ABfNKs(Modifier, 20f),
                            0L,
                            2f,
                            0L,
                            0,
                            impl,
                            390,
                            26
                        )
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(659358018)
                        Text__4IGK_g(
                            "Leave trip",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            impl,
                            6,
                            0,
                            131070
                        )
                        impl.endReplaceGroup()
                    }
                } else impl.skipToGroupEnd()
            }

            else -> {
                intValue2 = intValue
                if (!(((intValue2 and 17) == 16) && impl.skipping)) {
                    // Same layout as the leave branch, keyed on sendingInvites. The label embeds
                    // the count, so unsentInviteCount 3 reads Send invites (3), and a count of 0
                    // still reads Send invites (0).
                    if (this.state.sendingInvites) {
                        impl.startReplaceGroup(660437190)
                        CircularProgressIndicator_LxG7B9w(
                            size_3ABfNKs(Modifier, 20f),
                            0L,
                            2f,
                            0L,
                            0,
                            impl,
                            390,
                            26
                        )
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(660575171)
                        Text__4IGK_g(
                            "Send invites (${this.state.unsentInviteCount})",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            impl,
                            0,
                            0,
                            131070
                        )
                        impl.endReplaceGroup()
                    }
                } else impl.skipToGroupEnd()
            }
        }
    }
}
