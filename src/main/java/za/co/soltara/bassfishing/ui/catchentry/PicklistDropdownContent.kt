/*
 * Fills an open picklist menu with an optional clear entry when allowClear is set, then one
 * DropdownMenuItem per option string. Click handlers are remembered per item and rebuilt only when
 * onSelect or that option changes.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import za.co.soltara.bassfishing.ui.buddies.BuddiesScreenAliasDialog1Lambda0
import za.co.soltara.bassfishing.ui.map.MapScreenSpeciesFilterRow1_2_2
import za.co.soltara.bassfishing.ui.settings.SettingsScreenLambda26

/**
 * options is shown in list order. expanded is handed to every click handler together with
 * onSelect.
 */
@Suppress("UNCHECKED_CAST")
class PicklistDropdownContent(
    private val allowClear: Boolean,
    private val onSelect: (String?) -> Unit,
    private val options: List<String>,
    private val expanded: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        changed: Int,
    ) {
        // Mask 0x11 covers the force bit 0 and bit 4. Only the value 16 (bit 4 set, not forced)
        // with a skipping composer skips the whole list.
        if ((changed and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The clear entry is conditional, so it has its own replace group that keeps the slot
            // layout stable when allowClear flips.
            p2.startReplaceGroup(1950891832)
            if (allowClear) {
                val lambda6 = `ComposableSingletons$CatchEntryScreenKt`.lambda_6
                p2.startReplaceGroup(1950895860)
                // Keyed on onSelect: a new callback from the caller rebuilds the clear handler,
                // otherwise the first one is reused.
                val selectChanged = p2.changed(onSelect)
                var onClear: Any? = p2.rememberedValue()
                if (selectChanged || onClear == Composer.Empty) {
                    onClear = BuddiesScreenAliasDialog1Lambda0(onSelect, expanded, 3)
                    p2.updateRememberedValue(onClear)
                }
                val clearClick = onClear as () -> Unit
                p2.endReplaceGroup()
                DropdownMenuItem(text = lambda6, onClick = clearClick)
            }
            p2.endReplaceGroup()
            // An empty options list yields no items, leaving only the clear entry when it is
            // allowed.
            for (opt in options) {
                val text = rememberComposableLambda(1879792312, true, MapScreenSpeciesFilterRow1_2_2(opt, 8))
                p2.startReplaceGroup(-557225675)
                // The non-short-circuit or runs both changed calls on every pass, so each key is
                // recorded in the slot table even when the first already reports a change.
                val optionChanged = p2.changed(onSelect) or p2.changed(opt)
                var onClick: Any? = p2.rememberedValue()
                if (optionChanged || onClick == Composer.Empty) {
                    onClick = SettingsScreenLambda26(onSelect, opt, expanded, 5)
                    p2.updateRememberedValue(onClick)
                }
                val optionClick = onClick as () -> Unit
                p2.endReplaceGroup()
                DropdownMenuItem(text = text, onClick = optionClick)
            }
        }
    }
}
