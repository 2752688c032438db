/*
 * Draws one row of a lazy list of Line items: it reads the Line at the given index and passes it
 * to LineRow with a click callback built from the line and the shared state. The callback is
 * remembered and rebuilt only when the line changes, so recompositions with the same line reuse
 * it. Rows whose scope and index are unchanged are skipped when the composer is skipping.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import kotlin.io.CloseableKt
import okhttp3.internal.http2.Http2Connection.ReaderRunnable
import za.co.soltara.bassfishing.data.entity.Line

class MyBuddiesLineItem(private val items: List<Line>, private val state: MutableState<*>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // Work out which of the scope and index arguments changed since the last composition.
        var dirty: Int
        if ((changed and 6 == 0)) {
            dirty = changed or (if (composerImpl.changed(scope)) 4 else 2)
        } else dirty = changed
        if ((changed and 48 == 0)) {
            dirty = dirty or (if (composerImpl.changed(index)) 32 else 16)
        }
        if ((dirty and 147 != 146 || !composerImpl.skipping)) {
            val line = this.items.get(index)
            composerImpl.startReplaceGroup(-1414435390)
            composerImpl.startReplaceGroup(1201300001)
            // Only the line is compared here; state is captured when the callback is built.
            val lineChanged = composerImpl.changed(line)
            var onLineClick = composerImpl.rememberedValue()
            if (lineChanged || onLineClick === Composer.Companion.Empty) {
                onLineClick = ReaderRunnable(line, 6, state)
                composerImpl.updateRememberedValue(onLineClick)
            }
            composerImpl.end(false)
            CloseableKt.LineRow(line, onLineClick as Function0<Unit>, composerImpl, 0)
            // Closes the outer group opened before the remember group.
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
