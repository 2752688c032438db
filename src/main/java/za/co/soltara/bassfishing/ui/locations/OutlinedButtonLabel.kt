/*
 * Supplies the labels of two outlined buttons from a single class. kind selects the search or GPS
 * label, and each label switches to a progress wording while its matching flag in state.search is
 * set.
 */
package za.co.soltara.bassfishing.ui.locations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private class OutlinedButtonLabel(
    
        private val state: LocationsUiState,
        // 0 labels the search button, anything else the GPS button
        private val kind: Int
    
) :
    Function3<RowScope,Composer,Int,Unit> {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Both branches run the same skip test and differ only in the flag they read. Any kind
        // other than 0, such as 1 or -1, gives the GPS label.
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // While searching is true, the label reads "Searching…" instead of "Search".
                    Text(
                        text = if (state.search.searching) "Searching…" else "Search",
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = if (state.search.fetchingGps) "Locating…" else "Use current GPS",
                    )
                }
            }
        }
    }
}
