/*
 * Holds fixed pieces of settings-screen UI as composable lambdas stored in properties of one
 * object, so each lambda instance is created once and reused rather than rebuilt on every
 * recomposition. Each lambda emits a single Text or Icon with constant arguments and reads no
 * outside state. Lambdas typed with a RowScope receiver fit the content slot of Material3 buttons,
 * while the plain ones fit label, placeholder, title and body slots of text fields and dialogs.
 * Callers just pass the property along; there is no shared mutable state and no required call
 * order.
 */
@file:Suppress("all")

package za.co.soltara.bassfishing.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import coil.ImageLoaders

/**
 * Being an object, its properties are initialised once on first access and then shared by every
 * caller.
 */
internal object `ComposableSingletons$SettingsScreenKt` {
    val lambda_1: @Composable () -> Unit = { Text("Settings") }
    /**
     * The icon comes from ImageLoaders.getArrowBack() each time this lambda composes, and "Back"
     * is the content description that accessibility services read aloud.
     */
    val lambda_2: @Composable () -> Unit = { Icon(ImageLoaders.getArrowBack(), "Back") }
    val lambda_3: @Composable () -> Unit = { Text("Display name") }
    /**
     * The RowScope receiver is never used by these lambdas; it exists only so the type matches a
     * button's content parameter.
     */
    val lambda_4: @Composable RowScope.() -> Unit = { Text("Save name") }
    val lambda_5: @Composable RowScope.() -> Unit = { Text("Backup to SMB") }
    val lambda_6: @Composable RowScope.() -> Unit = { Text("Export GPX") }
    val lambda_7: @Composable RowScope.() -> Unit = { Text("Export CSV") }
    val lambda_8: @Composable RowScope.() -> Unit = { Text("Restore latest from SMB") }
    val lambda_9: @Composable RowScope.() -> Unit = { Text("Dismiss") }
    val lambda_10: @Composable () -> Unit = { Text("Host") }
    /**
     * This is fixed sample text, like the share and sub-path samples below it, so it never shows
     * what the user actually saved.
     */
    val lambda_11: @Composable () -> Unit = { Text("192.168.30.10") }
    val lambda_12: @Composable () -> Unit = { Text("Share name") }
    val lambda_13: @Composable () -> Unit = { Text("documents") }
    val lambda_14: @Composable () -> Unit = { Text("Sub-path (optional)") }
    val lambda_15: @Composable () -> Unit = { Text("bassfishing") }
    val lambda_16: @Composable () -> Unit = { Text("Username") }
    val lambda_17: @Composable () -> Unit = { Text("Password") }
    val lambda_18: @Composable RowScope.() -> Unit = { Text("Save SMB config") }
    val lambda_24: @Composable RowScope.() -> Unit = { Text("Restore") }
    val lambda_25: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val lambda_26: @Composable () -> Unit = { Text("Restore from this backup?") }
    val lambda_27: @Composable () -> Unit = { Text("Your current catches, trips, tackle, and photos will be replaced by the contents of the selected backup. You'll need to relaunch the app for changes to take effect.") }
    val lambda_28: @Composable RowScope.() -> Unit = { Text("Pull + restore") }
    /**
     * Several properties show an identical "Cancel" text, but each one is a separate lambda
     * instance, so changing one leaves the others as they are.
     */
    val lambda_29: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val lambda_30: @Composable () -> Unit = { Text("Restore latest backup from SMB?") }
    val lambda_31: @Composable () -> Unit = { Text("Pulls the most-recent bassfishing-backup-*.zip from the configured SMB share and overwrites your current data. Relaunch required afterward.") }
    val lambda_32: @Composable RowScope.() -> Unit = { Text("Close app") }
    val lambda_33: @Composable () -> Unit = { Text("Restore complete") }
    val lambda_34: @Composable () -> Unit = { Text("The backup is in place. Close the app — Android will reopen it on the next tap with the restored data.") }
    val lambda_35: @Composable RowScope.() -> Unit = { Text("Reset everything") }
    val lambda_36: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val lambda_37: @Composable () -> Unit = { Text("Reset all data?") }
    val lambda_38: @Composable () -> Unit = { Text("All your trips, catches, tackle, locations, and photos will be deleted. This can't be undone — make a backup first if you want to keep anything.") }
    val lambda_39: @Composable () -> Unit = { Text("Address or place") }
    val lambda_40: @Composable () -> Unit = { Text("e.g. 123 Main Rd, Pretoria") }
    val lambda_41: @Composable RowScope.() -> Unit = { Text("Clear") }
    val lambda_42: @Composable () -> Unit = { Text("Use") }
    val lambda_43: @Composable RowScope.() -> Unit = { Text("+ Add retailer") }
    val lambda_44: @Composable RowScope.() -> Unit = { Text("Save") }
    val lambda_45: @Composable RowScope.() -> Unit = { Text("Delete") }
    val lambda_46: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val lambda_47: @Composable () -> Unit = { Text("Label") }
    val lambda_48: @Composable () -> Unit = { Text("e.g. AllOutAngling") }
    /**
     * The backslash stops Kotlin from reading $query as a string template, so the literal token
     * appears on screen for the user to copy into the URL.
     */
    val lambda_49: @Composable () -> Unit = { Text("URL template (use \$query for the search term)") }
    /**
     * Same escaping as the label above: without the backslash this would fail to compile unless a
     * variable named query were in scope.
     */
    val lambda_50: @Composable () -> Unit = { Text("https://example.com/search?q=\$query") }
    val lambda_51: @Composable RowScope.() -> Unit = { Text("Delete") }
    val lambda_52: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val lambda_53: @Composable () -> Unit = { Text("Remove this retailer?") }
    val lambda_54: @Composable () -> Unit = { Text("It'll stop appearing on catalog suggestion rows. You can always re-add it later.") }
    val lambda_55: @Composable RowScope.() -> Unit = { Text("Report a bug") }
    val lambda_56: @Composable RowScope.() -> Unit = { Text("Request a feature") }
    val lambda_57: @Composable RowScope.() -> Unit = { Text("BassBuddy on the web") }
    /**
     * This lambda only shows the description; it sends no request and clears no data itself.
     */
    val lambda_58: @Composable RowScope.() -> Unit = { Text("Open privacy policy") }
    val lambda_59: @Composable RowScope.() -> Unit = { Text("Export my data (JSON)") }
    val lambda_60: @Composable RowScope.() -> Unit = { Text("Revoke") }
    val lambda_61: @Composable RowScope.() -> Unit = { Text("Delete my buddy data") }
    val lambda_62: @Composable RowScope.() -> Unit = { Text("Delete") }
    val lambda_63: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val lambda_64: @Composable () -> Unit = { Text("Wipe buddy data?") }
    val lambda_65: @Composable () -> Unit = { Text("Calls DELETE /me on the relay (wipes your handle, buddy list, inbox, queued shares, photos) and clears your local Buddies state. Your catch log + tackle stay intact.") }
}
