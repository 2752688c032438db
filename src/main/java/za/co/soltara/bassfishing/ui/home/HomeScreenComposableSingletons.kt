/*
 * Holds the home screen's fixed pieces of UI as public composable lambda properties. Each property
 * is a val, so its lambda is created once with the object and callers get the same instance every
 * time. No lambda reads state or parameters. Only lambda_5 also reads the current MaterialTheme,
 * through its typography. The receiver type decides where a lambda can go: plain lambdas fit
 * untyped slots such as titles and icons, RowScope lambdas fit row content such as button bodies,
 * and the single ColumnScope lambda fits column content. From lambda_6 to lambda_29 the properties
 * come in eight runs of title text, subtitle text and icon, one run per destination.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Static composable content shared by the home screen: titles, subtitles, icons and button labels.
public object `ComposableSingletons$HomeScreenKt` {
    /**
     * App title text with no styling of its own, so it takes whatever text style the enclosing
     * slot provides.
     */
    public val lambda_1: @Composable () -> Unit = {
        Text("BassBuddy")
    }

    /**
     * This icon keeps a content description, unlike the destination icons below, because no text
     * label sits beside it for accessibility services to read.
     */
    public val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Filled.Settings, contentDescription = "Settings")
    }

    /**
     * The RowScope receiver lets this label fill a row-content slot directly. Lambda_4 and
     * lambda_31 to lambda_34 share this shape.
     */
    public val lambda_3: @Composable RowScope.() -> Unit = {
        Text("Start a trip")
    }

    public val lambda_4: @Composable RowScope.() -> Unit = {
        Text("Hide")
    }

    /**
     * The Column adds 16dp padding on every side of the message, inside the ColumnScope the caller
     * provides.
     */
    public val lambda_5: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // Sets bodyMedium from the theme explicitly, so this message does not inherit the
            // caller's text style.
            Text(
                "Set your home location in Settings to see sunrise, moon phase, and bite windows.",
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    /**
     * This starts the first title, subtitle and icon run. The same pattern repeats every three
     * properties through lambda_29.
     */
    public val lambda_6: @Composable () -> Unit = {
        Text("Trips")
    }

    public val lambda_7: @Composable () -> Unit = {
        Text("Past trips and their catches")
    }

    /**
     * The description is null because the title text in the same run already names the
     * destination, so the icon is treated as decorative.
     */
    public val lambda_8: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.List, contentDescription = null)
    }

    public val lambda_9: @Composable () -> Unit = {
        Text("Locations")
    }

    public val lambda_10: @Composable () -> Unit = {
        Text("Water bodies and access points")
    }

    public val lambda_11: @Composable () -> Unit = {
        Icon(Icons.Filled.Place, contentDescription = null)
    }

    public val lambda_12: @Composable () -> Unit = {
        Text("Buddies")
    }

    public val lambda_13: @Composable () -> Unit = {
        Text("Relay handle, invite codes, inbox")
    }

    public val lambda_14: @Composable () -> Unit = {
        Icon(Icons.Filled.Person, contentDescription = null)
    }

    public val lambda_15: @Composable () -> Unit = {
        Text("Tackle")
    }

    public val lambda_16: @Composable () -> Unit = {
        Text("Rods, lures, lines")
    }

    public val lambda_17: @Composable () -> Unit = {
        Icon(Icons.Filled.Star, contentDescription = null)
    }

    public val lambda_18: @Composable () -> Unit = {
        Text("Shopping list")
    }

    public val lambda_19: @Composable () -> Unit = {
        Text("Low-stock lures + manual items")
    }

    public val lambda_20: @Composable () -> Unit = {
        Icon(Icons.Filled.ShoppingCart, contentDescription = null)
    }

    public val lambda_21: @Composable () -> Unit = {
        Text("Stats")
    }

    public val lambda_22: @Composable () -> Unit = {
        Text("Totals, PBs, top lures and waters")
    }

    public val lambda_23: @Composable () -> Unit = {
        Icon(Icons.Filled.BarChart, contentDescription = null)
    }

    public val lambda_24: @Composable () -> Unit = {
        Text("Catch map")
    }

    public val lambda_25: @Composable () -> Unit = {
        Text("Where you've been catching fish")
    }

    /**
     * Uses the same Place icon as lambda_11, so the Locations and Catch map entries show identical
     * glyphs and differ only by their text.
     */
    public val lambda_26: @Composable () -> Unit = {
        Icon(Icons.Filled.Place, contentDescription = null)
    }

    public val lambda_27: @Composable () -> Unit = {
        Text("User manual")
    }

    public val lambda_28: @Composable () -> Unit = {
        Text("How everything works, in one screen")
    }

    public val lambda_29: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.MenuBook, contentDescription = null)
    }

    /**
     * Unlike the other labels, this text is built from escaped characters followed by a word.
     */
    public val lambda_30: @Composable () -> Unit = {
        Text("\uD83D\uDEF0\uFE0F Live")
    }

    /**
     * Lambda_31 to lambda_34 are four more RowScope labels, each usable as the body of a row-based
     * slot.
     */
    public val lambda_31: @Composable RowScope.() -> Unit = {
        Text("Log catch")
    }

    public val lambda_32: @Composable RowScope.() -> Unit = {
        Text("Trip report")
    }

    public val lambda_33: @Composable RowScope.() -> Unit = {
        Text("Add as location")
    }

    public val lambda_34: @Composable RowScope.() -> Unit = {
        Text("Dismiss")
    }
}
