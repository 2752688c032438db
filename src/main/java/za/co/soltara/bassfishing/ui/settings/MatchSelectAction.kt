/*
 * Forwards the chosen place match to the caller's selection callback.
 */
package za.co.soltara.bassfishing.ui.settings

import za.co.soltara.bassfishing.core.PlaceMatch

fun MatchSelectAction(
    onSelect: (PlaceMatch) -> Unit,
    match: PlaceMatch,
) {
    onSelect(match)
}
