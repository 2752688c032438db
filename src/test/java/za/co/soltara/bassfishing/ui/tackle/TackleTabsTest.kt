package za.co.soltara.bassfishing.ui.tackle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.ui.lines.LinesUiState
import za.co.soltara.bassfishing.ui.tackle.hooks.HookRow
import za.co.soltara.bassfishing.ui.tackle.lines.LinesTabContent
import za.co.soltara.bassfishing.ui.tackle.lures.LureRow
import za.co.soltara.bassfishing.ui.tackle.rods.RodsTabContent
import za.co.soltara.bassfishing.ui.tackle.rods.RodsUiState

/**
 * The four tackle tabs' lists and rows. Dialogs and text fields are not rendered here: material3's
 * AlertDialog, ExposedDropdownMenuBox and OutlinedTextField read library string resources, which
 * the build does not merge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TackleTabsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val calls = mutableListOf<String>()

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { content() }
    }

    @Test
    fun linesShowRemainingMetresAndLowStock() {
        val line = Line(id = 3, lineType = "braid", brand = "PowerPro", poundTest = 20, spoolMetres = 300, metresRemaining = 40)
        show {
            LinesTabContent(LinesUiState(listOf(line), listOf("Braid")), false, {}, { _, _, _, _, _, _, _, _ -> }, {}, {})
        }
        compose.onNodeWithText("Braid").assertExists()
        // 40 m left is under the default threshold of 50.
        compose.onNodeWithText("40 / 300 m · LOW STOCK").assertExists()
    }

    @Test
    fun rodsShowTheirLineAndLure() {
        val line = Line(id = 3, lineType = "Braid", brand = "PowerPro", poundTest = 20, spoolMetres = 150)
        val lure = Lure(id = 5, displayName = "Zoom Senko", action = "Soft-plastic")
        val rod = Rod(id = 1, name = "Crankbait setup", currentLineId = 3, currentLineMetres = 100, currentLureId = 5, createdAt = 0, updatedAt = 0)
        show {
            RodsTabContent(
                RodsUiState(listOf(rod), listOf(line), listOf(lure)), false, {},
                onAdd = { _, _, _, _, _, _ -> }, onUpdate = {}, onDelete = {},
                onChangeLine = { _, _, _ -> }, onChangeLure = { _, _, _ -> }, onPhotoTap = {},
            )
        }
        compose.onNodeWithText("Line: PowerPro 20lb · 100m on reel").assertExists()
        compose.onNodeWithText("Lure: Zoom Senko").assertExists()
    }

    @Test
    fun lureRowShowsTheRiggedHookAndMarksLost() {
        val hook = Hook(id = 7, displayName = "EWG 3/0", style = "EWG")
        val lure = Lure(id = 2, displayName = "Zoom Senko", action = "Soft-plastic", quantityOnHand = 3, requiresHook = true, currentHookId = 7)
        show { LureRow(lure, listOf(hook), {}, { calls += "lost" }, {}) }
        compose.onNodeWithText("Hook: EWG 3/0").assertExists()
        compose.onNodeWithText("Mark lost").performClick()
        assertEquals(listOf("lost"), calls)
    }

    @Test
    fun hookRowWithNoneOnHandCannotBeMarkedLost() {
        show { HookRow(Hook(id = 4, displayName = "Owner EWG 3/0", style = "EWG", quantityOnHand = 0), {}, {}) }
        compose.onNodeWithText("Qty: 0").assertExists()
        compose.onNodeWithText("Mark lost").assertIsNotEnabled()
    }
}
