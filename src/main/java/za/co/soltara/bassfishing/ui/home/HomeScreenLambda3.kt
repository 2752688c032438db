/*
 * Stores the six arguments of one of four composables in shared untyped slots and calls that
 * composable again on invoke with the stored flags, bit 0b0001 set. The type of the first argument
 * decides which constructor runs, and that constructor sets classId and writes the arguments into
 * its own slot order. invoke reads the slots back with casts in the order the chosen composable
 * takes them, so a constructor and its branch must change together.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.util.ChangeLureDialog
import coil.util.ShoppingRow
import okio.HomeLocationSection
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.data.entity.ShoppingListItem
import za.co.soltara.bassfishing.ui.settings.SettingsUiState

// Restarts one of four six-argument composables; each constructor stores its arguments in its own slot order.
class `HomeScreenLambda3` : Function2<ComposerImpl, Int, Unit> {
  /**
   * Set to 3, 2, 0 and 1 by the constructors in the order they appear, and never by the caller.
   */
  val `classId`: Int
  val `subject`: Any?
  val `onAction`: () -> Unit
  /**
   * secondary, third and extra hold different types per constructor: the shopping row keeps its
   * label String in extra, and the lure dialog keeps a two-argument callback there.
   */
  val `secondary`: Any?
  val `third`: Any?
  val `onChange`: (Any?) -> Unit
  val `extra`: Any?
  val `changed`: Int

  constructor(
      rod: Rod,
      list: List<*>,
      lure: Lure,
      onDismiss: () -> Unit,
      onConfirm: (Any?, Any?) -> Unit,
      onSelect: (Any?) -> Unit,
      changed: Int,
  ) {
    this.classId = 3
    this.subject = rod
    this.secondary = list
    this.third = lure
    this.onAction = onDismiss
    this.extra = onConfirm
    this.onChange = onSelect
    this.changed = changed
  }

  /**
   * onEdit goes to secondary and label goes to extra. Branch 2 casts extra to String, so storing
   * them the other way round fails with ClassCastException.
   */
  constructor(
      item: ShoppingListItem,
      label: String,
      onToggle: () -> Unit,
      onEdit: () -> Unit,
      onValueChange: (Any?) -> Unit,
      onDelete: () -> Unit,
      changed: Int,
  ) {
    this.classId = 2
    this.subject = item
    this.extra = label
    this.onAction = onToggle
    this.secondary = onEdit
    this.onChange = onValueChange
    this.third = onDelete
    this.changed = changed
  }

  /**
   * Slots are filled in the same order that ActiveTripCard takes its arguments in branch 0.
   */
  constructor(
      summary: ActiveTripSummary,
      onCloseTrip: () -> Unit,
      onKeepRodsOnly: () -> Unit,
      onCloseAll: () -> Unit,
      onFirstChange: (Any?) -> Unit,
      onSecondChange: (Any?) -> Unit,
      changed: Int,
  ) {
    this.classId = 0
    this.subject = summary
    this.onAction = onCloseTrip
    this.secondary = onKeepRodsOnly
    this.third = onCloseAll
    this.onChange = onFirstChange
    this.extra = onSecondChange
    this.changed = changed
  }

  constructor(
      state: SettingsUiState,
      onFirstChange: (Any?) -> Unit,
      onFirstAction: () -> Unit,
      onSecondChange: (Any?) -> Unit,
      onSecondAction: () -> Unit,
      onThirdAction: () -> Unit,
      changed: Int,
  ) {
    this.classId = 1
    this.subject = state
    this.onChange = onFirstChange
    this.onAction = onFirstAction
    this.extra = onSecondChange
    this.secondary = onSecondAction
    this.third = onThirdAction
    this.changed = changed
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: ComposerImpl, changedFlags: Int) {
    when (classId) {
      0 -> {
        ActiveTripCard(subject as ActiveTripSummary, onAction, secondary as () -> Unit, third as () -> Unit, onChange,
            extra as (Any?) -> Unit, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      1 -> {
        HomeLocationSection(subject as SettingsUiState, onChange, onAction, extra as (Any?) -> Unit,
            secondary as () -> Unit, third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(changed or
            0b0001))
      }
      2 -> {
        ShoppingRow(subject as ShoppingListItem, extra as String, onAction, secondary as () -> Unit, onChange,
            third as () -> Unit, composer, AnchoredGroupPath.updateChangedFlags(changed or 0b0001))
      }
      else -> {
        // Only the Rod constructor sets classId 3. This branch reads rod, list, lure, onDismiss,
        // onConfirm and onSelect from subject, secondary, third, onAction, extra and onChange.
        ChangeLureDialog(subject as Rod, secondary as List<Nothing>, third as Lure, onAction,
            extra as (Any?, Any?) -> Unit, onChange, composer, AnchoredGroupPath.updateChangedFlags(changed or
            0b0001))
      }
    }
  }
}
