/*
 * Supplies the content of two text buttons on the buddies screen, and classId picks which one.
 * Each branch skips when Compose reports that nothing changed. Otherwise it opens a replace group,
 * caches a click handler built from viewModel and draws a TextButton with a fixed label lambda.
 * The handler is rebuilt only when a different viewModel instance arrives or the slot is still
 * empty, so later recompositions reuse the same object.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.reflect.KFunction0

class BuddiesScreen20(val viewModel: BuddiesViewModel, val classId: Int) : Function2<ComposerImpl, Int, Unit> {
  override fun invoke(composer: ComposerImpl, changed: Int) {
    when(classId)
    {
      0->
      {
        // When the low two bits equal 2, no argument changed, so if the composer also allows
        // skipping, the whole body is skipped.
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(-1869201658)
          val model = viewModel
          val modelChanged = composer.changedInstance(model)
          var remembered = composer.rememberedValue()
          if (modelChanged || remembered === Composer.Empty) {
            remembered = model::disableBuddies
            composer.updateRememberedValue(remembered)
          }
          val onClick = remembered as KFunction0<*>
          // Closes the group opened by startReplaceGroup above, and the two calls must stay
          // paired.
          composer.end(false)
          CardKt.TextButton(onClick, null, false, null, null, null, null, null, null, `ComposableSingletons$BuddiesScreenKt`.lambda_4, composer, 805306368, 510)
        }
      }
      else->
      {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(-1869197514)
          val model = viewModel
          val modelChanged = composer.changedInstance(model)
          var remembered = composer.rememberedValue()
          if (modelChanged || remembered === Composer.Empty) {
            remembered = BuddiesScreenLambda4(model, 3)
            composer.updateRememberedValue(remembered)
          }
          val onClick = remembered as Function0<*>
          composer.end(false)
          CardKt.TextButton(onClick, null, false, null, null, null, null, null, null, `ComposableSingletons$BuddiesScreenKt`.lambda_5, composer, 805306368, 510)
        }
      }
    }
  }

}
