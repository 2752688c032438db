/*
 * Runs a thumbnail composable again from a stored image path and size. classId 0 calls
 * LureThumbnail with payload as a click callback that takes a String, and any other classId calls
 * HookThumbnail with payload as a caption. defaults passes through unchanged, while changed gets
 * bit 0 set, so 2 becomes 3.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import coil.util._FileSystems
import kotlin.ranges.RangesKt

internal class ThumbnailContent(
    private val imagePath: String,
    private val size: Int,
    private val payload: Any?,
    private val changed: Int,
    private val defaults: Int,
    private val classId: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        p2 as Int
        val flags = updateChangedFlags(this.changed or 1)
        when (this.classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onImageClick = this.payload as Function1<String, Unit>
                _FileSystems.LureThumbnail(
                    this.imagePath,
                    this.size,
                    onImageClick,
                    composer,
                    flags,
                    this.defaults
                )
            }
            else -> {
                // payload must be a non-null String here, because casting null to String throws.
                val caption = this.payload as String
                RangesKt.HookThumbnail(
                    this.imagePath,
                    this.size,
                    caption,
                    composer,
                    flags,
                    this.defaults
                )
            }
        }
    }
}
