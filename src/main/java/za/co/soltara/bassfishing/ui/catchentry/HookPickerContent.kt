/*
 * Draws the contents of an exposed dropdown box: a read-only outlined text field showing label,
 * anchored to the box through its scope, and a DropdownMenu whose visibility follows expanded.
 * classId picks one of four near-identical branches. They differ only in group keys, the label
 * lambda and the numbers passed to the icon, dismiss and menu-content factories. onSelect and
 * hooks are only forwarded to the menu content, and the same expanded state is handed to every
 * handler built here.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import coil.compose.`AsyncImagePainter$$ExternalSyntheticLambda0`
import za.co.soltara.bassfishing.ui.buddies.BuddiesScreenBuddyRow6
import za.co.soltara.bassfishing.ui.buddies.BuddiesScreenLambda26
import za.co.soltara.bassfishing.ui.stats.StatsViewModelLambda1
import za.co.soltara.bassfishing.ui.tackle.rods.`ComposableSingletons$RodsContentKt`
import za.co.soltara.bassfishing.ui.tackle.rods.RodsContentEditRodDialog6
import za.co.soltara.bassfishing.ui.tackle.rods.RodsContentLambda2
import za.co.soltara.bassfishing.ui.trip.`ComposableSingletons$StartTripScreenKt`
import za.co.soltara.bassfishing.ui.trip.StartTripScreenLocationPicker24

/**
 * hooks is an untyped List<*> that this class never reads; it only forwards it to the menu-content
 * factory.
 */
