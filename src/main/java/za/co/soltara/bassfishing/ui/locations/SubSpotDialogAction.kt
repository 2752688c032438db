/*
 * Turns a save tap into one call of an eight-argument callback. It reads the captured values and
 * the Compose state at the moment of the tap, not when the action is built. The integer variant
 * decides which slot feeds which argument position. Each slot must hold the type its variant casts
 * it to, or invoke throws ClassCastException.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function8

/**
 * Save action: reads the captured values and dialog state when the save button is pressed and
 * passes them to [onSave]. [variant] selects how the captured slots are laid out.
 */
internal class SubSpotDialogAction(
    private val variant: Int,
    private val onSave: Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Unit>,
    private val slot1: Any?,
    private val slot2: Any?,
    private val slot3: MutableState<*>,
    private val slot4: MutableState<*>,
    private val slot5: MutableState<*>,
    private val slot6: MutableState<*>,
    private val slot7: Any?,
    private val slot8: Any?
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val spotType = slot5.value
                val accessMode = slot6.value
                // Blank text becomes null, so a field holding only spaces is passed as null rather
                // than as the spaces.
                val structureNotes = ((slot7 as MutableState<*>).value as String).takeIf { it.isNotBlank() }
                val notes = ((slot8 as MutableState<*>).value as String).takeIf { it.isNotBlank() }
                // Depth text that fails to parse, such as "12m" or an empty field, is passed as
                // null, while "3.5" is passed as 3.5.
                onSave(slot3.value, slot1 as Double, slot2 as Double, (slot4.value as String).toDoubleOrNull(), spotType, accessMode, structureNotes, notes)
            }
            1 -> {
                val notes = ((slot8 as MutableState<*>).value as String).takeIf { it.isNotBlank() }
                val notes2 = ((slot2 as MutableState<*>).value as String).takeIf { it.isNotBlank() }
                onSave(slot3.value, (slot4.value as String).toDoubleOrNull(), (slot5.value as String).toDoubleOrNull(), slot6.value, (slot7 as MutableState<*>).value, notes, (slot1 as MutableState<*>).value, notes2)
            }
            else -> onSave(
                slot3.value,
                slot4.value,
                slot5.value,
                slot7 as Int? ?: 0,
                slot1 as Double?,
                slot2 as Double?,
                slot8 as Int?,
                slot6.value
            )
        }
    }
}
