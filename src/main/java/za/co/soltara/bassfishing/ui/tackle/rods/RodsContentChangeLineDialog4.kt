/*
 * Lays out the re-line dialog body as a column with 12dp spacing. It shows the currently spooled
 * line when there is one, a picker that writes the chosen line id into newLineIdDelegate, the
 * chosen spool's remaining stock, and a numeric text field bound to metresTextDelegate. Below
 * these it shows either an overdraw warning or a note on how much stock will be subtracted. The
 * caller works out chosen, remaining, metres and warnOverdraw, and this code only displays them.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import coil.util._FileSystems
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Rod

/**
 * Body of the re-line dialog: current line, line picker, spool stock and metres input.
 */
class RodsContentChangeLineDialog4(
    val currentLine: Line?,
    val rod: Rod,
    val lines: List<Line>,
    val chosen: Line?,
    val remaining: Int?,
    val warnOverdraw: Boolean,
    val metres: Int?,
    val newLineIdDelegate: MutableState<Long?>,
    val metresTextDelegate: MutableState<String>,
) : Function2<Composer?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(rawComposer: Composer?, changed: Int) {
        val composer = rawComposer as ComposerImpl
        // When the caller reports no changed inputs and the composer is skipping, the whole column
        // is reused without being rebuilt.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val aligned = Arrangement.spacedBy(12.dp)
            val companion = Modifier
            // The column places its children from the top, aligned to the start edge, with 12dp
            // between them.
            val policy = ColumnKt.columnMeasurePolicy(aligned, Alignment.Start, composer, 6)
            val compoundKeyHash = composer.compoundKeyHash
            val map = composer.currentCompositionLocalScope()
            val modifier = Actual_jvmKt.materializeModifier(composer, companion)
            val constructor = ComposeUiNode.Constructor
            // Layout nodes can only be emitted into a composition whose applier builds UI nodes,
            // so any other applier fails here.
            if (composer.applier !is Applier<*>) {
                AnchoredGroupPath.invalidApplier()
                throw NullPointerException()
            }
            // Column layout node holding the dialog body
            composer.startReusableNode()
            // A new node is created only during first insertion, and on recomposition the existing
            // node is reused and updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
            AnchoredGroupPath.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written to the node only on insertion or when it differs
            // from the stored value, which avoids redundant updates.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                composer.updateRememberedValue(compoundKeyHash)
                composer.apply(compoundKeyHash, setCompositeKeyHash)
            }
            AnchoredGroupPath.set_impl(composer, modifier, ComposeUiNode.SetModifier)

            // The optional current-line text sits in its own group so the following calls keep
            // stable positions whether or not it is drawn.
            composer.startReplaceGroup(-1255607267)
            val line = currentLine
            if (line != null) {
                // The name joins only the non-null parts; for example, brand "Acme" with a null
                // model gives "Acme".
                val name = listOfNotNull(line.brand, line.model).joinToString(" ")
                val poundTest = line.poundTest
                val currentLineMetres = rod.currentLineMetres
                // With 150 metres on the rod this gives " · 150m on reel", and with null the
                // suffix is left out.
                val onReel = if (currentLineMetres != null) " \u00b7 " + currentLineMetres + "m on reel" else ""
                TextKt.Text__4IGK_g(
                    "Currently spooled: " + name + " " + poundTest + "lb" + onReel, null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            composer.end(false)

            val state = newLineIdDelegate
            val selectedId = state.value
            composer.startReplaceGroup(-1255593834)
            var onSelected = composer.rememberedValue()
            // The selection callback is remembered once and never rebuilt, because it only writes
            // to the state object captured in it.
            if (onSelected === Composer.Empty) {
                val created: (Long?) -> Unit = { state.value = it }
                onSelected = created
                composer.updateRememberedValue(onSelected)
            }
            composer.end(false)
            _FileSystems.LinePickerDropdown(lines, selectedId, onSelected as (Long?) -> Unit, composer, 384)

            composer.startReplaceGroup(-1255592456)
            val line1 = chosen
            val integer = remaining
            // The stock line needs both a chosen line and a known remaining length.
            if (line1 != null && integer != null) {
                val spoolMetres = line1.spoolMetres
                // A null spool length shows "?"; for example, 80 remaining gives "Spool has 80m
                // remaining of ?m total".
                val total: Any = spoolMetres ?: "?"
                TextKt.Text__4IGK_g(
                    "Spool has " + integer + "m remaining of " + total + "m total", null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall, composer, 0, 0, 65534
                )
            }
            composer.end(false)

            val state1 = metresTextDelegate
            val metresText = state1.value
            // The number keyboard only shapes input, so the field still holds raw text in
            // metresTextDelegate.
            val options = KeyboardOptions(keyboardType = KeyboardType.Number)
            val modifier1 = SizeKt.fillMaxWidth(companion, 1.0f)
            composer.startReplaceGroup(-1255579403)
            var onValueChange = composer.rememberedValue()
            // The text-change callback is remembered once and stores each edit straight into the
            // metres text state.
            if (onValueChange === Composer.Empty) {
                val created: (String) -> Unit = { state1.value = it }
                onValueChange = created
                composer.updateRememberedValue(onValueChange)
            }
            composer.end(false)
            OutlinedTextFieldKt.OutlinedTextField(
                metresText, onValueChange as (String) -> Unit, modifier1, false, false, null,
                `ComposableSingletons$RodsContentKt`.lambda_21, `ComposableSingletons$RodsContentKt`.lambda_22, null,
                null, null, null, null, false, null, options, null, true, 0, 0, null, null, null, composer, 14156208,
                12779520, 0, 8224568
            )

            val integer1 = metres
            // The overdraw warning takes precedence over the subtraction note; for example, metres
            // 200 with remaining 150 shows "Can't spool 200m — only 150m left on the spool." when
            // warnOverdraw is set.
            if (warnOverdraw) {
                composer.startReplaceGroup(-267842659)
                val text = "Can't spool " + integer1 + "m — only " + integer + "m left on the spool."
                val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                TextKt.Text__4IGK_g(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodySmall, composer, 0, 0, 65534
                )
                composer.end(false)
            } else if (integer1 != null && integer1 > 0 && line1 != null) {
                composer.startReplaceGroup(-267562357)
                val text = "Will subtract " + integer1 + "m from this line's stock."
                val bodySmall = (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                TextKt.Text__4IGK_g(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodySmall, composer, 0, 0, 65534
                )
                composer.end(false)
            } else {
                // An empty group is still opened so this spot keeps the same group structure when
                // no message is shown.
                composer.startReplaceGroup(-267359586)
                composer.end(false)
            }
            // This closes the column node group that startReusableNode opened.
            composer.end(true)
        }
    }
}
