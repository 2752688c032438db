/*
 * Holds fixed composable lambdas as fields of one object, so each reference reuses the same
 * instance: text labels, a back-arrow icon and one empty block.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$MapScreenKt` {
    val lambda_1: @Composable () -> Unit = {
        Text("Catch map")
    }
    val lambda_2: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
    /**
     * Needs a LazyItemScope receiver, so it runs as item content in a lazy list.
     */
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Text("Per water", style = MaterialTheme.typography.titleSmall)
    }
    /**
     * Draws nothing when invoked.
     */
    val lambda_4: @Composable () -> Unit = {}
    val lambda_5: @Composable RowScope.() -> Unit = {
        Text("Close")
    }
    val lambda_6: @Composable () -> Unit = {
        Text("All")
    }
}
