package za.co.soltara.bassfishing.ui.trips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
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

/**
 * TopAppBar is an experimental Material 3 API and needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripsScreen(
    onBack: () -> Unit,
    onOpenTrip: (Long) -> Unit,
) {
    var selected by remember { mutableIntStateOf(0) }
    // Not cleared on tab change, so Planned gets showAdd = true again after switching away and
    // back.
    var planAdd by remember { mutableStateOf(false) }
    Scaffold(
        topBar = { TopAppBar(title = { Text("Trips") }, navigationIcon = { IconButton(onClick = onBack) { Text("Back") } }) },
        floatingActionButton = {
            // The add button only appears on the "Planned" tab
            if (selected == 1) {
                FloatingActionButton(onClick = { planAdd = true }) { Text("+") }
            }
        },
        content = { padding ->
            Column(Modifier.padding(padding)) {
                TabRow(selectedTabIndex = selected) {
                    tabs.forEachIndexed { index, title ->
                        Tab(selected = index == selected, onClick = { selected = index }, text = { Text(title) })
                    }
                }
                // Index 0 is "Previous" and any other index is "Planned", so this order must match
                // the tabs list.
                when (selected) {
                    0 -> PreviousTripsContent(onOpenTrip = onOpenTrip)
                    else -> PlannedTripsContent(showAdd = planAdd, onDismissAdd = { planAdd = false })
                }
            }
        }
    )
}

/**
 * Position sets the tab index that selected holds: 0 is Previous, 1 is Planned.
 */
val tabs = listOf("Previous", "Planned")
