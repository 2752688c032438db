/*
 * Runs one of four tackle content composables again with the stored flag and dismiss callback:
 * classId 0 runs RodsContent, 1 runs HooksContent, 2 runs LinesContent and any other value runs
 * LuresContent.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import coil.util._FileSystems
import kotlin.io.CloseableKt
import kotlin.ranges.RangesKt
import okio.Okio

internal class ContentSection(
    private val flag: Boolean,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val classId: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // p2 must be an Int, but its value is not used, and the stored mask is passed on instead.
        p2 as Int
        // OR with 1 sets bit 0 of the saved mask, so 4 becomes 5, before updateChangedFlags
        // adjusts it.
        val flags = updateChangedFlags(this.changed or 1)
        when (this.classId) {
            0 -> _FileSystems.RodsContent(this.flag, this.onDismiss, composer, flags)
            1 -> RangesKt.HooksContent(this.flag, this.onDismiss, composer, flags)
            2 -> CloseableKt.LinesContent(this.flag, this.onDismiss, composer, flags)
            else -> Okio.LuresContent(this.flag, this.onDismiss, composer, flags)
        }
    }
}
