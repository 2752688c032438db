/*
 * Runs the inventory services against an in-memory AppDatabase and checks the pending
 * shopping-list items they keep in step with stock levels. Each markLost or decrement call lowers
 * stock in the database and then adds or removes the item's suggestion. applyShoppingListState
 * re-evaluates a single entity after an edit. The second test covers two lines that share a
 * description, where checking the healthy one must not remove the low one's suggestion.
 */
package za.co.soltara.bassfishing.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure

/** Stock decrements and the auto-suggested shopping-list items they add and remove. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InventoryTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun lowStockLureHookAndLineGetShoppingItems() = runBlocking {
        val lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic", quantityOnHand = 2, lowStockThreshold = 1))
        val hookId = db.hookDao().insert(Hook(displayName = "EWG 3/0", style = "EWG (Extra wide gap)", quantityOnHand = 2, lowStockThreshold = 1))
        val lineId = db.lineDao().insert(Line(lineType = "Braid", poundTest = 20, spoolMetres = 100, lowStockMetresThreshold = 50))

        // Both the lure and the hook go from 2 to 1, which equals their threshold of 1. The
        // expected items show that reaching the threshold is enough to be listed.
        LureInventoryService.markLost(db, lureId)
        HookInventoryService.markLost(db, hookId)
        // The line starts at its 100 m spool. Taking 60 leaves 40, below the threshold of 50.
        // Taking 10 more leaves 30, still below, and the line must still be listed only once.
        LineInventoryService.decrementInTransaction(db, lineId, 60)
        LineInventoryService.decrementInTransaction(db, lineId, 10)

        assertEquals(1, db.lureDao().findById(lureId)!!.quantityOnHand)
        assertEquals(1, db.hookDao().findById(hookId)!!.quantityOnHand)
        assertEquals(30, db.lineDao().findById(lineId)!!.metresRemaining)
        // Lure and hook sit at their thresholds; the line is below its own and is listed once.
        val items = db.shoppingListItemDao().observePending().first()
        // The line's description is built as "Line: " plus type and pound test. The lists are
        // sorted because no order from observePending is relied on.
        assertEquals(listOf("EWG 3/0", "Line: Braid 20lb", "Senko"), items.map { it.description }.sorted())
        // Each suggestion carries the id of its source entity, the lure here and the hook on the
        // next line.
        assertEquals(lureId, items.single { it.description == "Senko" }.lureId)
        assertEquals(hookId, items.single { it.description == "EWG 3/0" }.hookId)

        // Restocking above the threshold removes the suggestion.
        val restocked = db.lureDao().findById(lureId)!!.copy(quantityOnHand = 5)
        db.lureDao().update(restocked)
        // Re-evaluating the restocked lure, 5 against a threshold of 1, removes its suggestion
        // while the hook and line items stay.
        LureInventoryService.applyShoppingListState(db, restocked)
        assertEquals(listOf("EWG 3/0", "Line: Braid 20lb"), db.shoppingListItemDao().observePending().first().map { it.description }.sorted())
    }

    @Test
    fun aHealthyLineKeepsTheSuggestionOfALowLineWithTheSameDescription() = runBlocking {
        // The description used is brand plus pound test, so both lines share one description and
        // only the low one should be listed.
        val line = Line(lineType = "Braid", brand = "PowerPro", poundTest = 20, spoolMetres = 100, lowStockMetresThreshold = 50)
        val lowId = db.lineDao().insert(line)
        // The copy has a 150 m spool and stores its new row id, so it is a distinct line with the
        // same description.
        val healthy = line.copy(spoolMetres = 150).let { it.copy(id = db.lineDao().insert(it)) }
        // The low line drops to 100 − 60 = 40 m, below its 50 m threshold, and gets a suggestion.
        LineInventoryService.decrementInTransaction(db, lowId, 60)

        // Saving the healthy line, as its edit does, must not take the low line's entry away.
        LineInventoryService.applyShoppingListState(db, healthy)
        // Exactly one entry must remain: the low line's.
        assertEquals(listOf("Line: PowerPro 20lb"), db.shoppingListItemDao().observePending().first().map { it.description })
    }
}
