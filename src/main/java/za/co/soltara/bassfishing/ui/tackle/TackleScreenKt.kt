/*
 * Builds the tackle screen from a top bar with a back action, a row of four category tabs and a
 * floating add button. The selected tab index decides which category's content is drawn below the
 * tabs and which add flag the button raises. Each category has its own remembered add flag, which
 * the button sets and the content clears through its dismiss callback.
 */
package za.co.soltara.bassfishing.ui.tackle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import za.co.soltara.bassfishing.ui.tackle.hooks.HooksContent
import za.co.soltara.bassfishing.ui.tackle.lines.LinesContent
import za.co.soltara.bassfishing.ui.tackle.lures.LuresContent
import za.co.soltara.bassfishing.ui.tackle.rods.RodsContent

/**
 * Tab positions map to the index branches below (0 Rods, 1 Lures, 2 Hooks, 3 Lines), so any
 * reorder or addition here must change both branch blocks in step.
 */
val tabs = listOf("Rods", "Lures", "Hooks", "Lines")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TackleScreen(onBack: () -> Unit) {
    // Starts at 0, so the Rods tab is shown first; clicking a tab stores its list index here.
    var selected by remember { mutableIntStateOf(0) }
    // One flag per category, not a shared one: a raised flag stays true until that category's
    // content calls its dismiss callback, even if the user switches to another tab meanwhile.
    var rodAdd by remember { mutableStateOf(false) }
    var lureAdd by remember { mutableStateOf(false) }
    var hookAdd by remember { mutableStateOf(false) }
    var lineAdd by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Tackle") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        },
        floatingActionButton = {
            // Opens the add form of the currently selected tab
            FloatingActionButton(onClick = {
                when (selected) {
                    0 -> rodAdd = true
                    1 -> lureAdd = true
                    2 -> hookAdd = true
                    3 -> lineAdd = true
                }
            }) {
                Icon(Icons.Default.Add, contentDescription = "Add tackle")
            }
        }
    ) { inner ->
        Column(
            modifier = Modifier.padding(inner)
        ) {
            TabRow(selectedTabIndex = selected) {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selected == index,
                        onClick = { selected = index },
                        text = { Text(title) }
                    )
                }
            }
            // Only the selected category's content is composed; the others leave the composition
            // while their add flags persist here.
            when (selected) {
                0 -> RodsContent(
                    adding = rodAdd,
                    onDismissAdd = { rodAdd = false }
                )

                1 -> LuresContent(
                    adding = lureAdd,
                    onDismissAdd = { lureAdd = false }
                )

                2 -> HooksContent(
                    adding = hookAdd,
                    onDismissAdd = { hookAdd = false }
                )

                else -> LinesContent(
                    adding = lineAdd,
                    onDismissAdd = { lineAdd = false }
                )
            }
        }
    }
}
