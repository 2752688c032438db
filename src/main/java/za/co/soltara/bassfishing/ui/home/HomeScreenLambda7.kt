/*
 * Holds three arguments, the first-composition flags and a caller-supplied classId. On invoke it
 * calls one of eight composables again, with the arguments cast back and the stored flags with bit
 * 0b0001 set. Which of action and other holds the callback depends on the constructor used. Each
 * branch reads the slots in the layout that its call site's constructor produced.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.util.DecimalField
import kotlin.jvm.functions.Function8
import kotlin.ranges.HookRow
import za.co.soltara.bassfishing.core.PlaceMatch
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.ui.buddies.AliasDialog
import za.co.soltara.bassfishing.ui.buddies.BuddyRow
import za.co.soltara.bassfishing.ui.buddies.SessionHeader
import za.co.soltara.bassfishing.ui.catchdetail.EditCatchDialog
import za.co.soltara.bassfishing.ui.trips.BuddiesSection
import za.co.soltara.bassfishing.ui.trips.TripDetailUiState

// Restarts the three-argument composable picked by classId with the saved changed flags.
class `HomeScreenLambda7` : Function2<ComposerImpl, Int, Unit> {
  val `classId`: Int
  val `subject`: Any?
  val `action`: Any?
  val `other`: Any?
  val `changed`: Int

  /**
   * Used when the third argument is not a () -> Unit, such as a one-argument or eight-argument
   * callback. second goes to action and the callback to other, which is the layout branches 3, 4
   * and 5 expect.
   */
  constructor(subject: Any?, second: Any?, function: Function<*>, changed: Int, classId: Int) {
    this.classId = classId
    this.subject = subject
    this.action = second
    this.other = function
    this.changed = changed
  }

  // The second argument goes to the last slot and the callback to the middle one.
  constructor(subject: Any?, second: Any?, function: () -> Unit, changed: Int, classId: Int) {
    // Kotlin picks this overload whenever the third argument is a () -> Unit, since it is more
    // specific than Function<*>. Branches 1 and 2 rely on this layout, where a String or
    // one-argument callback passed second lands in other.
    this.classId = classId
    this.subject = subject
    this.other = second
    this.action = function
    this.changed = changed
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: ComposerImpl, changedFlags: Int) {
    when (classId) {
      0 -> {
        // Called with other before action, so with the second constructor the banner gets second
        // ahead of the stored callback.
        MapsShareBanner(subject as PlaceMatch, other as () -> Unit, action as () -> Unit, composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      1 -> {
        SessionHeader(subject as String, other as String, action as () -> Unit, composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      2 -> {
        BuddyRow(subject as BuddyProfile, other as (Any?) -> Unit, action as () -> Unit, composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      3 -> {
        AliasDialog(subject as String, action as () -> Unit, other as (Any?) -> Unit, composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      4 -> {
        EditCatchDialog(subject as FishCatch, action as () -> Unit,
            other as Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Unit>, composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      5 -> {
        DecimalField(subject as String, action as String, other as (Any?) -> Unit, composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      6 -> {
        HookRow(subject as Hook, other as () -> Unit, action as () -> Unit, composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      else -> {
        // Any classId outside 0 to 6 ends up here.
        BuddiesSection(subject as TripDetailUiState, other as () -> Unit, action as () -> Unit, composer,
            AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
    }
  }
}
