package za.co.soltara.bassfishing.ui.home

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

// Restarts SuggestedLuresCard with the saved changed flags.
class `HomeScreenLambda4`(
    val `state`: LureSuggestionsState,
    val `changed`: Int,
    val `classId`: Int,
) : Function2<ComposerImpl, Int, Unit> {
  /**
   * Either classId restarts SuggestedLuresCard with bit 0 set on the saved flags.
   */
  override fun invoke(composer: ComposerImpl, changedFlags: Int) {
    when (classId) {
      0 -> {
        SuggestedLuresCard(state, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      else -> {
        SuggestedLuresCard(state, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
    }
  }
}
