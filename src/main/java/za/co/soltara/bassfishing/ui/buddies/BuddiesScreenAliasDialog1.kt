/*
 * Builds the confirm buttons of the alias dialog, with classId selecting between two variants.
 * Each caches a DialogResultAction keyed on the onConfirm callback. That action reads valueState
 * only when clicked, so the latest typed text reaches the callback without the action being
 * rebuilt. Variant 0 uses action case 0, which maps blank text to null. The other variant uses
 * case 5, which passes the text unchanged, but its button is enabled only while the text is not
 * blank.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.ui.shopping.`ComposableSingletons$ShoppingListScreenKt`

class BuddiesScreenAliasDialog1(
    val onConfirm: Function1<String?, Any?>,
    val valueState: MutableState<Any?>,
    val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
  override fun invoke(composer: ComposerImpl, changed: Int) {
    when (classId) {
      0 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(978239044)
          val callback = onConfirm
          // changed compares by equality, so an equal callback keeps the cached action.
          val callbackChanged = composer.changed(callback)
          var remembered = composer.rememberedValue()
          if (callbackChanged || remembered === Composer.Empty) {
            // Case 0 of DialogResultAction turns a blank entry into null before calling
            // back.
            remembered = DialogResultAction(callback, valueState, 0)
            composer.updateRememberedValue(remembered)
          }
          val onClick = remembered as Function0<*>
          composer.end(false)
          CardKt.TextButton(onClick, null, false, null, null, null, null, null, null, `ComposableSingletons$BuddiesScreenKt`.lambda_20, composer, 805306368, 510)
        }
      }
      else -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          composer.startReplaceGroup(104708988)
          val callback = onConfirm
          val callbackChanged = composer.changed(callback)
          var remembered = composer.rememberedValue()
          // valueState must hold a String here because the enabled check below casts it, and a
          // null or a value of another type throws.
          val state = valueState
          if (callbackChanged || remembered === Composer.Empty) {
            remembered = DialogResultAction(callback, state, 5)
            composer.updateRememberedValue(remembered)
          }
          val onClick = remembered as Function0<*>
          composer.end(false)
          // Enabled only while the entered value is not blank
          CardKt.TextButton(onClick, null, !(state.value as String).isBlank(), null, null, null, null, null, null, `ComposableSingletons$ShoppingListScreenKt`.lambda_14, composer, 805306368, 506)
        }
      }
    }
  }
}
