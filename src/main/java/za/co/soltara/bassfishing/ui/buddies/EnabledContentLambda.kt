/*
 * Renders tab labels from one BuddiesUiState snapshot fixed at construction: classId 0 gives the
 * buddy count, and any other classId gives the inbox label.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class EnabledContentLambda(
    private val state: BuddiesUiState,
    private val classId: Int,
) {

    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // With four buddies in the list, this reads "My buddies (4)".
                androidx.compose.material3.Text(text = "My buddies (${state.buddies.size})")
            }
            else -> {
                // Inbox tab label with the number of unread items, if any.
                val unread = state.inbox.count { !it.isRead }
                
                // Three unread items give "Inbox · 3"; with none, the label is just "Inbox".
                androidx.compose.material3.Text(text = if (unread > 0) "Inbox \u00b7 $unread" else "Inbox")
            }
        }
    }
}
