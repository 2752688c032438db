/*
 * Holds fixed Compose content lambdas that each draw one Text with a constant English string, for
 * the rods screens. The lambdas typed with a RowScope receiver can only be passed where row
 * content is expected, such as button bodies. The plain ones fit title, label and placeholder
 * slots. Each lambda is built once when the object initialises and is then reused, so every caller
 * that passes the same field hands Compose the same instance on each recomposition.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text-only composable slots shared by the rods screens: button labels
 * (`RowScope` receivers), dialog titles, field labels and placeholders.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsRodsContentKt {
    @JvmField
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = "Change lure")
    }

    @JvmField
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = "Change line")
    }

    @JvmField
    val lambda_3: @Composable RowScope.() -> Unit = {
        Text(text = "Save")
    }

    @JvmField
    val lambda_4: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    @JvmField
    val lambda_5: @Composable RowScope.() -> Unit = {
        Text(text = "Add")
    }

    /**
     * "Cancel" is also drawn by lambda_4, lambda_20, lambda_25 and lambda_32, and each of these is
     * a separate instance. Changing the wording here leaves the others unchanged.
     */
    @JvmField
    val lambda_6: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    /**
     * From here the fields have no RowScope receiver, so their type does not match the button
     * lambdas above and the two groups cannot be swapped.
     */
    @JvmField
    val lambda_7: @Composable () -> Unit = {
        Text(text = "New rod")
    }

    @JvmField
    val lambda_8: @Composable () -> Unit = {
        Text(text = "Description")
    }

    @JvmField
    val lambda_9: @Composable () -> Unit = {
        Text(text = "e.g. Crankbait setup")
    }

    @JvmField
    val lambda_10: @Composable () -> Unit = {
        Text(text = "Brand (optional)")
    }

    @JvmField
    val lambda_11: @Composable () -> Unit = {
        Text(text = "e.g. Shimano")
    }

    @JvmField
    val lambda_12: @Composable () -> Unit = {
        Text(text = "Model (optional)")
    }

    @JvmField
    val lambda_13: @Composable () -> Unit = {
        Text(text = "e.g. Curado 7'")
    }

    @JvmField
    val lambda_14: @Composable () -> Unit = {
        Text(text = "Notes (optional)")
    }

    @JvmField
    val lambda_15: @Composable () -> Unit = {
        Text(text = "Line (optional)")
    }

    /**
     * "— none —" is repeated in lambda_18 as a separate field, so edit both to keep the line and
     * lure choices consistent.
     */
    @JvmField
    val lambda_16: @Composable () -> Unit = {
        Text(text = "— none —")
    }

    @JvmField
    val lambda_17: @Composable () -> Unit = {
        Text(text = "Lure (optional)")
    }

    @JvmField
    val lambda_18: @Composable () -> Unit = {
        Text(text = "— none —")
    }

    @JvmField
    val lambda_19: @Composable RowScope.() -> Unit = {
        Text(text = "Save")
    }

    @JvmField
    val lambda_20: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    /**
     * The label speaks of metres, and its placeholder in lambda_22 shows a sample number.
     */
    @JvmField
    val lambda_21: @Composable () -> Unit = {
        Text(text = "Metres spooled onto reel")
    }

    @JvmField
    val lambda_22: @Composable () -> Unit = {
        Text(text = "e.g. 150")
    }

    @JvmField
    val lambda_23: @Composable RowScope.() -> Unit = {
        Text(text = "Save")
    }

    @JvmField
    val lambda_24: @Composable RowScope.() -> Unit = {
        Text(text = "Delete")
    }

    @JvmField
    val lambda_25: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    @JvmField
    val lambda_26: @Composable () -> Unit = {
        Text(text = "Edit rod")
    }

    @JvmField
    val lambda_27: @Composable () -> Unit = {
        Text(text = "Name")
    }

    @JvmField
    val lambda_28: @Composable () -> Unit = {
        Text(text = "Brand (optional)")
    }

    @JvmField
    val lambda_29: @Composable () -> Unit = {
        Text(text = "Model (optional)")
    }

    @JvmField
    val lambda_30: @Composable () -> Unit = {
        Text(text = "Notes (optional)")
    }

    @JvmField
    val lambda_31: @Composable RowScope.() -> Unit = {
        Text(text = "Delete")
    }

    @JvmField
    val lambda_32: @Composable RowScope.() -> Unit = {
        Text(text = "Cancel")
    }

    @JvmField
    val lambda_33: @Composable () -> Unit = {
        Text(text = "Delete this rod?")
    }

    /**
     * This wording tells the user that catches keep their entries with the rod cleared and that
     * deletion is final. Change it only together with the behaviour it describes.
     */
    @JvmField
    val lambda_34: @Composable () -> Unit = {
        Text(
            text = "The rod will be removed. Catches that referenced it stay in your logbook — their rod is simply cleared. This can't be undone.",
        )
    }
}
