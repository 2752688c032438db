/*
 * Draws one lazy-list row: it reads the BuddyProfile at the given index and hands it to BuddyRow
 * with two callbacks bound to the view model and that buddy. Each callback is remembered and
 * rebuilt only when the view model instance or the buddy changes, so an unchanged row reuses the
 * same callback objects. When the flags show neither argument changed and the composer is
 * skipping, the body is skipped.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import coil.util.ContinuationCallback
import okhttp3.internal.http2.Http2Connection.ReaderRunnable
import za.co.soltara.bassfishing.data.entity.BuddyProfile

class MyBuddiesBuddyItem(private val items: List<BuddyProfile>, private val viewModel: BuddiesViewModel) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // Work out which of the scope and index arguments changed since the last composition.
        var dirty: Int
        // Scope is compared only when the caller sent no flags for it; 4 then marks it changed and
        // 2 unchanged.
        if ((changed and 6 == 0)) {
            dirty = changed or (if (composerImpl.changed(scope)) 4 else 2)
        } else dirty = changed
        if ((changed and 48 == 0)) {
            dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)
        }
        // Skipping needs the masked flags to equal 146, which contains the 2 and 16 unchanged
        // values set above, and the composer to be skipping.
        if ((dirty and 147 != 146 || !composerImpl.skipping)) {
            val buddy = this.items.get(index)
            composerImpl.startReplaceGroup(-1352038104)
            composerImpl.startReplaceGroup(-597801367)
            val invalid = composerImpl.changedInstance(viewModel) or composerImpl.changed(buddy)
            var rowCallback = composerImpl.rememberedValue()
            // Empty means nothing is stored in this slot yet, as on the first composition.
            if (invalid || rowCallback === Composer.Companion.Empty) {
                rowCallback = ContinuationCallback(viewModel, 2, buddy)
                composerImpl.updateRememberedValue(rowCallback)
            }
            composerImpl.end(false)
            composerImpl.startReplaceGroup(-597799012)
            val actionInvalid = composerImpl.changedInstance(viewModel) or composerImpl.changed(buddy)
            var rowAction = composerImpl.rememberedValue()
            if (actionInvalid || rowAction === Composer.Companion.Empty) {
                rowAction = ReaderRunnable(viewModel, 1, buddy)
                composerImpl.updateRememberedValue(rowAction)
            }
            composerImpl.end(false)
            BuddyRow(
                buddy,
                rowCallback as Function1<String, Unit>,
                rowAction as Function0<Unit>,
                composerImpl,
                0
            )
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
