/*
 * Calls Okio.LureThumbnail with the captured path, placeholder resource, description and click
 * handler, and with the given composer; force is ignored.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import okio.Okio

class LuresContentLambda24(
    val path: String?,
    val placeholderRes: Int,
    val contentDescription: String?,
    val onClick: Function1<*, Unit>,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        // Only the changed mask is adjusted; the captured default mask is passed on unchanged.
        Okio.LureThumbnail(path, placeholderRes, contentDescription, onClick, composer, updateChangedFlags, default)
    }
}
