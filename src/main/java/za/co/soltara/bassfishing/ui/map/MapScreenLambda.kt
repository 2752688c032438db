/*
 * Draws one of many small Compose widgets, chosen by an integer, and ties each one to the same
 * click callback. An instance holds the callback and a selector. Calling it inside composition
 * runs a when over the selector and emits a text button, icon button, filled button or top app
 * bar, with content taken from prebuilt composable lambdas kept per screen. Several top-app-bar
 * cases build their navigation icon by composing a new instance of this class with the same
 * callback and another selector, so each bar is paired with its icon case by number.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

import za.co.soltara.bassfishing.ui.buddies.`ComposableSingletons$BuddiesScreenKt`
import za.co.soltara.bassfishing.ui.catchdetail.`ComposableSingletons$CatchDetailScreenKt`
import za.co.soltara.bassfishing.ui.catchentry.`ComposableSingletons$CatchEntryScreenKt`
import za.co.soltara.bassfishing.ui.home.`ComposableSingletons$HomeScreenKt`
import za.co.soltara.bassfishing.ui.home.HomeScreenLambda
import za.co.soltara.bassfishing.ui.locations.`ComposableSingletons$LocationsScreenKt`
import za.co.soltara.bassfishing.ui.manual.`ComposableSingletons$ManualScreenKt`
import za.co.soltara.bassfishing.ui.settings.`ComposableSingletons$SettingsScreenKt`
import za.co.soltara.bassfishing.ui.shopping.`ComposableSingletons$ShoppingListScreenKt`
import za.co.soltara.bassfishing.ui.stats.`ComposableSingletons$StatsScreenKt`
import za.co.soltara.bassfishing.ui.tackle.`ComposableSingletons$TackleScreenKt`
import za.co.soltara.bassfishing.ui.tackle.hooks.`ComposableSingletons$HooksContentKt`
import za.co.soltara.bassfishing.ui.tackle.lines.`ComposableSingletons$LinesContentKt`
import za.co.soltara.bassfishing.ui.tackle.lures.`ComposableSingletons$LuresContentKt`

/**
 * Top app bars and buttons wired to [onBack], shared by several screens; [classId] picks which one is shown.
 */
internal class MapScreenLambda(
    private val onBack: () -> Unit,
    private val classId: Int
) {
    /**
     * The opt-in covers the TopAppBar calls in several branches, which Material 3 marks as
     * experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Selectors 0 to 28 each have their own case. Any other value, such as 29 or -1, falls to
        // the last TextButton branch rather than failing, so a wrong number still draws a widget.
        when (classId) {
            0 -> {
                // The navigation icon composes selector 17, an IconButton below, so tapping it
                // also calls onBack. The other bar cases pair the same way: 13 with 12, 15 with
                // 14, 19 with 18, 22 with 21, 24 with 23 and 26 with 25.
                TopAppBar(
                    title = `ComposableSingletons$MapScreenKt`.lambda_1,
                    navigationIcon = { MapScreenLambda(onBack, 17)() }
                )
            }

            // Each button case passes onBack straight to onClick, so every press calls the one
            // callback given to the constructor.
            1 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$BuddiesScreenKt`.lambda_21)
            }

            2 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$BuddiesScreenKt`.lambda_2)
            }

            3 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$BuddiesScreenKt`.lambda_37)
            }

            4 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$BuddiesScreenKt`.lambda_38)
            }

            5 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$BuddiesScreenKt`.lambda_35)
            }

            6 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$CatchDetailScreenKt`.lambda_1)
            }

            7 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$CatchDetailScreenKt`.lambda_27)
            }

            8 -> {
                Button(onClick = onBack, content = `ComposableSingletons$CatchEntryScreenKt`.lambda_1)
            }

            9 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$CatchEntryScreenKt`.lambda_3)
            }

            10 -> {
                // This bar has no navigation icon. onBack goes to HomeScreenLambda with selector 0
                // instead, and that lambda is drawn in the actions slot.
                val actions = HomeScreenLambda(onBack, 0)
                TopAppBar(
                    title = `ComposableSingletons$HomeScreenKt`.lambda_1,
                    actions = { actions.invoke(this, currentComposer, 0) },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                        actionIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                )
            }

            11 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$LocationsScreenKt`.lambda_5)
            }

            12 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$LocationsScreenKt`.lambda_2)
            }

            13 -> {
                // A new MapScreenLambda is built inside the slot on each recomposition. The
                // nesting stops after one level because selector 12 is a plain IconButton case.
                TopAppBar(
                    title = `ComposableSingletons$LocationsScreenKt`.lambda_1,
                    navigationIcon = { MapScreenLambda(onBack, 12)() }
                )
            }

            14 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$ManualScreenKt`.lambda_2)
            }

            15 -> {
                TopAppBar(
                    title = `ComposableSingletons$ManualScreenKt`.lambda_1,
                    navigationIcon = { MapScreenLambda(onBack, 14)() }
                )
            }

            // Cases 16 and 17 take their content from this screen's own singletons; the other
            // button cases borrow content from other screens.
            16 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$MapScreenKt`.lambda_5)
            }

            17 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$MapScreenKt`.lambda_2)
            }

            18 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$SettingsScreenKt`.lambda_2)
            }

            19 -> {
                TopAppBar(
                    title = `ComposableSingletons$SettingsScreenKt`.lambda_1,
                    navigationIcon = { MapScreenLambda(onBack, 18)() }
                )
            }

            20 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$ShoppingListScreenKt`.lambda_15)
            }

            21 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$ShoppingListScreenKt`.lambda_2)
            }

            22 -> {
                TopAppBar(
                    title = `ComposableSingletons$ShoppingListScreenKt`.lambda_1,
                    navigationIcon = { MapScreenLambda(onBack, 21)() }
                )
            }

            23 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$StatsScreenKt`.lambda_2)
            }

            24 -> {
                TopAppBar(
                    title = `ComposableSingletons$StatsScreenKt`.lambda_1,
                    navigationIcon = { MapScreenLambda(onBack, 23)() }
                )
            }

            25 -> {
                IconButton(onClick = onBack, content = `ComposableSingletons$TackleScreenKt`.lambda_2)
            }

            26 -> {
                TopAppBar(
                    title = `ComposableSingletons$TackleScreenKt`.lambda_1,
                    navigationIcon = { MapScreenLambda(onBack, 25)() }
                )
            }

            // Cases 27 and 28 and the fallback serve the hooks, lines and lures content rather
            // than a full screen bar.
            27 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$HooksContentKt`.lambda_5)
            }

            28 -> {
                TextButton(onClick = onBack, content = `ComposableSingletons$LinesContentKt`.lambda_20)
            }

            else -> {
                // The fallback also catches any selector outside 0 to 28.
                TextButton(onClick = onBack, content = `ComposableSingletons$LuresContentKt`.lambda_6)
            }
        }
    }
}
