/*
 * Drives the tackle screens through MainActivity under Robolectric, checking both the text on
 * screen and the rows saved in the app's Room database. Each test starts with addOn, which
 * launches the activity, goes from Home to Tackle, picks a tab and presses the add button.
 * scenario is kept so that close can shut the activity afterwards. click and field find nodes by
 * their text. pending reads the descriptions of pending shopping-list items to check restock
 * entries. Some tests insert rows before launch so that pickers have something to choose.
 */
package za.co.soltara.bassfishing.tackle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.testApp

/** Tackle's jobs through the real app, one tab each: lines, hooks, lures and rods. */
@RunWith(RobolectricTestRunner::class)
class TackleAppTest {
    /**
     * An empty compose rule binds to whatever activity is running, which lets each test launch
     * MainActivity itself through ActivityScenario.
     */
    @get:org.junit.Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads testApp.services at that moment instead of keeping one
     * reference.
     */
    private val db get() = testApp.services.database
    /**
     * Stays null until addOn launches the activity; close skips it when no activity was started.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    /** Home → Tackle → [tab], then the + button. */
    private fun addOn(tab: String) {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits for the Home entry to appear, then scrolls it into view before clicking, since it
        // may sit off screen.
        compose.settleUntil { compose.shows("Tackle") }
        compose.onNodeWithText("Tackle").performScrollTo().performClick()
        // The Lines tab label appearing marks the tackle screen as shown before any tab is chosen.
        compose.settleUntil { compose.shows("Lines") }
        compose.onNodeWithText(tab).performClick()
        compose.onNodeWithContentDescription("Add tackle").performClick()
        // Lets the add form compose before the test looks for its fields.
        compose.waitForIdle()
    }

