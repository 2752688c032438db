/*
 * Runs RodRow or EditHookDialog again from values held in nine fields, taking the composer from
 * p1. Each secondary constructor packs its arguments into shared slots in its own order, and
 * invoke unpacks them by classId. This means a slot's role differs between the two cases: payload
 * holds the hook list for a rod row but onGallerySelect for the hook dialog.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import coil.util._FileSystems
import kotlin.ranges.RangesKt
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Rod

// Recomposes either a rod row (classId 0) or the hook edit dialog (classId 1).
internal class RowOrDialogContent(
    private val classId: Int,
    private val entity: Any,
    private val entities: List<*>,
    private val payload: Any,
    private val primaryAction: Function0<Unit>,
    private val secondaryAction: Function0<Unit>,
    private val tertiaryAction: Function0<Unit>,
    private val callback: Function1<*, Unit>,
    private val changed: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Rod row: the arguments fill the slots in order, with hooks in payload and onLineChange in
     * callback.
     */
    constructor(
        rod: Rod,
        rods: List<Rod>,
        hooks: List<Hook>,
        onRodChange: () -> Unit,
        onDelete: () -> Unit,
        onEdit: () -> Unit,
        onLineChange: (Any?) -> Unit,
        changed: Int
    ) : this(0, rod, rods, hooks, onRodChange, onDelete, onEdit, onLineChange, changed)

    /**
     * Hook dialog: onGallerySelect goes into payload, onDismiss into primaryAction, onCamera into
     * secondaryAction, onGallery into tertiaryAction and onConfirm into callback, and the dialog
     * branch reverses this mapping.
     */
    constructor(
        hook: Hook,
        hooks: List<Hook>,
        onDismiss: () -> Unit,
        onConfirm: (Hook) -> Unit,
        onCamera: () -> Unit,
        onGallerySelect: (Any?) -> Unit,
        onGallery: () -> Unit,
        changed: Int
    ) : this(1, hook, hooks, onGallerySelect, onDismiss, onCamera, onGallery, onConfirm, changed)

    override fun invoke(p1: Any?, p2: Any?) {
        // Only 0 takes the rod row path, and every other classId takes the dialog path, which
        // needs the slot layout from the hook constructor.
        when (this.classId) {
            0 -> {
                val composer = p1 as Composer
                // p2 must be an Int, but its value is not used, and the stored changed mask is
                // passed on instead.
                p2 as Int
                val rod = this.entity as Rod
                val rods = this.entities
                @Suppress("UNCHECKED_CAST")
                val hooks = this.payload as List<Hook>
                val onRodChange = this.primaryAction
                val onDelete = this.secondaryAction
                val onEdit = this.tertiaryAction
                val onLineChange = this.callback
                // The mask gets bit 0 set before updateChangedFlags, so 8 becomes 9, and the
                // dialog branch uses the same calculation.
                _FileSystems.RodRow(
                    rod,
                    rods,
                    hooks,
                    onRodChange,
                    onDelete,
                    onEdit,
                    onLineChange,
                    composer,
                    updateChangedFlags(this.changed or 1)
                )
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                val hook = this.entity as Hook
                val hooks = this.entities
                val onDismiss = this.primaryAction
                @Suppress("UNCHECKED_CAST")
                val onConfirm = this.callback as Function1<Hook, Unit>
                val onCamera = this.secondaryAction
                @Suppress("UNCHECKED_CAST")
                val onGallerySelect = this.payload as Function1<Any?, Unit>
                val onGallery = this.tertiaryAction
                // Arguments are passed back in the dialog's own parameter order, so any change to
                // the hook constructor's slot mapping must be matched here.
                RangesKt.EditHookDialog(
                    hook,
                    hooks,
                    onDismiss,
                    onConfirm,
                    onCamera,
                    onGallerySelect,
                    onGallery,
                    composer,
                    updateChangedFlags(this.changed or 1)
                )
            }
        }
    }
}
