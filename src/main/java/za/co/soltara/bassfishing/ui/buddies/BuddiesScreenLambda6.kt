/*
 * Restarts one of eleven composables with the arguments captured when it was first composed.
 * invoke calls the composable picked by classId and passes the four stored slots plus the changed
 * flags. The slots are untyped, so each case casts them back to that composable's parameter types.
 * The secondary constructors store their arguments in a shuffled slot order, and the matching case
 * undoes it. A caller must fill the slots in the layout its case reads, otherwise a non-null value
 * of the wrong type fails its cast at restart.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.util._FileSystems
import okio.Okio
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.data.entity.ShoppingListItem
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailScreenKt
import za.co.soltara.bassfishing.ui.catchentry.CatchShareMode
import za.co.soltara.bassfishing.ui.trips.PlannedTripsContentKt
import za.co.soltara.bassfishing.ui.trips.ProposalResult

// Shared restart lambda; classId selects which composable is re-invoked with the captured arguments.
class BuddiesScreenLambda6(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Function<*>?,
    val changed: Int,
    val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {

  /**
   * Puts firstAction into third and secondFunction into second, which is the layout read by cases
   * such as 1, 5, 9 and else, where third is cast to a Function0.
   */
  constructor(
      first: Any?,
      firstAction: Function0<*>?,
      secondFunction: Function<*>?,
      thirdFunction: Function<*>?,
      changed: Int,
      classId: Int,
  ) : this(first, secondFunction, firstAction, thirdFunction, changed, classId)

  /**
   * Always builds case 6: for (item, a, b, cb) the slots become first=item, second=cb, third=a,
   * fourth=b, and case 6 reads them back as RestockDialog(item, a, b, cb).
   */
  constructor(
      item: ShoppingListItem?,
      firstAction: Function0<*>?,
      secondAction: Function0<*>?,
      valueCallback: Function1<*, *>?,
      changed: Int,
  ) : this(item, valueCallback, firstAction, secondAction, changed, 6)

  /**
   * Always builds case 2: text goes to first and mode to second, so ShareSection receives (mode,
   * firstCallback, text, secondCallback) in the order given here.
   */
  constructor(
      mode: CatchShareMode?,
      firstCallback: Function1<*, *>?,
      text: String?,
      secondCallback: Function1<*, *>?,
      changed: Int,
  ) : this(text, mode, firstCallback, secondCallback, changed, 2)

  /**
   * force is not read, and the flags come only from the captured changed value.
   */
  override fun invoke(composer: ComposerImpl, force: Int) {
    when(classId)
    {
      0->
      {
        // or 1 sets the lowest bit so the restarted call is treated as forced, and every case
        // repeats this same step.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        BuddiesScreenKt.InviteCodeDialog(first as String?, second as String?, third as Function0<*>?, fourth as Function0<*>?, composer, updateChangedFlags)
      }
      1->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        CatchDetailScreenKt.PhotoStrip(first as List<*>?, third as Function0<*>?, second as Function1<*, *>?, fourth as Function1<*, *>?, composer, updateChangedFlags)
      }
      2->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        _FileSystems.ShareSection(second as CatchShareMode?, third as Function1<*, *>?, first as String?, fourth as Function1<*, *>?, composer, updateChangedFlags)
      }
      3->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        _FileSystems.LurePicker(first as List<*>?, second as Long?, third as List<*>?, fourth as Function1<*, *>?, composer, updateChangedFlags)
      }
      4->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        Okio.RetailersSection(first as List<*>?, second as Function2<*, *, *>?, third as Function1<*, *>?, fourth as Function1<*, *>?, composer, updateChangedFlags)
      }
      5->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        Okio.RetailerEditDialog(first as RetailerLink?, third as Function0<*>?, second as Function3<*, *, *, *>?, fourth as Function0<*>?, composer, updateChangedFlags)
      }
      6->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        _FileSystems.RestockDialog(first as ShoppingListItem?, third as Function0<*>?, fourth as Function0<*>?, second as Function1<*, *>?, composer, updateChangedFlags)
      }
      7->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        // The callback slot here is a ten-argument function, and the cast checks only that it is a
        // Function10, not its parameter types.
        Okio.AddLureDialog(first as List<*>?, second as List<*>?, third as Function0<*>?, fourth as Function10<*, *, *, *, *, *, *, *, *, *, *>?, composer, updateChangedFlags)
      }
      8->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        _FileSystems.AddRodDialog(first as List<*>?, second as List<*>?, third as Function0<*>?, fourth as Function6<*, *, *, *, *, *, *>?, composer, updateChangedFlags)
      }
      9->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        _FileSystems.EditRodDialog(first as Rod?, third as Function0<*>?, second as Function1<*, *>?, fourth as Function0<*>?, composer, updateChangedFlags)
      }
      else->
      {
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
        PlannedTripsContentKt.ProposeWaterDialog(first as ProposalResult?, third as Function0<*>?, second as Function2<*, *, *>?, fourth as Function2<*, *, *>?, composer, updateChangedFlags)
      }
    }
  }

}
