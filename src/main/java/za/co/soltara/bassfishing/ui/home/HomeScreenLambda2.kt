/*
 * Keeps one untyped argument, the flags of the first composition and a classId. On invoke it casts
 * the argument back to the type of the composable that classId names and calls it again with the
 * stored flags.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.collections.WaterTrendsCard
import kotlin.ranges.RenderBlock
import za.co.soltara.bassfishing.core.BiteRating
import za.co.soltara.bassfishing.core.SolunarReport
import za.co.soltara.bassfishing.data.dao.TripBuddyRow
import za.co.soltara.bassfishing.data.dao.WaterTrendStats
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.ui.catchdetail.FlowRowChips
import za.co.soltara.bassfishing.ui.manual.MdBlock
import za.co.soltara.bassfishing.ui.trips.BuddyRsvpRow
import za.co.soltara.bassfishing.ui.trips.PreviousTripsContent

// Restarts the single-argument composable picked by classId with the saved changed flags.
class `HomeScreenLambda2`(
    val `target`: Any?,
    val `changed`: Int,
    val `classId`: Int,
) : Function2<ComposerImpl, Int, Unit> {
  /**
   * Needed for branch 5, where target is cast to a one-argument function type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: ComposerImpl, changedFlags: Int) {
    when (classId) {
      0 -> {
        // A target whose runtime type does not match its classId throws ClassCastException here,
        // before SolunarCard runs.
        SolunarCard(target as SolunarReport, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      1 -> {
        FlowRowChips(target as FishCatch, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      2 -> {
        BiteRatingCard(target as BiteRating, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      3 -> {
        WaterTrendsCard(target as WaterTrendStats, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      4 -> {
        RenderBlock(target as MdBlock, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      5 -> {
        // Type arguments are erased, so this cast checks only that target is a one-argument
        // function, not what it accepts.
        PreviousTripsContent(target as (Any?) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      else -> {
        // Reached for classId 6 and for any other value outside 0 to 5.
        BuddyRsvpRow(target as TripBuddyRow, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
    }
  }
}
