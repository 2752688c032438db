/*
 * Holds one shared, prebuilt composable for each fixed piece of the catch detail screen's UI:
 * top-bar icons, the button labels, titles and messages of its confirmation and link dialogs, the
 * add-photo choices, the edit-form field labels, and the personal-best and weather captions. Each
 * property wraps a block that takes no parameters and reads no state, so it draws the same icon or
 * text every time it runs. The object builds them once when it is first used, and every caller
 * then reuses the same instance.
 */
package za.co.soltara.bassfishing.ui.catchdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The opt-in is needed because composableLambdaInstance is marked with the ComposeCompilerApi
 * annotation, and every property below calls it.
 */
@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$CatchDetailScreenKt` {
    /**
     * JvmField makes each instance a plain static field of the object, read without a getter; each
     * passes its own integer key, and all the keys in this object differ.
     */
    @JvmField
    val lambda_2: ComposableLambda = composableLambdaInstance(-505016104, /* tracked = */ false, @Composable {
        Icon(imageVector = Icons.Filled.Share, contentDescription = "Share brag card")
    })

    @JvmField
    val lambda_3: ComposableLambda = composableLambdaInstance(-235681663, /* tracked = */ false, @Composable {
        // Binding the vector to a local gives the same result as passing Icons.Filled.Link inline.
        val linkIcon = Icons.Filled.Link
        Icon(imageVector = linkIcon, contentDescription = "Get shareable link")
    })

    @JvmField
    val lambda_4: ComposableLambda = composableLambdaInstance(357807008, /* tracked = */ false, @Composable {
        Icon(imageVector = Icons.Filled.Edit, contentDescription = "Edit catch")
    })

    @JvmField
    val lambda_5: ComposableLambda = composableLambdaInstance(951295679, /* tracked = */ false, @Composable {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete catch")
    })

    /**
     * The RowScope receiver lets this block fill a slot whose content runs in a row, as Material3
     * button content does; the other receiver-less blocks fit plain composable slots such as
     * titles and field labels.
     */
    @JvmField
    val lambda_6: ComposableLambda = composableLambdaInstance(-538722124, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Delete")
    })

    @JvmField
    val lambda_7: ComposableLambda = composableLambdaInstance(907858742, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Cancel")
    })

    /**
     * Paired with the Delete and Cancel labels above: this is the title for confirming a catch
     * deletion, and the next block is its message.
     */
    @JvmField
    val lambda_8: ComposableLambda = composableLambdaInstance(938380795, /* tracked = */ false, @Composable {
        Text(text = "Delete this catch?")
    })

    @JvmField
    val lambda_9: ComposableLambda = composableLambdaInstance(1661671228, /* tracked = */ false, @Composable {
        Text(text = "Personal-best flags for this species will be recomputed automatically. This can't be undone.")
    })

    /**
     * Create link, Cancel and the title below make up the prompt shown before a public link is
     * made.
     */
    @JvmField
    val lambda_10: ComposableLambda = composableLambdaInstance(-987207587, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Create link")
    })

    @JvmField
    val lambda_11: ComposableLambda = composableLambdaInstance(1902568031, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Cancel")
    })

    @JvmField
    val lambda_12: ComposableLambda = composableLambdaInstance(1169489892, /* tracked = */ false, @Composable {
        Text(text = "Create a public link?")
    })

    /**
     * Copy, Share… and OK are row-scoped button labels, and "Public link created" is the title
     * that appears with them.
     */
    @JvmField
    val lambda_13: ComposableLambda = composableLambdaInstance(2121791555, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Copy")
    })

    @JvmField
    val lambda_14: ComposableLambda = composableLambdaInstance(2048206977, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Share…")
    })

    @JvmField
    val lambda_15: ComposableLambda = composableLambdaInstance(-1541389156, /* tracked = */ false, @Composable {
        Text(text = "Public link created")
    })

    @JvmField
    val lambda_16: ComposableLambda = composableLambdaInstance(260896812, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "OK")
    })

    /**
     * Receiver-less, so it fills a title or text slot, not a button.
     */
    @JvmField
    val lambda_17: ComposableLambda = composableLambdaInstance(1817416261, /* tracked = */ false, @Composable {
        Text(text = "Couldn't create link")
    })

    /**
     * Kept apart from lambda_6 even though both show "Delete": this one goes with the
     * photo-deletion title and message that follow.
     */
    @JvmField
    val lambda_18: ComposableLambda = composableLambdaInstance(89384869, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Delete")
    })

    @JvmField
    val lambda_19: ComposableLambda = composableLambdaInstance(303001955, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Cancel")
    })

    @JvmField
    val lambda_20: ComposableLambda = composableLambdaInstance(178113854, /* tracked = */ false, @Composable {
        Text(text = "Delete this photo?")
    })

    @JvmField
    val lambda_21: ComposableLambda = composableLambdaInstance(-1862561251, /* tracked = */ false, @Composable {
        Text(text = "The image file will be removed from the device.")
    })

    /**
     * Three row-scoped choices plus the "Add photo" title for choosing where a new image comes
     * from.
     */
    @JvmField
    val lambda_22: ComposableLambda = composableLambdaInstance(-40169701, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Take photo")
    })

    @JvmField
    val lambda_23: ComposableLambda = composableLambdaInstance(402303425, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Pick from gallery")
    })

    @JvmField
    val lambda_24: ComposableLambda = composableLambdaInstance(-630413256, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Cancel")
    })

    @JvmField
    val lambda_25: ComposableLambda = composableLambdaInstance(2116527778, /* tracked = */ false, @Composable {
        Text(text = "Add photo")
    })

    @JvmField
    val lambda_26: ComposableLambda = composableLambdaInstance(1491682713, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Save")
    })

    /**
     * Save and Cancel are row-scoped; the receiver-less blocks that follow are the edit dialog's
     * title and its field labels.
     */
    @JvmField
    val lambda_27: ComposableLambda = composableLambdaInstance(1829970263, /* tracked = */ false, @Composable fun RowScope.() {
        Text(text = "Cancel")
    })

    @JvmField
    val lambda_28: ComposableLambda = composableLambdaInstance(135645746, /* tracked = */ false, @Composable {
        Text(text = "Edit catch")
    })

    @JvmField
    val lambda_29: ComposableLambda = composableLambdaInstance(-36905087, /* tracked = */ false, @Composable {
        Text(text = "Species")
    })

    @JvmField
    val lambda_30: ComposableLambda = composableLambdaInstance(320120746, /* tracked = */ false, @Composable {
        Text(text = "Length (cm)")
    })

    @JvmField
    val lambda_31: ComposableLambda = composableLambdaInstance(-1283883127, /* tracked = */ false, @Composable {
        Text(text = "Weight (kg)")
    })

    @JvmField
    val lambda_32: ComposableLambda = composableLambdaInstance(1407080296, /* tracked = */ false, @Composable {
        Text(text = "Technique")
    })

    @JvmField
    val lambda_33: ComposableLambda = composableLambdaInstance(-196923577, /* tracked = */ false, @Composable {
        // The "(optional)" wording appears in the label text only; nothing in this block checks
        // the field's value.
        Text(text = "Hookset location (optional)")
    })

    @JvmField
    val lambda_34: ComposableLambda = composableLambdaInstance(-1800927450, /* tracked = */ false, @Composable {
        Text(text = "Notes")
    })

    /**
     * The personal-best captions come in length and weight forms, each alone and each qualified by
     * "@ water".
     */
    @JvmField
    val lambda_35: ComposableLambda = composableLambdaInstance(-1485214338, /* tracked = */ false, @Composable {
        Text(text = "PB length")
    })

    @JvmField
    val lambda_36: ComposableLambda = composableLambdaInstance(-1129177177, /* tracked = */ false, @Composable {
        Text(text = "PB weight")
    })

    @JvmField
    val lambda_37: ComposableLambda = composableLambdaInstance(-79307962, /* tracked = */ false, @Composable {
        Text(text = "PB length @ water")
    })

    @JvmField
    val lambda_38: ComposableLambda = composableLambdaInstance(970561253, /* tracked = */ false, @Composable {
        Text(text = "PB weight @ water")
    })

    /**
     * A fixed lowercase caption; whether it appears depends on the caller.
     */
    @JvmField
    val lambda_39: ComposableLambda = composableLambdaInstance(-1104718396, /* tracked = */ false, @Composable {
        Text(text = "weather offline at capture")
    })

    /**
     * Although declared last, the back-arrow icon does not depend on any other property, so its
     * position in the object does not affect how it is built.
     */
    @JvmField
    val lambda_1: ComposableLambda = composableLambdaInstance(-879990199, /* tracked = */ false, @Composable {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    })
}
