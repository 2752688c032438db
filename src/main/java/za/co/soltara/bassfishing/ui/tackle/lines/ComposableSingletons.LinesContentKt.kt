/*
 * Holds a fixed set of composable lambdas, each emitting one Text label with no parameters or
 * state, so the same instance can be passed to a slot on every use. Values with a RowScope
 * receiver suit button content slots, and the rest suit title, label or body slots. They run in
 * order through the edit form, the delete confirmation, then the new-line form.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared text labels for the line screens' buttons, fields and dialogs.
object `ComposableSingletons$LinesContentKt` {
    /**
     * JvmField exposes each value as a plain static field rather than through a getter; lambdas 1
     * to 3 are the edit form's button contents.
     */
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = { Text("Save") }

    @JvmField
    val lambda_2: @Composable RowScope.() -> Unit = { Text("Delete") }

    @JvmField
    val lambda_3: @Composable RowScope.() -> Unit = { Text("Cancel") }

    /**
     * Lambdas 4 to 14 are the edit form's title and field labels, one per editable value.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit = { Text("Edit line") }

    @JvmField
    val lambda_5: @Composable () -> Unit = { Text("Line type") }

    @JvmField
    val lambda_6: @Composable () -> Unit = { Text("Brand") }

    @JvmField
    val lambda_7: @Composable () -> Unit = { Text("Model") }

    @JvmField
    val lambda_8: @Composable () -> Unit = { Text("Pound test (lb)") }

    @JvmField
    val lambda_9: @Composable () -> Unit = { Text("Breaking (kg)") }

    @JvmField
    val lambda_10: @Composable () -> Unit = { Text("Diameter (mm)") }

    @JvmField
    val lambda_11: @Composable () -> Unit = { Text("Spool (m)") }

    @JvmField
    val lambda_12: @Composable () -> Unit = { Text("Remaining (m)") }

    @JvmField
    val lambda_13: @Composable () -> Unit = { Text("Restock at (m)") }

    @JvmField
    val lambda_14: @Composable () -> Unit = { Text("Colour") }

    /**
     * Lambdas 15 to 18 make up the delete confirmation: two button contents, a title and a body
     * text.
     */
    @JvmField
    val lambda_15: @Composable RowScope.() -> Unit = { Text("Delete") }

    @JvmField
    val lambda_16: @Composable RowScope.() -> Unit = { Text("Cancel") }

    @JvmField
    val lambda_17: @Composable () -> Unit = { Text("Delete this line?") }

    @JvmField
    val lambda_18: @Composable () -> Unit = {
        Text("Any rods or catches that reference this line will keep their record but the FK will be cleared. This can't be undone.")
    }

    /**
     * Lambdas 19 to 33 serve the new-line form, where texts such as "Cancel" and "Brand" repeat
     * earlier ones as separate instances.
     */
    @JvmField
    val lambda_19: @Composable RowScope.() -> Unit = { Text("Add") }

    @JvmField
    val lambda_20: @Composable RowScope.() -> Unit = { Text("Cancel") }

    @JvmField
    val lambda_21: @Composable () -> Unit = { Text("New line") }

    @JvmField
    val lambda_22: @Composable () -> Unit = { Text("Line type") }

    @JvmField
    val lambda_23: @Composable () -> Unit = { Text("Brand") }

    /**
     * Lambdas 24, 26, 30 and 32 hold sample inputs rather than field names, each placed right
     * after the label it goes with.
     */
    @JvmField
    val lambda_24: @Composable () -> Unit = { Text("e.g. Sensation") }

    @JvmField
    val lambda_25: @Composable () -> Unit = { Text("Model (optional)") }

    @JvmField
    val lambda_26: @Composable () -> Unit = { Text("e.g. DC PRO") }

    @JvmField
    val lambda_27: @Composable () -> Unit = { Text("Pound test (lb)") }

    @JvmField
    val lambda_28: @Composable () -> Unit = { Text("Breaking (kg)") }

    @JvmField
    val lambda_29: @Composable () -> Unit = { Text("Diameter (mm)") }

    @JvmField
    val lambda_30: @Composable () -> Unit = { Text("0.257") }

    @JvmField
    val lambda_31: @Composable () -> Unit = { Text("Spool (m)") }

    @JvmField
    val lambda_32: @Composable () -> Unit = { Text("600") }

    @JvmField
    val lambda_33: @Composable () -> Unit = { Text("Colour (optional)") }
}
