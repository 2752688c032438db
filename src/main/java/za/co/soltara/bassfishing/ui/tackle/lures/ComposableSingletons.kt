/*
 * Holds the fixed text and icon fragments of a lures screen as shared ComposableLambda instances,
 * one per field, each built once when the object is first used and then reused instead of a fresh
 * lambda. Each body draws only literal text, plus one icon, so none captures or reads changing
 * values. Two private helpers set each block's receiver type: content for plain slots and
 * rowContent for slots invoked with a RowScope. The fields fall into groups: search hints, row
 * actions, a new-lure form, an edit-lure form and a delete confirmation.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$LuresContentKt` {
  // Give the blocks the composable function shape each lambda instance is invoked with.
  private fun content(block: @Composable () -> Unit): Any = block

  /**
   * Blocks passed here take a RowScope receiver, so any Icon and Text inside are laid out as one
   * row by the caller that supplies that scope.
   */
  private fun rowContent(block: @Composable RowScope.() -> Unit): Any = block

  @JvmField
  public val lambda_1: ComposableLambda = composableLambdaInstance(
      -159046696, false,
      content {
        // Label and placeholder for the search field; lambda_2 lists the lure fields named in the
        // hint text.
        Text(text = "Search lures")
      })

  @JvmField
  public val lambda_2: ComposableLambda = composableLambdaInstance(
      -1199338535, false,
      content {
        Text(text = "brand, model, colour, action")
      })

  @JvmField
  public val lambda_3: ComposableLambda = composableLambdaInstance(
      1699955435, false,
      content {
        Text(text = "Add hook")
      })

  @JvmField
  public val lambda_4: ComposableLambda = composableLambdaInstance(
      -1331116491, false,
      rowContent {
        // The icon has a null contentDescription, so accessibility services skip it and the "Lost"
        // text alone labels this row.
        Icon(Icons.Default.Remove, contentDescription = null)
        Text(text = "Lost")
      })

  @JvmField
  public val lambda_5: ComposableLambda = composableLambdaInstance(
      5822312, false,
      rowContent {
        // Add and Cancel follow as RowScope blocks, suited to action buttons.
        Text(text = "Add")
      })

  @JvmField
  public val lambda_6: ComposableLambda = composableLambdaInstance(
      -1782047510, false,
      rowContent {
        Text(text = "Cancel")
      })

  @JvmField
  public val lambda_7: ComposableLambda = composableLambdaInstance(
      477108015, false,
      content {
        // lambda_7 to lambda_20 carry the new-lure form's text; its brand, model, colour and cost
        // labels say "(optional)".
        Text(text = "New lure")
      })

  @JvmField
  public val lambda_8: ComposableLambda = composableLambdaInstance(
      1211999549, false,
      rowContent {
        Text(text = "Take photo")
      })

  @JvmField
  public val lambda_9: ComposableLambda =
      composableLambdaInstance(
          2083968280, false,
          rowContent {
            Text(text = "Remove")
          })

  @JvmField
  public val lambda_10: ComposableLambda = composableLambdaInstance(
      952544384, false,
      content {
        Text(text = "Brand (optional)")
      })

  @JvmField
  public val lambda_11: ComposableLambda = composableLambdaInstance(
      1166716599, false,
      content {
        Text(text = "Model (optional)")
      })

  @JvmField
  public val lambda_12: ComposableLambda = composableLambdaInstance(
      -1909971080, false,
      content {
        Text(text = "Colour (optional)")
      })

  @JvmField
  public val lambda_13: ComposableLambda = composableLambdaInstance(
      343490198, false,
      content {
        Text(text = "Action")
      })

  @JvmField
  public val lambda_14: ComposableLambda = composableLambdaInstance(
      -1423759012, false,
      content {
        Text(text = "Quantity")
      })

  @JvmField
  public val lambda_15: ComposableLambda = composableLambdaInstance(
      -1716829805, false,
      content {
        Text(text = "Restock at")
      })

  @JvmField
  public val lambda_16: ComposableLambda = composableLambdaInstance(
      -691691463, false,
      content {
        Text(text = "Cost (ZAR, optional)")
      })

  @JvmField
  public val lambda_17: ComposableLambda = composableLambdaInstance(
      -862530920, false,
      content {
        // Sample value shown in the cost field as a hint.
        Text(text = "e.g. 89.95")
      })

  @JvmField
  public val lambda_18: ComposableLambda = composableLambdaInstance(
      -588709706, false,
      content {
        // lambda_18 labels the rigged-hook choice, and lambda_19 supplies the text for its empty
        // option.
        Text(text = "Rigged hook")
      })

  @JvmField
  public val lambda_19: ComposableLambda = composableLambdaInstance(
      1865787739, false,
      content {
        // Text for choosing no hook.
        Text(text = "— none —")
      })

  @JvmField
  public val lambda_20: ComposableLambda = composableLambdaInstance(
      682236021, false,
      rowContent {
        Text(text = "Save")
      })

  @JvmField
  public val lambda_21: ComposableLambda = composableLambdaInstance(
      -668948209, false,
      rowContent {
        Text(text = "Delete")
      })

  @JvmField
  public val lambda_22: ComposableLambda = composableLambdaInstance(
      895261624, false,
      rowContent {
        // Same text as lambda_6 but a separate instance, so editing one label leaves the other
        // unchanged; lambda_8 and lambda_24, lambda_13 and lambda_29, and lambda_21 and lambda_33
        // pair the same way.
        Text(text = "Cancel")
      })

  @JvmField
  public val lambda_23: ComposableLambda = composableLambdaInstance(
      -574861298, false,
      content {
        // lambda_23 to lambda_34 carry the edit-lure form's text.
        Text(text = "Edit lure")
      })

  @JvmField
  public val lambda_24: ComposableLambda = composableLambdaInstance(
      1881620672, false,
      rowContent {
        Text(text = "Take photo")
      })

  @JvmField
  public val lambda_25: ComposableLambda = composableLambdaInstance(
      2031392965, false,
      rowContent {
        Text(text = "Remove photo")
      })

  @JvmField
  public val lambda_26: ComposableLambda = composableLambdaInstance(
      426224221, false,
      content {
        // Unlike lambda_10, the edit form's brand label has no "(optional)" suffix; model and
        // colour follow the same pattern, while cost keeps it.
        Text(text = "Brand")
      })

  @JvmField
  public val lambda_27: ComposableLambda = composableLambdaInstance(
      -1024567930, false,
      content {
        Text(text = "Model")
      })

  @JvmField
  public val lambda_28: ComposableLambda = composableLambdaInstance(
      854958693, false,
      content {
        Text(text = "Colour")
      })

  @JvmField
  public val lambda_29: ComposableLambda = composableLambdaInstance(
      -1241480185, false,
      content {
        Text(text = "Action")
      })

  @JvmField
  public val lambda_30: ComposableLambda = composableLambdaInstance(
      400712449, false,
      content {
        Text(text = "Quantity")
      })

  @JvmField
  public val lambda_31: ComposableLambda = composableLambdaInstance(
      877705258, false,
      content {
        Text(text = "Restock at")
      })

  @JvmField
  public val lambda_32: ComposableLambda = composableLambdaInstance(
      -1560481980, false,
      content {
        Text(text = "Cost (ZAR, optional)")
      })

  @JvmField
  public val lambda_33: ComposableLambda = composableLambdaInstance(
      51884304, false,
      rowContent {
        Text(text = "Delete")
      })

  @JvmField
  public val lambda_34: ComposableLambda = composableLambdaInstance(
      -21700274, false,
      rowContent {
        Text(text = "Cancel")
      })

  @JvmField
  public val lambda_35: ComposableLambda = composableLambdaInstance(
      683670889, false,
      content {
        // Title of the delete confirmation; lambda_36 gives the body text.
        Text(text = "Delete this lure?")
      })

  @JvmField
  public val lambda_36: ComposableLambda = composableLambdaInstance(
      -1500605048, false,
      content {
        // The text says a lure referenced by catches is retired rather than removed, and one with
        // no catches is removed completely.
        Text(text = "If catches reference this lure, it'll be retired instead (so history stays intact). Lures with no catches are removed completely. This can't be undone.")
      })
}
