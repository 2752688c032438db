/*
 * Draws two kinds of card content from one Compose lambda, chosen by classId. With classId 0 it
 * builds a padded column: a title, a bottom-aligned row with one bar per entry in byMonth scaled
 * against max, a row of month initials, and a peak-month line when the counts add up to more than
 * zero. Any other classId reads byMonth as a PlannedForecast and emits one coloured Card per
 * hourly band, highlighting bands whose star rating equals max. Each layout node is opened with
 * startReusableNode and closed with end(true), and each replace group is closed with end(false),
 * so starts and ends must stay paired in nesting order.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import za.co.soltara.bassfishing.core.HourlyBiteBand
import za.co.soltara.bassfishing.ui.home.`HomeScreenKt$SolunarCard$1`
import za.co.soltara.bassfishing.ui.trips.PlannedForecast

/**
 * Card content for the catches-by-month chart (classId 0) and the hourly bite band row (other ids).
 */
class StatsMonthChartContent(
    @JvmField val byMonth: Any?,
    @JvmField val max: Int,
    @JvmField val classId: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * The Compose runtime calls this with the receiver scope, the composer and the changed flags.
     * p0 is cast to the scope that the chosen branch expects, so the wrong scope type throws
     * ClassCastException before anything is emitted.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        when (classId) {
            0 -> {
                p0 as ColumnScopeInstance
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                // When the changed flags pass this test and the composer reports skipping, the
                // output from the previous pass is kept and none of the layout below runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = Modifier
                    // The outer column has 16 dp padding and puts 6 dp between its children: the
                    // title, the bar row, the label row and the optional peak text.
                    val modifier = OffsetKt.padding_3ABfNKs(companion, 16f)
                    val policy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(6f),
                        Alignment.Start,
                        composer,
                        6
                    )
                    // The key hash, composition locals and materialized modifier are read before
                    // the node is started, so they can be written into it right after it is
                    // created or reused.
                    val compoundKeyHash = composer.compoundKeyHash
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = Actual_jvmKt.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Emitting nodes needs an Applier. Without one, invalidApplier is called and
                    // the method throws. This one check result is reused for every nested node
                    // below.
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        AnchoredGroupPath.invalidApplier()
                        throw NullPointerException()
                    }
                    // Create the layout node when inserting, otherwise reuse the existing one
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // The measure policy, resolved locals, key hash and modifier are applied to
                    // the current node through the matching ComposeUiNode setters, in the same
                    // order for every node in this method.
                    AnchoredGroupPath.set_impl(composer, policy, setMeasurePolicy)
                    val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, map, setCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash, so a reused node whose hash has not changed
                    // is not written again.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(composer, modifier1, setModifier)
                    // The title uses titleSmall from LocalTypography, so it follows the app theme.
                    TextKt.Text__4IGK_g(
                        "By month", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).titleSmall,
                        composer, 6, 0, 65534
                    )
                    // The bar row fills the width and is 80 dp tall, with 4 dp gaps.
                    // Alignment.Bottom gives all bars a shared baseline, so they grow upward.
                    val modifier2 = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 80f)
                    val spacing = 4f
                    val policy1 = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(spacing),
                        Alignment.Bottom,
                        composer,
                        54
                    )
                    val compoundKeyHash1 = composer.compoundKeyHash
                    val map1 = composer.currentCompositionLocalScope()
                    val modifier3 = Actual_jvmKt.materializeModifier(composer, modifier2)
                    if (!validApplier) {
                        AnchoredGroupPath.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy1, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, map1, setCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash1) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash1, composer, compoundKeyHash1, setKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, modifier3, setModifier)
                    val rowScope = RowScopeInstance
                    // A replace group wraps the bar loop so that a change in the number of bars
                    // replaces this block as a whole. It is closed by end(false) after the loop.
                    composer.startReplaceGroup(-2116594849)
                    @Suppress("UNCHECKED_CAST")
                    val months = byMonth as List<Number>
                    for (number in months) {
                        // Bar height relative to the busiest month
                        val fraction = number.toInt().toFloat() / max
                        // Weight 1 with fill gives every bar column an equal share of the row
                        // width, whatever the count.
                        val modifier4 = rowScope.weight(companion, 1.0f, true)
                        val horizontal = Alignment.CenterHorizontally
                        val policy2 = ColumnKt.columnMeasurePolicy(Arrangement.Bottom, horizontal, composer, 54)
                        val compoundKeyHash2 = composer.compoundKeyHash
                        val map2 = composer.currentCompositionLocalScope()
                        val modifier5 = Actual_jvmKt.materializeModifier(composer, modifier4)
                        val constructor2 = ComposeUiNode.Constructor
                        if (!validApplier) {
                            AnchoredGroupPath.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor2)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, policy2, ComposeUiNode.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, map2, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash2 = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash2) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash2, composer, compoundKeyHash2, setKeyHash2)
                        }
                        AnchoredGroupPath.set_impl(composer, modifier5, ComposeUiNode.SetModifier)
                        val modifier6 = SizeKt.fillMaxWidth(companion, 1.0f)
                        // Bars reach at most 60 dp inside the 80 dp row. For example, with max 10,
                        // a month with 5 catches gives a fraction of 0.5 and a height of 30 dp,
                        // and a month equal to max gives 60 dp.
                        var dp = Dp(60 * fraction)
                        val minHeight = Dp(2f)
                        // Heights are clamped to 2 dp so that empty months still show a stub. For
                        // example, 0 catches out of 10 gives 0 dp, which is raised to 2 dp.
                        if (dp.compareTo(minHeight) < 0) {
                            dp = minHeight
                        }
                        val modifier7 = SizeKt.height_3ABfNKs(modifier6, dp.value)
                        val primary = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).primary
                        val radius = 3f
                        // Each bar is a Box filled with the theme primary colour, with its corners
                        // rounded at a radius of 3.
                        BoxKt.Box(
                            BorderKt.background_bw27NRU(
                                modifier7,
                                primary,
                                RoundedCornerShapeKt.`RoundedCornerShape_a9UjIt4$default`(radius, radius)
                            ),
                            composer,
                            0
                        )
                        // Closes the per-month column node opened at the top of this iteration.
                        composer.end(true)
                    }
                    // Closes the bar loop's replace group first, then the bar row node, matching
                    // the order in which they were opened.
                    composer.end(false)
                    composer.end(true)
                    // The label row uses the same full width, 4 dp spacing and weighted cells as
                    // the bar row. Each initial therefore sits under its bar when byMonth has
                    // twelve entries.
                    val modifier4 = SizeKt.fillMaxWidth(companion, 1.0f)
                    val policy2 = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(spacing),
                        Alignment.Top,
                        composer,
                        6
                    )
                    val compoundKeyHash2 = composer.compoundKeyHash
                    val map2 = composer.currentCompositionLocalScope()
                    val modifier5 = Actual_jvmKt.materializeModifier(composer, modifier4)
                    val constructor2 = ComposeUiNode.Constructor
                    if (!validApplier) {
                        AnchoredGroupPath.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy2, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, map2, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash2 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash2) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash2, composer, compoundKeyHash2, setKeyHash2)
                    }
                    AnchoredGroupPath.set_impl(composer, modifier5, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-2116562388)
                    // The twelve month initials are fixed, and each is centred in its own Box cell
                    // in labelSmall type.
                    for (s in listOf("J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D")) {
                        val modifier6 = rowScope.weight(companion, 1.0f, true)
                        val policy3 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val compoundKeyHash3 = composer.compoundKeyHash
                        val map3 = composer.currentCompositionLocalScope()
                        val modifier7 = Actual_jvmKt.materializeModifier(composer, modifier6)
                        val constructor3 = ComposeUiNode.Constructor
                        if (!validApplier) {
                            AnchoredGroupPath.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor3)
                        } else {
                            composer.useNode()
                        }
                        AnchoredGroupPath.set_impl(composer, policy3, ComposeUiNode.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(composer, map3, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash3 = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKeyHash3) {
                            `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash3, composer, compoundKeyHash3, setKeyHash3)
                        }
                        AnchoredGroupPath.set_impl(composer, modifier7, ComposeUiNode.SetModifier)
                        TextKt.Text__4IGK_g(
                            s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).labelSmall,
                            composer, 0, 0, 65534
                        )
                        // Closes the Box cell for this initial.
                        composer.end(true)
                    }
                    // Closes the label loop's replace group, then the label row node.
                    composer.end(false)
                    composer.end(true)
                    // The counts are summed only to decide whether the peak line should appear.
                    var total = 0
                    for (number in months) {
                        total += number.toInt()
                    }
                    composer.startReplaceGroup(-1135246567)
                    // When the total is zero the peak text is skipped, but the replace group
                    // around it is still opened and closed, so the group structure is the same
                    // either way.
                    if (total > 0) {
                        // maxBy returns the first entry with the largest count, so ties go to the
                        // earlier month. For example, 3 catches in March and 3 in June gives
                        // March. Index 0 maps to January, so byMonth is expected to hold no more
                        // than twelve entries.
                        val peak = months.withIndex().maxBy { it.value.toInt() }
                        val monthName = listOf(
                            "January", "February", "March", "April", "May", "June",
                            "July", "August", "September", "October", "November", "December"
                        )[peak.index]
                        TextKt.Text__4IGK_g(
                            "Peak month: $monthName (${peak.value} catches)",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall,
                            composer, 0, 0, 65534
                        )
                    }
                    composer.end(false)
                    // Closes the outer column node, which ends the chart content.
                    composer.end(true)
                }
            }
            else -> {
                // In this branch the content runs inside a FlowRowScope. The byMonth field holds a
                // PlannedForecast here, and max is the star rating that gets highlighted.
                p0 as FlowRowScope
                val composer = p1 as ComposerImpl
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val bands = (byMonth as PlannedForecast).hourlyBands as List<HourlyBiteBand>
                    // One Card is emitted per band, in list order, and an empty list emits
                    // nothing.
                    for (band in bands) {
                        // Highlight the bands that reach the best rating
                        val container = if (band.biteRating.stars == max && max > 0) {
                            // Each colour branch has its own replace-group key, so a band moving
                            // between highlighted and plain swaps groups cleanly. For example,
                            // with max 4, a 4-star band gets tertiaryContainer and a 3-star band
                            // gets surfaceVariant. With max 0, no band is highlighted.
                            composer.startReplaceGroup(1437145701)
                            val color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).tertiaryContainer
                            composer.end(false)
                            color
                        } else {
                            composer.startReplaceGroup(1437249768)
                            val color = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceVariant
                            composer.end(false)
                            color
                        }
                        // The card takes the chosen container colour. Its body is a remembered
                        // composable lambda built with this band, so each card renders its own
                        // band.
                        CardKt.Card(
                            null,
                            null,
                            CardKt.cardColors_ro_MJ88(container, composer),
                            null,
                            null,
                            ThreadMap_jvmKt.rememberComposableLambda(
                                771834453,
                                `HomeScreenKt$SolunarCard$1`(15, band),
                                composer
                            ),
                            composer,
                            196608,
                            27
                        )
                    }
                }
            }
        }
        // Always returns Unit, since the result only serves the Function3 signature.
        return Unit
    }
}
