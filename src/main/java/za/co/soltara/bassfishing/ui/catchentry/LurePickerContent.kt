/*
 * Draws a lure picker inside an exposed dropdown box: a read-only field showing the chosen lure's
 * name, and a DropdownMenu whose visibility follows expanded. Menu items come from
 * HomeScreenActiveTripCard1, which receives the suggested lures, all lures, the suggestion map,
 * onSelect, expanded and suggestedIds. This class only forwards those values. The skip test and
 * the remembered handlers follow the same pattern as HookPickerContent.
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
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.ui.buddies.BuddiesScreenBuddyRow6
import za.co.soltara.bassfishing.ui.buddies.BuddiesScreenLambda26
import za.co.soltara.bassfishing.ui.home.HomeScreenActiveTripCard1

/**
 * suggestionByLureId maps lure ids to values of unchecked type. suggestedIds is given separately
 * from suggestedLures, and both are forwarded unchanged.
 */
@Suppress("UNCHECKED_CAST")
class LurePickerContent(
    private val chosen: Lure?,
    private val expanded: MutableState<Boolean>,
    private val suggestedLures: ArrayList<Lure>,
    private val lures: List<Lure>,
    private val suggestionByLureId: LinkedHashMap<Long, Any?>,
    private val onSelect: (Long?) -> Unit,
    private val suggestedIds: Set<Long>,
) : (ExposedDropdownMenuBoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: ExposedDropdownMenuBoxScope, composer: Composer, changed: Int) {
        // Fold the scope's change state into the flags before deciding whether to skip.
        var dirty = changed
        // Example: changed 0 with the scope unchanged gives dirty 2, which fails the 18 test
        // below, so the field redraws.
        if ((changed and 6) == 0) {
            dirty = dirty or
                if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null chosen lure shows an empty field instead of failing.
            val displayName = chosen?.displayName ?: ""
            val modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth()
            composer.startReplaceGroup(1089157162)
            var it: Any? = composer.rememberedValue()
            // Created only while the slot is still Composer.Empty, then reused on every later
            // pass.
            if (it == Composer.Empty) {
                it = `AsyncImagePainter$$ExternalSyntheticLambda0`(13)
                composer.updateRememberedValue(it)
            }
            val function1 = it as (String) -> Unit
            composer.endReplaceGroup()
            val lambda9 = `ComposableSingletons$CatchEntryScreenKt`.lambda_9
            val expanded = expanded
            // The trailing icon is wrapped inline with rememberComposableLambda under a fixed key,
            // so one instance survives across passes while seeing the current expanded.
            OutlinedTextField(
                value = displayName,
                onValueChange = function1,
                modifier = modifier,
                readOnly = true,
                label = lambda9,
                trailingIcon = rememberComposableLambda(1102418160, true, BuddiesScreenBuddyRow6(expanded, 8)),
            )
            // Reading the state here subscribes this content, so toggling expanded reruns it.
            val value2 = expanded.value
            composer.startReplaceGroup(1089167932)
            // Remembered with no key: the first dismiss handler, holding this expanded, is kept
            // for the life of the group.
            var itDismiss: Any? = composer.rememberedValue()
            if (itDismiss == Composer.Empty) {
                itDismiss = BuddiesScreenLambda26(expanded, 23)
                composer.updateRememberedValue(itDismiss)
            }
            val function0 = itDismiss as () -> Unit
            composer.endReplaceGroup()
            val suggestionById = suggestionByLureId
            DropdownMenu(
                expanded = value2,
                onDismissRequest = function0,
                content = rememberComposableLambda(
                    -1832231266,
                    true,
                    HomeScreenActiveTripCard1(suggestedLures, lures, suggestionById, onSelect, expanded, suggestedIds),
                ),
            )
        }
    }
}
