/*
 * Draws the onboarding dialog title for the current step with Text's default style. Step 0 reads
 * "What buddies are", step 1 "What's collected", and every other value, including 2 or a negative
 * index, falls to "Enable Buddies?".
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer

class OnboardingDialogTitle(private val stepIndex: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Unlike the other dialog pieces it works on Composer directly, with no cast to
        // ComposerImpl.
        if ((changed and 3 != 2 || !composer.skipping)) {
            val string = when (this@OnboardingDialogTitle.stepIndex) {
                0 -> "What buddies are"
                1 -> "What's collected"
                else -> "Enable Buddies?"
            }
            TextKt.Text__4IGK_g(
                string,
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
                composer,
                0,
                0,
                131070
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
