/*
 * Emits one of four pieces of Compose UI, chosen by the classId given at construction, whenever it
 * is invoked with a composer and an Int of changed flags. Each branch first checks whether it may
 * skip. If it cannot, it builds its content: an icon button, a bordered "+ Add" tile, a "Reminders
 * are off" row with a trailing button, or a second icon button. Every click routes to the one
 * onOpenSettings callback. Each layout node goes through the same steps: start a reusable node,
 * create or reuse it, set its measure policy, locals, key hash and modifier, emit its children,
 * then end it, so start and end calls must stay paired and nested.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.SpacedAligned
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import kotlin.ranges.coerceAtMost
import za.co.soltara.bassfishing.ui.trips.`ComposableSingletons$PlannedTripsContentKt`
import za.co.soltara.bassfishing.ui.trips.`ComposableSingletons$TripDetailScreenKt`

/**
 * Holds the callback and the branch number for the life of the instance. Callers invoke it with
 * three untyped arguments; only the second and third are read, and they must be a ComposerImpl and
 * an Int.
 */
internal class HomeScreenContentLambda(
    private val onOpenSettings: () -> Unit,
    private val classId: Int,
) :
    Function3<Any?, Any?, Any?, Any> {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // classId 0 and every value other than 1 and 2, negatives included, draw an icon button,
        // each with a different content lambda. 1 draws the add tile and 2 draws the reminders
        // row.
        when (this.classId) {
            0 -> {
                // A wrong argument type fails here with ClassCastException before anything is
                // emitted.
                val composer = p2 as ComposerImpl
                val changed = p3 as Int

                // When the changed flags pass the 0x11 to 0x10 test and the composer reports it
                // may skip, skipToGroupEnd keeps the previous output and nothing is rebuilt.
                if ((changed and 0x11) == 0x10 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The button calls onOpenSettings directly, so no remembered wrapper is
                    // needed, and its content comes from the shared HomeScreenKt lambda_2.
                    CardKt.IconButton(
                        this.onOpenSettings,
                        null,
                        false,
                        null,
                        null,
                        `ComposableSingletons$HomeScreenKt`.lambda_2,
                        composer,
                        0x30000,
                        30,
                    )
                }
                return Unit
            }

            1 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int

                if ((changed and 0x11) == 0x10 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The border colour is the theme's outline colour, read through the
                    // composition local, so a theme change recomposes the tile.
                    val accent = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).outline
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f)
                    // Size comes first, then the border, then the clickable modifier, so the
                    // 1-unit border with 12-unit corners and the click area both cover the full 96
                    // by 96 square.
                    val tile = BorderKt.border_xT4_qwU(SizeKt.size_3ABfNKs(Modifier, 96f), 1f, accent, shape)

                    // The click handler is remembered for as long as the callback stays the same.
                    composer.startReplaceGroup(1067582951)
                    val togglePlanner = this.onOpenSettings
                    val settingsChanged = composer.changed(togglePlanner)
                    // On first composition the slot holds Composer.Empty, so a new lambda is built
                    // and stored. On later passes with the same callback, changed() is false and
                    // the stored lambda is reused, so the clickable modifier sees an equal
                    // handler.
                    var onAddClick = composer.rememberedValue()
                    if (settingsChanged || onAddClick === Composer.Empty) {
                        onAddClick = { togglePlanner() }
                        composer.updateRememberedValue(onAddClick)
                    }
                    // Matches startReplaceGroup above; without it the slot table groups go out of
                    // balance.
                    composer.end(false)

                    @Suppress("UNCHECKED_CAST")
                    val clickableTile =
                        BorderKt.`clickable_XHw0xAI$default`(tile, false, null, onAddClick as () -> Unit, 7)
                    // Centres the label in the square and does not pass minimum constraints down
                    // to it.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = Actual_jvmKt.materializeModifier(composer, clickableTile)
                    val factory = ComposeUiNode.Constructor
                    // Nodes can only be emitted when the composer's applier is an Applier;
                    // otherwise invalidApplier is called before any node is started.
                    if (composer.applier !is Applier<*>) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first insertion a new node is created from the factory; on recomposition
                    // the existing node is reused and only its properties below are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on insertion or when the stored value differs, so an
                    // unchanged node skips the apply call.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        composer.updateRememberedValue(compoundKeyHash)
                        composer.apply(compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The label is the box's only child and uses the theme's labelMedium style.
                    TextKt.Text__4IGK_g(
                        "+ Add", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).labelMedium,
                        composer, 6, 0, 65534,
                    )
                    // Closes the box node started above and must follow its child text.
                    composer.end(true)
                }
                return Unit
            }

            2 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int

                if ((changed and 0x11) == 0x10 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Row: text column on the left, settings button on the right.
                    val rowModifier = SizeKt.fillMaxWidth(OffsetKt.padding_3ABfNKs(Modifier, 12f), 1.0f)
                    // Items start at the left and are centred vertically, while the modifier pads
                    // 12 on every side and otherwise fills the width.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = Actual_jvmKt.materializeModifier(composer, rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // The applier check is computed once and reused for the nested column, because
                    // both nodes use the same composer.
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, rowLocals, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    AnchoredGroupPath.set_impl(composer, rowMaterialized, setModifier)

                    // Column taking the remaining width of the row.
                    require(1.0f > 0.0) { "invalid weight ${1.0f}; must be greater than zero" }
                    // With fill set to true, a weight of 1 gives the column all the width left
                    // after the button has been measured, which pushes the button to the right
                    // edge.
                    val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // Stacks the two texts left-aligned with 2 units between them.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(SpacedAligned(2f), Alignment.Start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = Actual_jvmKt.materializeModifier(composer, weight)
                    if (!validApplier) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, columnMaterialized, setModifier)
                    val typography = TypographyKt.LocalTypography
                    val titleSmall = (composer.consume(typography) as Typography).titleSmall
                    TextKt.Text__4IGK_g(
                        "Reminders are off", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleSmall, composer, 6, 0, 65534,
                    )
                    TextKt.Text__4IGK_g(
                        "We can't notify you the evening before a planned trip until notifications are enabled.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typography) as Typography).bodySmall, composer, 6, 0, 65534,
                    )
                    // Ends the column before the button is emitted, so the button becomes the
                    // row's second child instead of a third line under the texts.
                    composer.end(true)
                    // This button also calls onOpenSettings, and its label comes from
                    // PlannedTripsContentKt lambda_1.
                    CardKt.TextButton(
                        this.onOpenSettings,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        `ComposableSingletons$PlannedTripsContentKt`.lambda_1,
                        composer,
                        805306368,
                        510,
                    )
                    // Closes the row; the two end(true) calls pair with the two startReusableNode
                    // calls in reverse order.
                    composer.end(true)
                }
                return Unit
            }

            else -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int

                if ((changed and 0x11) == 0x10 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same as branch 0, except that the content comes from TripDetailScreenKt
                    // lambda_2.
                    CardKt.IconButton(
                        this.onOpenSettings,
                        null,
                        false,
                        null,
                        null,
                        `ComposableSingletons$TripDetailScreenKt`.lambda_2,
                        composer,
                        0x30000,
                        30,
                    )
                }
                return Unit
            }
        }
    }
}
