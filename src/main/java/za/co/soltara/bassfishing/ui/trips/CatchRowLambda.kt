/*
 * Draws one caught fish on the trip screen, with classId choosing the part. Value 0 builds a
 * padded column holding a headline of species, length and weight, then a row of time, technique
 * and a PB marker. Any other value fills a flow row with one suggestion chip per personal-best
 * flag. Both parts read only the captured FishCatch and the arguments given at call time. Nodes
 * are built by hand through the composer: start a reusable node, create or reuse it, push measure
 * policy, locals, key hash and modifier, add children, then end it, in that order for every nested
 * node.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import java.util.Date
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.ui.catchdetail.`ComposableSingletons$CatchDetailScreenKt`

/* synthetic lambda */
class CatchRowLambda(private val fishCatch: FishCatch, private val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Arguments arrive untyped and are cast on entry: p1 to the branch's scope, p2 to the composer
     * and p3 to the changed flags. A wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (this.classId) {
            0 -> {
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val intValue = (p3 as Number).toInt()
                // Same skip rule as the other content lambdas: flags masked with 17 equal to 16,
                // plus a skipping composer, jump to the group end. So flags 16 may skip, while
                // with flags 17 the body runs.
                if (!(((intValue and 17) == 16) && composer.skipping)) {
                    // Column node: 12dp padding, children spaced 2dp apart
                    val columnModifier = padding_3ABfNKs(Modifier, 12f)
                    val columnPolicy =
                        columnMeasurePolicy(Arrangement.SpacedAligned(2f), Alignment.Start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnNodeModifier = materializeModifier(composer, columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    // The applier check is done once and its result is reused for the nested row
                    // node, since both nodes are built through this same composer.
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new layout node is created. On later passes the
                    // existing node at this slot is reused and only the setters below change it.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the value
                    // remembered in this slot, so an unchanged key costs one comparison.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(composer, columnNodeModifier, setModifier)

                    // Optional parts collapse to null and drop out of the join. Length 42.0 with
                    // an estimated weight of 1.5 gives 42.0cm / 1.50kg est, and a missing length
                    // leaves just 1.50kg est. Formatting follows the default locale's decimal
                    // separator.
                    val size = this.fishCatch.lengthCm?.let { lengthCm -> "%.1fcm".format(lengthCm.toDouble()) }
                    val estSuffix = if (this.fishCatch.weightEstimated) " est" else ""
                    // The est suffix attaches only to the weight part, and only when a weight
                    // exists; weightEstimated with no weight adds nothing to the label.
                    val weightLabel = this.fishCatch.weightKg?.let { weightKg -> "%.2fkg".format(
                        weightKg.toDouble()
                    ) + estSuffix }
                    val sizeWeight = listOfNotNull(size, weightLabel).joinToString(" / ")
                    // With both length and weight missing, the join is empty and trimEnd drops the
                    // trailing space, so a species of Bass shows as Bass ·.
                    Text__4IGK_g(
                        "${this.fishCatch.species} · $sizeWeight".trimEnd(),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer.consume(LocalTypography).bodyLarge,
                        composer,
                        0,
                        0,
                        65534
                    )

                    // Row node: time, technique and PB marker spaced 6dp apart
                    val rowPolicy = rowMeasurePolicy(Arrangement.SpacedAligned(6f), Alignment.Top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalScope()
                    // The row takes a plain Modifier, so it has no padding of its own and sits
                    // inside the column's 12dp inset.
                    val rowNodeModifier = materializeModifier(composer, Modifier)
                    if (!validApplier) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, rowNodeModifier, setModifier)
                    // caughtAt goes into Date as milliseconds since the epoch and is rendered by
                    // the shared timeFormat.
                    Text__4IGK_g(
                        timeFormat.format(Date(this.fishCatch.caughtAt)),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer.consume(LocalTypography).bodySmall,
                        composer,
                        0,
                        0,
                        65534
                    )
                    Text__4IGK_g(
                        "· ${this.fishCatch.technique}",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer.consume(LocalTypography).bodySmall,
                        composer,
                        0,
                        0,
                        65534
                    )
                    // The PB marker sits in its own replace group, so adding or removing it
                    // between passes stays within that group.
                    composer.startReplaceGroup(57939345)
                    // Any one of the four personal-best flags is enough. A catch that is a PB both
                    // globally and on this water still shows a single marker.
                    if (this.fishCatch.isPbGlobalLength || this.fishCatch.isPbGlobalWeight || this.fishCatch.isPbWaterLength || this.fishCatch.isPbWaterWeight) {
                        Text__4IGK_g(
                            "· PB",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer.consume(LocalTypography).bodySmall,
                            composer,
                            6,
                            0,
                            65534
                        )
                    }
                    composer.endReplaceGroup()
                    // The first endNode closes the row and the second closes the column. The count
                    // must match the two startReusableNode calls above, or the node tree goes out
                    // of step.
                    composer.endNode()
                    composer.endNode()
                } else composer.skipToGroupEnd()
            }

            else -> {
                // This branch runs inside a flow row, so the chips wrap onto new lines when space
                // runs out.
                p1 as FlowRowScope
                val composer = p2 as ComposerImpl
                val intValue = (p3 as Number).toInt()
                if (!(((intValue and 17) == 16) && composer.skipping)) {
                    // This chip gets its own outer replace group, so toggling its flag changes
                    // only this group.
                    composer.startReplaceGroup(218936231)
                    if (this.fishCatch.isPbGlobalLength) {
                        composer.startReplaceGroup(218937718)
                        // The click handler is remembered. On first composition the slot holds
                        // Composer.Empty, so an empty lambda is stored, and later passes hand that
                        // same instance to the chip, which then sees an unchanged onClick.
                        var onClick: Any? = composer.rememberedValue()
                        if (onClick === Composer.Empty) {
                            onClick = { }
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // The chip's label content comes from the catch detail screen's singleton
                        // lambdas, one per flag.
                        @Suppress("UNCHECKED_CAST")
                        SuggestionChip(
                            onClick as () -> Unit,
                            `ComposableSingletons$CatchDetailScreenKt`.lambda_35,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            54
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(218939175)
                    // Same remembered no-op handler and chip pattern for the global weight flag,
                    // under its own group keys.
                    if (this.fishCatch.isPbGlobalWeight) {
                        composer.startReplaceGroup(218940662)
                        var onClick: Any? = composer.rememberedValue()
                        if (onClick === Composer.Empty) {
                            onClick = { }
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        @Suppress("UNCHECKED_CAST")
                        SuggestionChip(
                            onClick as () -> Unit,
                            `ComposableSingletons$CatchDetailScreenKt`.lambda_36,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            54
                        )
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(218942126)
                    // Same pattern again for the water length flag.
                    if (this.fishCatch.isPbWaterLength) {
                        composer.startReplaceGroup(218943574)
                        var onClick: Any? = composer.rememberedValue()
                        if (onClick === Composer.Empty) {
                            onClick = { }
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        @Suppress("UNCHECKED_CAST")
                        SuggestionChip(
                            onClick as () -> Unit,
                            `ComposableSingletons$CatchDetailScreenKt`.lambda_37,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            54
                        )
                    }
                    composer.endReplaceGroup()
                    // The water weight chip comes last. With all four flags false, this branch
                    // emits only the three empty outer groups.
                    if (this.fishCatch.isPbWaterWeight) {
                        composer.startReplaceGroup(218946742)
                        var onClick: Any? = composer.rememberedValue()
                        if (onClick === Composer.Empty) {
                            onClick = { }
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        @Suppress("UNCHECKED_CAST")
                        SuggestionChip(
                            onClick as () -> Unit,
                            `ComposableSingletons$CatchDetailScreenKt`.lambda_38,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            54
                        )
                    }
                } else composer.skipToGroupEnd()
            }
        }
    }
}
