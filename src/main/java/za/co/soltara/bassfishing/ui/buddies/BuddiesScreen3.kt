/*
 * Draws a SnackbarHost bound to the given SnackbarHostState and skips when the composer reports no
 * changed input. Both classId branches run identical code, so the value of classId does not change
 * what is shown.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.material3.CardKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ComposerImpl

class BuddiesScreen3(val snackbarHost: SnackbarHostState, val classId: Int) : Function2<ComposerImpl, Int, Unit> {
  override fun invoke(composer: ComposerImpl, changed: Int) {
    when(classId)
    {
      0 ->
      {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          CardKt.SnackbarHost(snackbarHost, null, null, composer, 6)
        }
      }
      else ->
      {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          CardKt.SnackbarHost(snackbarHost, null, null, composer, 6)
        }
      }
    }
  }

}
