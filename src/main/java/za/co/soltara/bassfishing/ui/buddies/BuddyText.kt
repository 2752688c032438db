/*
 * Draws one line of text for a BuddyProfile, chosen by classId: a removal question, the handle in
 * monospace labelMedium, or the buddy's shown name. Every name prefers localAlias and falls back
 * to displayName when the alias is null.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import za.co.soltara.bassfishing.data.entity.BuddyProfile

internal class BuddyText(
    private val buddy: BuddyProfile,
    private val classId: Int,
) {

    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // With a null alias and displayName "Angler", this reads "Remove Angler?".
                androidx.compose.material3.Text(text = "Remove ${buddy.localAlias ?: buddy.displayName}?")
            }
            1 -> {
                androidx.compose.material3.Text(
                    text = buddy.handle,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            2 -> {
                androidx.compose.material3.Text(text = buddy.localAlias ?: buddy.displayName)
            }
            else -> {
                // Any classId other than 0, 1 or 2 renders the same name text as classId 2.
                androidx.compose.material3.Text(text = buddy.localAlias ?: buddy.displayName)
            }
        }
    }
}
