/*
 * Restarts OnboardingDialog with its eight captured arguments in their original order, passing
 * changed with its lowest bit set. The force argument supplied by the runtime is not used.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class BuddiesScreenLambda7(val number: Int, val text: String?, val flag: Boolean, val secondText: String?, val firstAction: Function0<*>?, val secondAction: Function0<*>?, val thirdAction: Function0<*>?, val fourthAction: Function0<*>?, val changed: Int) : Function2<ComposerImpl, Int, Unit> {
  override fun invoke(composer: ComposerImpl, force: Int) {
    val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
    BuddiesScreenKt.OnboardingDialog(number, text, flag, secondText, firstAction, secondAction, thirdAction, fourthAction, composer, updateChangedFlags)
  }

}