@Suppress("UNCHECKED_CAST")
class HookPickerContent(
    private val label: String,
    private val expanded: MutableState<Boolean>,
    private val onSelect: (Long?) -> Unit,
    private val hooks: List<*>,
    private val classId: Int,
) : (ExposedDropdownMenuBoxScope, Composer, Int) -> Unit {
    /**
     * Example: changed 16 with the scope unchanged gives dirty 18, which meets the skip test
     * below. If the composer reports the scope changed, dirty becomes 20, and 20 masked with 0x13
     * is 16, so the branch redraws.
     */
    override fun invoke(scope: ExposedDropdownMenuBoxScope, composer: Composer, changed: Int) {
        // Fold the scope's change state into the flags before deciding whether to skip.
        var dirty = changed
        // Bits 1 and 2 (mask 6) hold the scope's state. When the caller left them zero, the
        // composer is asked and 4 (changed) or 2 (same) is stored. Bit 3 (value 8) selects
        // changedInstance over changed.
        if ((changed and 6) == 0) {
            dirty = dirty or
                if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
        }
        // classId is fixed at construction, so one instance always takes the same branch, and its
        // group keys and remembered values stay stable between passes.
        when (classId) {
            0 -> {
                // Mask 0x13 covers the force bit 0 and bits 1 and 4. The value 18 means not
                // forced, scope unchanged and bit 4 set by the caller. Only then, and only if the
                // composer allows it, is the whole branch skipped.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // menuAnchor exists only on ExposedDropdownMenuBoxScope, so the modifier is
                    // built inside with(scope). It ties the field to the box, which positions the
                    // menu against it.
                    val modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth()
                    composer.startReplaceGroup(1270949489)
                    // The value-change handler is created once, while the slot still holds
                    // Composer.Empty, and reused on later passes. Because the field is read-only,
                    // the shown text changes only through label.
                    var it: Any? = composer.rememberedValue()
                    if (it == Composer.Empty) {
                        it = `AsyncImagePainter$$ExternalSyntheticLambda0`(11)
                        composer.updateRememberedValue(it)
                    }
                    val function1 = it as (String) -> Unit
                    composer.endReplaceGroup()
                    // The label is a shared composable held in
                    // ComposableSingletons$CatchEntryScreenKt, so no new label lambda is allocated
                    // per pass.
                    val lambda11 = `ComposableSingletons$CatchEntryScreenKt`.lambda_11
                    // rememberComposableLambda keeps one lambda instance under this key across
                    // passes and refreshes the block it wraps, so the icon always gets the current
                    // expanded state.
                    val trailingIcon = rememberComposableLambda(-148974937, true, BuddiesScreenBuddyRow6(expanded, 6))
                    OutlinedTextField(
                        value = label,
                        onValueChange = function1,
                        modifier = modifier,
                        readOnly = true,
                        label = lambda11,
                        trailingIcon = trailingIcon,
                    )
                    // Reading expanded.value inside composition subscribes this branch to the
                    // state. A change to it reruns the branch and updates whether the menu is
                    // shown.
                    val value2 = expanded.value
                    composer.startReplaceGroup(1270960259)
                    // Remembered with no key, so the handler built on the first pass, which holds
                    // this expanded, is reused for the life of the group.
                    var itDismiss: Any? = composer.rememberedValue()
                    if (itDismiss == Composer.Empty) {
                        itDismiss = BuddiesScreenLambda26(expanded, 21)
                        composer.updateRememberedValue(itDismiss)
                    }
                    val function0 = itDismiss as () -> Unit
                    composer.endReplaceGroup()
                    // The menu content receives onSelect, hooks and expanded. The trailing number
                    // differs per branch (1, 2, 5, 7) and is passed as given.
                    DropdownMenu(
                        expanded = value2,
                        onDismissRequest = function0,
                        content = rememberComposableLambda(-399527879, true, StartTripScreenLocationPicker24(onSelect, hooks, expanded, 1)),
                    )
                }
            }
            // Same layout as branch 0, with its own group keys, factory numbers 12, 7, 22 and 2,
            // and label lambda_13.
            1 -> {
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth()
                    composer.startReplaceGroup(-1400700478)
                    var it: Any? = composer.rememberedValue()
                    if (it == Composer.Empty) {
                        it = `AsyncImagePainter$$ExternalSyntheticLambda0`(12)
                        composer.updateRememberedValue(it)
                    }
                    val function1 = it as (String) -> Unit
                    composer.endReplaceGroup()
                    val lambda13 = `ComposableSingletons$CatchEntryScreenKt`.lambda_13
                    val trailingIcon = rememberComposableLambda(699674872, true, BuddiesScreenBuddyRow6(expanded, 7))
                    OutlinedTextField(
                        value = label,
                        onValueChange = function1,
                        modifier = modifier,
                        readOnly = true,
                        label = lambda13,
                        trailingIcon = trailingIcon,
                    )
                    val value2 = expanded.value
                    composer.startReplaceGroup(-1400689356)
                    var itDismiss: Any? = composer.rememberedValue()
                    if (itDismiss == Composer.Empty) {
                        itDismiss = BuddiesScreenLambda26(expanded, 22)
                        composer.updateRememberedValue(itDismiss)
                    }
                    val function0 = itDismiss as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenu(
                        expanded = value2,
                        onDismissRequest = function0,
                        content = rememberComposableLambda(449121930, true, StartTripScreenLocationPicker24(onSelect, hooks, expanded, 2)),
                    )
                }
            }
            // Takes its label from ComposableSingletons$RodsContentKt. Its icon and dismiss
            // handlers come from RodsContentEditRodDialog6 and RodsContentLambda2 instead of the
            // buddies-screen classes.
            2 -> {
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth()
                    composer.startReplaceGroup(396502126)
                    var it: Any? = composer.rememberedValue()
                    if (it == Composer.Empty) {
                        // The value-change handler here comes from StatsViewModelLambda1, unlike
                        // the first two branches.
                        it = StatsViewModelLambda1(12)
                        composer.updateRememberedValue(it)
                    }
                    val function1 = it as (String) -> Unit
                    composer.endReplaceGroup()
                    val lambda15 = `ComposableSingletons$RodsContentKt`.lambda_15
                    val trailingIcon = rememberComposableLambda(-1259244346, true, RodsContentEditRodDialog6(expanded, 6))
                    OutlinedTextField(
                        value = label,
                        onValueChange = function1,
                        modifier = modifier,
                        readOnly = true,
                        label = lambda15,
                        trailingIcon = trailingIcon,
                    )
                    val value2 = expanded.value
                    composer.startReplaceGroup(396513248)
                    var itDismiss: Any? = composer.rememberedValue()
                    if (itDismiss == Composer.Empty) {
                        itDismiss = RodsContentLambda2(expanded, 9)
                        composer.updateRememberedValue(itDismiss)
                    }
                    val function0 = itDismiss as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenu(
                        expanded = value2,
                        onDismissRequest = function0,
                        content = rememberComposableLambda(-799721128, true, StartTripScreenLocationPicker24(onSelect, hooks, expanded, 5)),
                    )
                }
            }
            else -> {
                // Any classId other than 0, 1 or 2 lands here. It uses the label from
                // ComposableSingletons$StartTripScreenKt and factory numbers 15, 9, 12 and 7.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth()
                    composer.startReplaceGroup(-645603449)
                    var it: Any? = composer.rememberedValue()
                    if (it == Composer.Empty) {
                        it = StatsViewModelLambda1(15)
                        composer.updateRememberedValue(it)
                    }
                    val function1 = it as (String) -> Unit
                    composer.endReplaceGroup()
                    val lambda8 = `ComposableSingletons$StartTripScreenKt`.lambda_8
                    val trailingIcon = rememberComposableLambda(-2084631557, true, RodsContentEditRodDialog6(expanded, 9))
                    OutlinedTextField(
                        value = label,
                        onValueChange = function1,
                        modifier = modifier,
                        readOnly = true,
                        label = lambda8,
                        trailingIcon = trailingIcon,
                    )
                    val value2 = expanded.value
                    composer.startReplaceGroup(-645592423)
                    var itDismiss: Any? = composer.rememberedValue()
                    if (itDismiss == Composer.Empty) {
                        itDismiss = RodsContentLambda2(expanded, 12)
                        composer.updateRememberedValue(itDismiss)
                    }
                    val function0 = itDismiss as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenu(
                        expanded = value2,
                        onDismissRequest = function0,
                        content = rememberComposableLambda(1959782797, true, StartTripScreenLocationPicker24(onSelect, hooks, expanded, 7)),
                    )
                }
            }
        }
    }
}
