/*
 * Renders a heading and a detail column about a catch's personal-best achievements and pattern
 * hint, both read from one CatchEntryForm. classId 0 draws only the heading text, and any other
 * classId draws the detail column. Both paths read only form.pbAchievements and form.patternHint,
 * so a heading and column built from the same form agree with each other. Each path checks the
 * incoming flags and the composer first, and skips re-emitting when neither calls for a redraw.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

class CatchEntryFeedbackContent(
    private val form: CatchEntryForm,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // Skips only when the low two bits of changed equal 2 and the composer reports
                // skipping. Any other value, such as one with the force bit 0 set, redraws the
                // text.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Example: with one achievement the heading reads New personal best!. With
                    // none it reads Pattern spotted, even when patternHint is null.
                    Text(
                        text =
                            if (form.pbAchievements.isNotEmpty()) "New personal best!"
                            else "Pattern spotted",
                    )
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // The number of items the loop emits changes with the list, so the loop
                        // sits in its own replace group. Each start must be paired with its end,
                        // or later slots misalign.
                        composer.startReplaceGroup(-1760150287)
                        for (achievement in form.pbAchievements) {
                            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                Text(
                                    text = achievement.label,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                val bodyLarge = MaterialTheme.typography.bodyLarge
                                Text(
                                    text = achievement.measurement,
                                    style = bodyLarge,
                                )
                                composer.startReplaceGroup(-521813482)
                                // The local copy allows the smart cast to non-null. The
                                // previous-best line appears only when a value exists, and its
                                // conditional group keeps the slot layout stable when that
                                // changes.
                                val previous = achievement.previousBest
                                if (previous != null) {
                                    Text(
                                        text = previous,
                                        style = MaterialTheme.typography.bodySmall,
                                    )
                                }
                                composer.endReplaceGroup()
                            }
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1760133228)
                        // Copied to a local so the null check smart-casts. When the hint is null,
                        // the divider and the Pattern block are both left out.
                        val patternHint = form.patternHint
                        if (patternHint != null) {
                            composer.startReplaceGroup(-1760132359)
                            // The divider appears only between an achievement list and a hint.
                            // Example: two achievements plus a hint give two blocks, a divider and
                            // the Pattern block. A hint alone gives no divider, and neither gives
                            // an empty column.
                            if (form.pbAchievements.isNotEmpty()) {
                                HorizontalDivider()
                            }
                            composer.endReplaceGroup()
                            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                Text(
                                    text = "Pattern",
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                val bodyMedium = MaterialTheme.typography.bodyMedium
                                Text(
                                    text = patternHint.text,
                                    style = bodyMedium,
                                )
                            }
                        }
                        composer.endReplaceGroup()
                    }
                }
            }
        }
    }
}
