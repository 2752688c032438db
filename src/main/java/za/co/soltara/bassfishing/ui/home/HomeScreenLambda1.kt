/*
 * Keeps a list, the flags it was first composed with and a classId so the composer can call one of
 * nine list-taking composables again. Only the stored flags are used, never the changedFlags
 * argument of invoke.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.collections.CostPerCatchCard
import kotlin.collections.HookByLureCard
import kotlin.collections.LocationCard
import kotlin.collections.LureCard
import kotlin.collections.MonthChart
import kotlin.collections.SpeciesCard
import kotlin.collections.TechniqueCard
import za.co.soltara.bassfishing.ui.trips.SelectedLocationAmenities

// Restarts the list-based card picked by classId with the saved changed flags.
class `HomeScreenLambda1`(
    val `items`: List<Nothing>,
    val `changed`: Int,
    val `classId`: Int,
) : Function2<ComposerImpl, Int, Unit> {
  /**
   * classId chooses the target for the life of the object, and items is passed through unchanged.
   */
  override fun invoke(composer: ComposerImpl, changedFlags: Int) {
    when (classId) {
      0 -> {
        // Every branch sets bit 0b0001 on the stored flags before updateChangedFlags gets them, so
        // a stored 0b0100 is passed in as 0b0101.
        OnThisDayCard(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      1 -> {
        TechniqueCard(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      2 -> {
        HookByLureCard(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      3 -> {
        LureCard(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      4 -> {
        MonthChart(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      5 -> {
        LocationCard(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      6 -> {
        SpeciesCard(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      7 -> {
        CostPerCatchCard(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      else -> {
        // Any classId outside 0 to 7, negative values included, ends up here.
        SelectedLocationAmenities(items, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
    }
  }
}
