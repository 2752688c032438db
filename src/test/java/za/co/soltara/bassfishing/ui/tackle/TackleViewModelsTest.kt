package za.co.soltara.bassfishing.ui.tackle

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.ui.lines.LinesViewModel
import za.co.soltara.bassfishing.ui.tackle.rods.PreviousLureFate
import za.co.soltara.bassfishing.ui.tackle.rods.RodsViewModel

/** Rods and Lines view models on an in-memory database: stock and the shopping list follow them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TackleViewModelsTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    /** Runs the view models' main-thread work until [done] holds. */
    private fun waitFor(done: suspend () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { done() }) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    private fun pending() = runBlocking { db.shoppingListItemDao().observePending().first().map { it.description } }

    @Test
    fun reLiningTakesMetresOffTheSpoolAndALostLureGoesOnTheShoppingList() {
        val lineId = runBlocking { db.lineDao().insert(Line(lineType = "Braid", poundTest = 20, spoolMetres = 300, metresRemaining = 300)) }
        val senko = runBlocking { db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic", quantityOnHand = 2)) }
        val spinner = runBlocking { db.lureDao().insert(Lure(displayName = "Spinner", action = "Spinnerbait")) }
        val rodId = runBlocking { db.rodDao().insert(Rod(name = "Crankbait setup", currentLureId = senko, createdAt = 0, updatedAt = 0)) }
        val vm = RodsViewModel(db)

        vm.changeLine(runBlocking { db.rodDao().findById(rodId)!! }, lineId, 100)
        waitFor { db.rodDao().findById(rodId)!!.currentLineMetres == 100 }
        assertEquals(200, runBlocking { db.lineDao().findById(lineId)!!.metresRemaining })

        vm.changeLure(runBlocking { db.rodDao().findById(rodId)!! }, PreviousLureFate.LOST_OR_DAMAGED, spinner)
        waitFor { db.rodDao().findById(rodId)!!.currentLureId == spinner }
        assertEquals(lineId, runBlocking { db.rodDao().findById(rodId)!!.currentLineId })
        // Two on hand, one lost: the Senko sits at its threshold of one and is listed.
        assertEquals(1, runBlocking { db.lureDao().findById(senko)!!.quantityOnHand })
        assertEquals(listOf("Senko"), pending())
    }

    @Test
    fun addedLineStartsFullAndALowEditListsIt() {
        val vm = LinesViewModel(db)
        vm.add("Braid", "PowerPro", " ", 20, 9.07, null, 150, null)
        waitFor { db.lineDao().findAll().isNotEmpty() }
        val line = runBlocking { db.lineDao().findAll().single() }
        assertEquals(150, line.metresRemaining)
        assertEquals(null, line.model)

        vm.update(line.copy(metresRemaining = 40))
        waitFor { pending().isNotEmpty() }
        assertEquals(listOf("Line: PowerPro 20lb"), pending())
    }
}
