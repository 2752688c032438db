/*
 * Restarts one picker of the start trip screen: when invoked with a composer, it calls the picker
 * chosen by [variant] again with the [items], [selectedId] and [onSelect] stored at construction,
 * so these must be the same arguments as in the call being restarted. Variants 0 to 8 each map to
 * a fixed picker, and any other value, negatives included, reaches LocationPicker. The second
 * argument is not read.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

import coil.util._FileSystems

import okio.Okio

/**
 * Re-invokes one of the start trip pickers when its composition scope is restarted.
 */
class StartTripPickerRestarter(
    val items: List<*>,
    val selectedId: Long?,
    val onSelect: Function1<*, *>,
    val changed: Int,
    val variant: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val impl = o as ComposerImpl
        when (variant) {
            0 -> {
                // ORing 1 into the saved flags sets their low bit, which the Compose runtime
                // treats as forcing the body to run, before updateChangedFlags adjusts them; saved
                // flags of 4 go in as 5.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                StartTripScreenKt.PlannedTripPicker(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            1 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Variants 1 and 2 make the same RodPicker call, and variants 4 and 5 make the
                // same LinePicker call.
                _FileSystems.RodPicker(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            2 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.RodPicker(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            3 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.HookPicker(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            4 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.LinePicker(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            5 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.LinePicker(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            6 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                // Unlike the other dropdowns, variant 6 reaches HookPickerDropdown through Okio.
                Okio.HookPickerDropdown(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            7 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.LinePickerDropdown(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            8 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.LurePickerDropdown(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
            else -> {
                // Covers every variant outside 0 to 8.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                StartTripScreenKt.LocationPicker(items, selectedId, onSelect, impl, updateChangedFlags)
                return Unit
            }
        }
    }
}
