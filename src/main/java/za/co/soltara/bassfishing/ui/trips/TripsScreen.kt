/*
 * Shows a trips screen whose two tabs switch between previous and planned trip lists, with an add
 * button on the planned tab. TripsScreen remembers the selected tab index and a planner-visible
 * flag and passes the same state holders down to TripsScreenContent. That way tab clicks, the add
 * button and the planned list's dismiss callback all write one shared state.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripsScreen(
    onBack: () -> Unit,
    onOpenTrip: (Long) -> Unit,
) {
    // Holders are kept as objects, not just delegated values, because TripsScreenContent reads and
    // writes them directly.
    val selectedTab = remember { mutableIntStateOf(0) }
    var selected by selectedTab
    val showPlanner = remember { mutableStateOf(false) }
    var planAdd by showPlanner
    Scaffold(
        topBar = { TopAppBar(title = { Text("Trips") }, navigationIcon = { IconButton(onClick = onBack) { Text("Back") } }) },
        floatingActionButton = {
            // The add button only appears on the "Planned" tab
            if (selected == 1) {
                FloatingActionButton(onClick = { planAdd = true }) { Text("+") }
            }
        },
        content = { padding ->
            TripsScreenContent(padding, selectedTab, showPlanner, onOpenTrip) {
                // This refers to the top-level tabs list, so index 0 is "Previous" and index 1 is
                // "Planned".
                tabs.forEachIndexed { index, title ->
                    Tab(selected = index == selected, onClick = { selected = index }, text = { Text(title) })
                }
            }
        }
    )
}

/**
 * This order fixes the index mapping used by the add-button check and the when below.
 */
val tabs = listOf("Previous", "Planned")

@Composable
fun TripsScreenContent(
    padding: PaddingValues,
    selectedTab: MutableIntState,
    showPlanner: MutableState<Boolean>,
    onOpenTrip: (Long) -> Unit,
    tabs: @Composable () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        TabRow(selectedTabIndex = selectedTab.intValue, tabs = tabs)
        // Any index other than 0 or 1 shows no content under the tab row.
        when (selectedTab.intValue) {
            0 -> PreviousTripsContent(onOpenTrip)
            1 -> PlannedTripsContent(showPlanner.value, { showPlanner.value = false }, onOpenTrip)
            else -> {}
        }
    }
}
