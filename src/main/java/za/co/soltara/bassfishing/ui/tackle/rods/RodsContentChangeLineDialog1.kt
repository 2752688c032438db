/*
 * Draws the confirm text button for either the re-line dialog or the re-rig dialog, chosen by the
 * classId that the two public constructors set. Each mode caches its click lambda in the
 * composition and rebuilds it only when its keyed inputs change. On click it passes the current
 * value of newLineIdDelegate to onConfirm, together with either the metres or the chosen lure
 * fate.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState

/**
 * Confirm button of the line and lure dialogs; [classId] picks which one is drawn.
 */
class RodsContentChangeLineDialog1 private constructor(
    val classId: Int,
    val onConfirm: (Any?, Any?) -> Unit,
    val metres: Any?,
    val warnOverdraw: Boolean,
    val newLineIdDelegate: MutableState<*>,
) : Function2<Composer?, Int, Unit> {

    /**
     * Re-line mode (classId 0) stores metres as given, and the drawing code casts it back to Int?.
     */
    constructor(
        onConfirm: (Any?, Any?) -> Unit,
        metres: Int?,
        warnOverdraw: Boolean,
        newLineIdDelegate: MutableState<Long?>,
    ) : this(0, onConfirm, metres, warnOverdraw, newLineIdDelegate)

    /**
     * Re-rig mode (classId 1) keeps the fate state in the metres slot, and the drawing code casts
     * it back to MutableState.
     */
    constructor(
        onConfirm: (Any?, Any?) -> Unit,
        warnOverdraw: Boolean,
        newLineIdDelegate: MutableState<Long?>,
        fateDelegate: MutableState<PreviousLureFate?>,
    ) : this(1, onConfirm, fateDelegate, warnOverdraw, newLineIdDelegate)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(rawComposer: Composer?, changed: Int) {
        when (classId) {
            0 -> {
                val composer = rawComposer as ComposerImpl
                // When the caller reports no changed inputs and the composer is skipping, the
                // whole group is reused and nothing is redrawn.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1907098725)
                    val function = onConfirm
                    val integer = metres as Int?
                    val isChanged = composer.changed(function) or composer.changed(integer)
                    // The click lambda is cached in the composition and rebuilt only when
                    // onConfirm or metres changes, or on the first composition when nothing is
                    // stored yet.
                    var onClick = composer.rememberedValue()
                    if (isChanged || onClick === Composer.Empty) {
                        // newLineIdDelegate is read when the button is clicked, not when the
                        // lambda is built, so the cached lambda still sends the most recently
                        // picked line id.
                        val created: () -> Unit = { function(newLineIdDelegate.value, integer) }
                        onClick = created
                        composer.updateRememberedValue(onClick)
                    }
                    composer.end(false)
                    // The button is disabled while warnOverdraw is true, so a length larger than
                    // the spool's stock cannot be confirmed.
                    CardKt.TextButton(
                        onClick as () -> Unit, null, !warnOverdraw, null, null, null, null, null, null,
                        `ComposableSingletons$RodsContentKt`.lambda_19, composer, 805306368, 506
                    )
                }
            }
            else -> {
                val composer = rawComposer as ComposerImpl
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(101802667)
                    val function = onConfirm
                    // Only onConfirm is a key here, because both the fate and the line id are read
                    // from their states at click time and their changes need no rebuild.
                    val isChanged = composer.changed(function)
                    var onClick = composer.rememberedValue()
                    val state = metres as MutableState<*>
                    if (isChanged || onClick === Composer.Empty) {
                        val created: () -> Unit = { function(newLineIdDelegate.value, state.value) }
                        onClick = created
                        composer.updateRememberedValue(onClick)
                    }
                    composer.end(false)
                    CardKt.TextButton(
                        onClick as () -> Unit, null,
                        warnOverdraw || (state.value as PreviousLureFate?) == PreviousLureFate.LOST_OR_DAMAGED,
                        null, null, null, null, null, null, `ComposableSingletons$RodsContentKt`.lambda_3, composer,
                        805306368, 506
                    )
                }
            }
        }
    }
}
