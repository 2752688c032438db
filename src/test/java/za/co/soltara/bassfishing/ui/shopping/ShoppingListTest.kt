package za.co.soltara.bassfishing.ui.shopping

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.Lure

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    private fun waitForText(text: String, present: Boolean = true) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == present
    }

    @Test
    fun sweptLowStockAndManualItemsTickBetweenToBuyAndBought() {
        // A lure at its threshold: the view model's sweep puts it on the list.
        runBlocking { db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic", quantityOnHand = 1, lowStockThreshold = 1)) }
        val vm = ShoppingListViewModel(db)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val state by vm.state.collectAsState()
            ShoppingListContent(
                state, {}, vm::togglePurchased, vm::completePurchase, vm::addManual, vm::delete,
                vm::promoteCatalogToTackle, {},
            )
        }
        waitForText("Senko")
        vm.addManual("  Swivels ")
        waitForText("Swivels")

        // An unlinked item toggles between To buy and Bought.
        val swivelsBox = compose.onNode(isToggleable() and hasAnySibling(hasText("Swivels")))
        swivelsBox.performClick()
        waitForText("Bought")
        swivelsBox.assertIsOn()
        swivelsBox.performClick()
        waitForText("Bought", present = false)
        swivelsBox.assertIsOff()
    }

    @Test
    fun restockRaisesTheLureStockAndMarksTheItemBought() {
        val lureId = runBlocking {
            db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic", quantityOnHand = 1, lowStockThreshold = 1))
        }
        val vm = ShoppingListViewModel(db)
        val item = awaitValue { runBlocking { db.shoppingListItemDao().findActiveAutoForLure(lureId) } }
        vm.completePurchase(item, 3)
        awaitValue { runBlocking { db.lureDao().findById(lureId)!!.takeIf { it.quantityOnHand == 4 } } }
        runBlocking { assertTrue(db.shoppingListItemDao().observeAll().first().single().purchased) }
    }

    /** Runs the main looper until [read] gives a value (the view model works on it and Room's threads). */
    private fun <T : Any> awaitValue(read: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
