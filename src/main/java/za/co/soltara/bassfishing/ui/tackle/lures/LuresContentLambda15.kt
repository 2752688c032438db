/*
 * Calls Okio.EditLureDialog with the captured lure, action and size lists, callbacks and the given
 * composer, so the dialog can be drawn again from these values alone. The force argument is not
 * used.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import okio.Okio
import za.co.soltara.bassfishing.data.entity.Lure

class LuresContentLambda15(
    val target: Lure,
    val actions: List<String>,
    val sizes: List<String>,
    val onCancel: () -> Unit,
    val onNameChange: (String) -> Unit,
    val onRemove: () -> Unit,
    val onSave: Function1<*, Unit>,
    val onClose: () -> Unit,
    val onChange: Function1<*, Unit>,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // The captured changed mask gets its lowest bit set and then passes through
        // AnchoredGroupPath.updateChangedFlags before the dialog receives it.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        Okio.EditLureDialog(target, actions, sizes, onCancel, onNameChange, onRemove, onSave, onClose, onChange, composer, updateChangedFlags)
    }
}