    private fun click(text: String) {
        compose.settleUntil { compose.shows(text) }
        // Uses the last node with this text, so a repeated label such as a dialog's confirming
        // Delete gets the newest one. The click is sent as the OnClick semantics action, not as a
        // touch.
        compose.onAllNodesWithText(text).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /**
     * onNodeWithText expects exactly one match, so the label must be unique on screen.
     */
    private fun field(label: String) = compose.onNodeWithText(label)

    /**
     * Blocks for the first value of the pending-items flow and keeps only the descriptions.
     */
    private fun pending() = runBlocking { db.shoppingListItemDao().observePending().first().map { it.description } }

    /** Under a comma-decimal locale, as the kg field is written and read with a point. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun lineAddsWithKgFromPoundsThenEditsAndDeletes() {
        addOn("Lines")
        // With nothing entered yet, Add is disabled.
        compose.onNodeWithText("Add").assertIsNotEnabled()
        field("lb (pound test)").performTextInput("30")
        // The lb value fills kg: 30 × 0.4536 ≈ 13.608, shown as 13.61 with a point even under this
        // locale.
        compose.settleUntil { compose.shows("13.61") }
        // kg → lb rounds: 9.07 kg is 19.996 lb, shown as 20.
        field("kg").performTextReplacement("9.07")
        // A text field exposes its label and its value as text on one node, so requiring both
        // finds the lb field holding 20 and not some other 20 on screen.
        compose.settleUntil { compose.onAllNodes(hasText("lb (pound test)") and hasText("20")).fetchSemanticsNodes().isNotEmpty() }
        field("Brand (optional)").performTextInput("PowerPro")
        field("Spool (m)").performTextInput("300")
        click("Add")
        // Shown as remaining over spool length; a new line starts full at 300 of 300.
        compose.settleUntil { compose.shows("300 / 300 m") }
        // The stored kg is the typed 9.07. A value recomputed from the rounded 20 lb would be
        // about 9.072, outside the 0.001 tolerance.
        assertEquals(9.07, runBlocking { db.lineDao().findAll().single().breakingStrengthKg!! }, 0.001)

        // Cut down to 40 m, under the 50 m threshold: the line goes on the shopping list.
        click("PowerPro")
        field("Remaining (m)").performTextReplacement("40")
        click("Save")
        // The list entry is built from the brand and the rounded pound test.
        compose.settleUntil { compose.shows("40 / 300 m · LOW STOCK") && pending() == listOf("Line: PowerPro 20lb") }
        // Changing the remaining metres must leave the stored kg as typed, not recomputed from lb.
        assertEquals(9.07, runBlocking { db.lineDao().findAll().single().breakingStrengthKg!! }, 0.001)

        click("PowerPro")
        click("Delete")
        // The first Delete opens a confirmation; this second press, through click's onLast,
        // confirms it.
        click("Delete")
        compose.settleUntil { compose.shows("No lines yet") }
        assertTrue(runBlocking { db.lineDao().findAll().isEmpty() })
    }

    @Test
    fun hookAddsWithItsStyleThenEditsAndDeletes() {
        addOn("Hooks")
        // The style field starts with a default value, which is cleared to show that Add needs a
        // style.
        compose.settleUntil { compose.shows("Worm hook (offset)") }
        field("Style").performTextClearance()
        compose.onNodeWithText("Add").assertIsNotEnabled()
        field("Style").performTextInput("EWG")
        field("Brand").performTextInput("Owner")
        field("Size").performTextInput("3/0")
        click("Add")
        compose.settleUntil { compose.shows("Owner 3/0") }
        // The stored style is the typed value, not the cleared default.
        assertEquals("EWG", runBlocking { db.hookDao().findAll().single().style })

        // None left: listed for restock, and nothing more can be marked lost.
        click("Owner 3/0")
        field("Quantity").performTextReplacement("0")
        click("Save")
        compose.settleUntil { compose.shows("Qty: 0") && pending() == listOf("Owner 3/0") }
        compose.onNodeWithText("Mark lost").assertIsNotEnabled()

        click("Owner 3/0")
        click("Delete")
        click("Delete")
        compose.settleUntil { compose.shows("No hooks yet") }
    }

    @Test
    fun lureRiggedWithAHookAndAPhotoFromAFile() {
        // Inserted before launch so the lure form's hook picker has a choice.
        runBlocking { db.hookDao().insert(Hook(displayName = "Owner 3/0", style = "EWG")) }
        // A three-byte file in the app cache serves as the picked image; its length is checked
        // later on the file the lure's photoPath names.
        val photo = File(testApp.cacheDir, "senko.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        addOn("Lures")
        // Soft plastics come without a hook, so the hook picker shows.
        compose.settleUntil { compose.shows("Rigged hook") }
        click("— none —")
        click("Owner 3/0")
        click("Choose photo")
        // Robolectric's shadow catches the picker intent the activity started and feeds back
        // RESULT_OK with the file's URI, as a real picker would.
        scenario!!.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        compose.settleUntil { compose.shows("Change photo") }
        field("Brand").performTextInput("Zoom")
        field("Model").performTextInput("Senko")
        click("Add")
        compose.settleUntil { compose.shows("Hook: Owner 3/0") }
        val lure = runBlocking { db.lureDao().findAll().single() }
        // The display name is the brand and model joined by a space.
        assertEquals("Zoom Senko", lure.displayName)
        // photoPath is waited on separately from the row, because the test does not assume it is
        // set when the row first appears.
        compose.settleUntil { runBlocking { db.lureDao().findAll().single().photoPath } != null }
        assertEquals(3L, File(runBlocking { db.lureDao().findAll().single().photoPath!! }).length())

        click("Zoom Senko")
        field("Qty").performTextReplacement("4")
        click("Save")
        compose.settleUntil { compose.shows("Qty: 4") }

        click("Zoom Senko")
        click("Delete")
        click("Delete")
        compose.settleUntil { compose.shows("No lures yet") }
    }

    @Test
    fun rodRigsALineAndLureThenReLinesAndLosesItsLure() {
        val lineId = runBlocking {
            // insert returns the new row id, which is used below to re-read the line.
            db.lineDao().insert(Line(lineType = "Braid", brand = "PowerPro", poundTest = 20, spoolMetres = 300, metresRemaining = 300))
        }
        val senko = runBlocking { db.lureDao().insert(Lure(displayName = "Zoom Senko", action = "Soft-plastic", quantityOnHand = 2)) }
        runBlocking { db.lureDao().insert(Lure(displayName = "Spinner", action = "Spinnerbait", quantityOnHand = 3)) }
        addOn("Rods")
        compose.onNodeWithText("Add").assertIsNotEnabled()
        field("Description").performTextInput("Crankbait setup")
        // Both pickers show the none option. The first match is the line picker; the later
        // click("— none —") takes the last match, the lure picker.
        compose.onAllNodesWithText("— none —").onFirst().performClick()
        // Line options are labelled with brand and pound test, and lure options with name and
        // action.
        click("PowerPro 20lb")
        click("— none —")
        click("Zoom Senko · Soft-plastic")
        click("Add")
        compose.settleUntil { compose.shows("Lure: Zoom Senko") }

        // 400 m is more than the spool holds; 100 m comes off it.
        click("Change line")
        field("Metres spooled onto reel").performTextInput("400")
        // 400 is more than the 300 m remaining, so the form names what is left and keeps Save
        // disabled.
        compose.settleUntil { compose.shows("only 300m left") }
        compose.onNodeWithText("Save").assertIsNotEnabled()
        field("Metres spooled onto reel").performTextReplacement("100")
        compose.onNodeWithText("Save").assertIsEnabled().performClick()
        compose.settleUntil { compose.shows("100m on reel") }
        // 300 − 100 leaves 200 m on the spool.
        assertEquals(200, runBlocking { db.lineDao().findById(lineId)!!.metresRemaining })

        // Two Senkos, one lost: at its threshold of one it goes on the shopping list.
        click("Change lure")
        // Picks the last selectable node beside the Lost or damaged text, meaning that option's
        // own selector.
        compose.onAllNodes(isSelectable() and hasAnySibling(hasText("Lost or damaged"))).onLast()
            .performSemanticsAction(SemanticsActions.OnClick)
        click("Lure (optional)")
        click("Spinner · Spinnerbait")
        click("Save")
        compose.settleUntil { compose.shows("Lure: Spinner") && pending() == listOf("Zoom Senko") }
        // The lost lure's stock falls from 2 to 1.
        assertEquals(1, runBlocking { db.lureDao().findById(senko)!!.quantityOnHand })

        click("Crankbait setup")
        // Renaming goes through the rod's Name field; the list then shows the new name.
        field("Name").performTextReplacement("Heavy setup")
        click("Save")
        compose.settleUntil { compose.shows("Heavy setup") }
        click("Heavy setup")
        click("Delete")
        click("Delete")
        compose.settleUntil { compose.shows("No rods yet") }
    }
}
