/*
 * Holds fixed text labels and icons as top-level composable lambdas. Each is created once, when
 * the file's class is initialized, so callers can pass the same instance into slots rather than
 * build a new one on every composition. None takes parameters or state, and each icon carries its
 * own content description.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means this lambda fits only slots that supply a row scope, such as a
 * Button's content.
 */
internal val seeCatchLabel: @Composable RowScope.() -> Unit = { Text("See catch") }

internal val logCatchLabel: @Composable () -> Unit = { Text("Log catch") }

internal val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }

internal val saveCatchIcon: @Composable () -> Unit = { Icon(Icons.Filled.Check, "Save catch") }

internal val notesLabel: @Composable () -> Unit = { Text("Notes") }

/**
 * The four none labels show the same text but are separate values, so editing one leaves the
 * others unchanged.
 */
internal val noneLabel1: @Composable () -> Unit = { Text("— none —") }

internal val rodLabel: @Composable () -> Unit = { Text("Rod (auto-fills lure + line)") }

internal val noneLabel2: @Composable () -> Unit = { Text("— none —") }

internal val lureLabel: @Composable () -> Unit = { Text("Lure") }

/**
 * Color and style are read from MaterialTheme as it composes, so it follows whichever theme wraps
 * the caller.
 */
internal val suggestedLabel: @Composable () -> Unit = {
    Text("Suggested", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
}

internal val hookLabel: @Composable () -> Unit = { Text("Hook") }

internal val noneLabel3: @Composable () -> Unit = { Text("— none —") }

internal val lineOptionalLabel: @Composable () -> Unit = { Text("Line (optional)") }

internal val noneLabel4: @Composable () -> Unit = { Text("— none —") }

internal val dontShareLabel: @Composable () -> Unit = { Text("Don't share") }

internal val catchAlertLabel: @Composable () -> Unit = { Text("Catch alert") }
