/*
 * Draws the four tackle tabs and the content of the selected one, with all state owned by the
 * caller. Tapping a tab writes its index into selectedTab. Each content screen gets its own add
 * flag plus a callback that clears it.
 */
package za.co.soltara.bassfishing.ui.tackle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import za.co.soltara.bassfishing.ui.tackle.hooks.HooksContent
import za.co.soltara.bassfishing.ui.tackle.lines.LinesContent
import za.co.soltara.bassfishing.ui.tackle.lures.LuresContent
import za.co.soltara.bassfishing.ui.tackle.rods.RodsContent

@Composable
internal fun TackleTabsContent(
    padding: PaddingValues,
    selectedTab: MutableIntState,
    showAddRod: MutableState<Boolean>,
    showAddLure: MutableState<Boolean>,
    showAddHook: MutableState<Boolean>,
    showAddLine: MutableState<Boolean>,
) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        TabRow(selectedTabIndex = selectedTab.intValue) {
            // The order of these titles must match the numbers in the when below, since the index
            // is the only link between a tab and its screen.
            listOf("Rods", "Lures", "Hooks", "Lines").forEachIndexed { index, title ->
                Tab(
                    selected = selectedTab.intValue == index,
                    onClick = { selectedTab.intValue = index },
                    text = { Text(title) },
                )
            }
        }
        // Each tab gets its own "add" flag; the callback closes the add form.
        when (selectedTab.intValue) {
            // Switching tabs doesn't reset a flag, so an add form left open reappears when its tab
            // is chosen again.
            0 -> RodsContent(showAddRod.value) { showAddRod.value = false }
            1 -> LuresContent(showAddLure.value) { showAddLure.value = false }
            2 -> HooksContent(showAddHook.value) { showAddHook.value = false }
            3 -> LinesContent(showAddLine.value) { showAddLine.value = false }
            else -> {}
        }
    }
}
