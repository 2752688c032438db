/*
 * Top-level composable lambdas for the stats screen: a title, a back-arrow icon, and a padded
 * empty-state message. As top-level vals, each lambda is created once and can be passed wherever a
 * slot of its type is expected.
 */
package za.co.soltara.bassfishing.ui.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable content lambdas used by the stats screen.
 */
val statsTitle: @Composable () -> Unit =
    {
        Text("Stats")
    }

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and the content description gives screen
 * readers a label.
 */
val backIcon: @Composable () -> Unit =
    {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

// Card content shown when there are no catches
val noCatchesColumn: @Composable ColumnScope.() -> Unit =
    {
        Column(modifier = Modifier.padding(16.dp)) { Text("No catches logged yet.") }
    }
