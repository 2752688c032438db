/*
 * Calls PicklistDropdown again with the label, options, selection, callback and allowClear
 * captured at construction. The changed value passed in is ignored.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class PicklistDropdownLambda(
    private val label: String,
    private val options: List<String>,
    private val selected: String,
    private val onSelect: (String?) -> Unit,
    private val allowClear: Boolean,
    private val flags: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0 in flags keeps the call from skipping, and changed1 is passed through
        // unaltered.
        PicklistDropdown(label, options, selected, onSelect, allowClear, composer, updateChangedFlags(flags or 1), changed1)
    }
}
