/*
 * Draws the onboarding dialog's action button for the current step, or nothing at all while
 * isLoading is true. Unlike OnboardingDialogActions, it shows no progress indicator, so the action
 * slot is empty during loading. The button calls onEnable or onNext with lambda_33 or lambda_34 as
 * its content, each inside its own replace group.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class OnboardingDialogStepActions(private val isLoading: Boolean, private val stepIndex: Int, private val onEnable: () -> Unit, private val onNext: () -> Unit) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping.
        if ((changed and 3 != 2 || !composerImpl.skipping)) {
            // With isLoading true no group is started, so the composer emits nothing for this slot
            // until loading ends.
            if (!this@OnboardingDialogStepActions.isLoading) {
                val onEnable = this@OnboardingDialogStepActions.onEnable
                val onNext = this@OnboardingDialogStepActions.onNext
                // Step 2 gets onEnable with lambda_33; every other index,
                // including out-of-range ones, gets onNext.
                if (stepIndex == 2) {
                    // Distinct group keys keep the two buttons apart, so switching between step 2
                    // and another step replaces the button rather than updating it in place.
                    composerImpl.startReplaceGroup(1272627191)
                    CardKt.TextButton(
                        onEnable,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        `ComposableSingletons$BuddiesScreenKt`.lambda_33,
                        composerImpl,
                        805306368,
                        510
                    )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(1272629521)
                    CardKt.TextButton(
                        onNext,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        `ComposableSingletons$BuddiesScreenKt`.lambda_34,
                        composerImpl,
                        805306368,
                        510
                    )
                    composerImpl.end(false)
                }
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
