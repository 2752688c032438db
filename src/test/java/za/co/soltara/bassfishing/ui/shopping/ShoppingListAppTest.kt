/*
 * Runs the shopping list through MainActivity on the test app's database, reaching it from Home
 * and checking both the screen and the rows the shopping-list DAO holds. Items are either added by
 * hand or come from a lure whose stock sits at its low-stock threshold. Ticking an item moves it
 * between To buy and Bought. Each test waits with settleUntil on text or data instead of sleeping,
 * and closes the launched scenario through use.
 */
package za.co.soltara.bassfishing.ui.shopping

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.soltara.bassfishing.MainActivity
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.settleUntil
import za.co.soltara.bassfishing.shows
import za.co.soltara.bassfishing.testApp

/** The shopping list's jobs through the real app: hand-added items, restocking low tackle. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Read through a getter, so each use reaches the test app's current database.
     */
    private val db get() = testApp.services.database

    /**
     * Takes one snapshot of all items from the observing flow; the tests that call single() on it
     * rely on the list holding exactly one item.
     */
    private fun items() = runBlocking { db.shoppingListItemDao().observeAll().first() }

    /** Launches the app and opens the shopping list from Home. */
    private fun openShoppingList(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also {
            // The caller owns the returned scenario and must close it; the helper returns only
            // once the To buy section is showing.
            compose.settleUntil { compose.shows("Shopping list") }
            compose.onNodeWithText("Shopping list").performScrollTo().performClick()
            compose.settleUntil { compose.shows("To buy") }
        }

    @Test
    fun handAddedItemTicksToBoughtAndBack() = openShoppingList().use {
        compose.onNodeWithContentDescription("Add item").performClick()
        compose.onNodeWithText("Description").performTextInput("Swivels")
        compose.onNodeWithText("Add").performClick()
        compose.settleUntil { compose.shows("Swivels") }

        // The checkbox is found as the toggleable node that shares a parent with the item's text.
        val box = compose.onNode(isToggleable() and hasAnySibling(hasText("Swivels")))
        box.performClick()
        // The wait needs both the Bought heading on screen and the stored purchased flag, so it
        // covers the screen and the database together.
        compose.settleUntil { compose.shows("Bought") && items().single().purchased }
        box.performClick()
        compose.settleUntil { !compose.shows("Bought") && !items().single().purchased }
    }

    @Test
    fun lowStockLureRestocksFromItsItem() {
        val lureId = runBlocking {
            // A quantity of 1 with a threshold of 1 puts the lure at its low-stock line, and Senko
            // is then expected on the list when the screen opens.
            db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic", quantityOnHand = 1, lowStockThreshold = 1))
        }
        openShoppingList().use {
            compose.settleUntil { compose.shows("Senko") }
            compose.onNode(isToggleable() and hasAnySibling(hasText("Senko"))).performClick()
            compose.settleUntil { compose.shows("Bought it?") }
            // Replacing the text, rather than appending to it, leaves the field holding exactly 3.
            compose.onNodeWithText("Quantity bought").performTextReplacement("3")
            compose.onNodeWithText("Restock all").performClick()
            // 1 on hand plus 3 bought gives the expected 4.
            compose.settleUntil { runBlocking { db.lureDao().findById(lureId)!!.quantityOnHand } == 4 }
            compose.settleUntil { compose.shows("Bought") }
            // Once the lure is restocked, it no longer has an active automatic item.
            assertEquals(null, runBlocking { db.shoppingListItemDao().findActiveAutoForLure(lureId) })
        }
    }

    @Test
    fun emptyNameAddsNothing() = openShoppingList().use {
        compose.onNodeWithContentDescription("Add item").performClick()
        // Add is tapped with the description left empty.
        compose.onNodeWithText("Add").performClick()
        // The dialog closing is the signal to check that nothing was stored.
        compose.settleUntil { !compose.shows("Add to shopping list") }
        assertEquals(emptyList<Any>(), items())
    }
}
