/*
 * Draws the text of two active trip card chips from one summary: classId 0 gives the angling mode,
 * and any other value gives the catch count, as in "3 catches".
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl

// Content of the active trip card's chips: the angling mode or the catch count.
class `HomeScreenActiveTripCardLambda`(
    val `summary`: ActiveTripSummary,
    val `classId`: Int,
) : Function2<ComposerImpl, Int, Unit> {
  override fun invoke(composer: ComposerImpl, changedFlags: Int) {
    when (classId) {
      0 -> {
        run {
          // The text is skipped only when the low two bits of changedFlags equal 0b10 and the
          // composer is skipping, so flags 0b0110 while skipping take the else branch.
          if((((changedFlags and 0b0011) != 0b0010) || !composer.skipping)) {
            Text(text = summary.anglingMode)
          } else {
            composer.skipToGroupEnd()
          }
        }
      }
      else -> {
        run {
          if((((changedFlags and 0b0011) != 0b0010) || !composer.skipping)) {
            Text(text = """${summary.catchCount} catches""")
          } else {
            composer.skipToGroupEnd()
          }
        }
      }
    }
  }
}
