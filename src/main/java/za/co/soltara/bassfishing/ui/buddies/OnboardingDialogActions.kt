/*
 * Draws the action area of a multi-step onboarding dialog. While isLoading is true it shows only a
 * 24 by 24 circular progress indicator; otherwise it shows one text button whose click handler and
 * label depend on stepIndex. Each branch sits in its own replace group, so moving between loading
 * and step states swaps the emitted content instead of mixing slots.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

class OnboardingDialogActions(private val isLoading: Boolean, private val stepIndex: Int, private val onEnable: () -> Unit, private val onNext: () -> Unit) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping; any other flags redraw it.
        if ((changed and 3 != 2 || !composerImpl.skipping)) {
            if (this@OnboardingDialogActions.isLoading) {
                composerImpl.startReplaceGroup(1272615762)
                // Loading takes priority over stepIndex, so no button is shown until isLoading is
                // false.
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                    SizeKt.size_3ABfNKs(Modifier.Companion, 24f),
                    0L, 2f, 0L, 0, composerImpl,
                    390, 26
                )
                composerImpl.end(false)
            } else {
                val onEnable = this@OnboardingDialogActions.onEnable
                val onNext = this@OnboardingDialogActions.onNext
                // Worked case: stepIndex 2 gives a button that calls onEnable with lambda_31
                // content; 0, 1, 3 or any other value gives onNext with lambda_32.
                if (stepIndex == 2) {
                    composerImpl.startReplaceGroup(1272619357)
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
                        `ComposableSingletons$BuddiesScreenKt`.lambda_31,
                        composerImpl,
                        805306368,
                        510
                    )
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(1272621969)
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
                        `ComposableSingletons$BuddiesScreenKt`.lambda_32,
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
