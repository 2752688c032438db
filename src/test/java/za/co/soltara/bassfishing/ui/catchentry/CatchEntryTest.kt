/*
 * Tests two calculations behind the catch form against an in-memory, seeded Room database that
 * holds one trip and one lure, both created when the test instance is built. WeightEstimator
 * derives a species' length-cubed-over-weight coefficient from measured catches and falls back to
 * DEFAULT_K with no samples. PatternHintEngine names a lure as the trip's pattern only while that
 * lure holds most of the trip's catches.
 */
package za.co.soltara.bassfishing.ui.catchentry

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.PatternHintEngine
import za.co.soltara.bassfishing.core.WeightEstimator
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Trip

/** The catch form's rules behind logging a catch: the weight estimate's calibration and the pattern hint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatchEntryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()
    private val now = System.currentTimeMillis()
    /**
     * The inserts are suspend calls, so runBlocking runs them in the property initialisers, once
     * per test instance and before the test body.
     */
    private val tripId = runBlocking {
        db.tripDao().insert(Trip(startAt = now, anglingMode = "shore", launchLat = -25.74, launchLon = 27.86, createdAt = now, updatedAt = now))
    }
    private val lureId = runBlocking { db.lureDao().insert(Lure(displayName = "Senko", action = "soft")) }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun weightCoefficientCalibratesFromThreeMeasuredCatchesAndAPatternNeedsMostOfTheTrip() = runBlocking {
        // With no measured Largemouth yet, the default coefficient comes back with a sample size
        // of zero.
        assertEquals(WeightEstimator.Estimate(WeightEstimator.DEFAULT_K, 0), WeightEstimator.coefficientFor(db, "Largemouth"))
        // Three measured catches with L³/W of 50 000, 60 000 and 70 000.
        val catches = listOf(50_000.0, 60_000.0, 70_000.0).map { k ->
            FishCatch(tripId = tripId, caughtAt = now, species = "Largemouth", lengthCm = 40.0, weightKg = 64_000.0 / k,
                lureId = lureId, technique = "Jig", createdAt = now, updatedAt = now)
        }
        catches.forEach { db.catchDao().insert(it) }
        val est = WeightEstimator.coefficientFor(db, "Largemouth")
        assertEquals(3, est.sampleSize)
        // The three samples centre on 60 000, which both their mean and their median give.
        assertEquals(60_000.0, est.k, 1e-6)

        // Three of three catches on the Senko make the lure the pattern.
        val hint = PatternHintEngine(db).compute(db.catchDao().lastForTrip(tripId)!!, tripId)!!
        assertEquals("lure", hint.axis)
        assertTrue(hint.text.contains("Senko"))
        val otherLure = db.lureDao().insert(Lure(displayName = "Jig", action = "jig"))
        // The trip now holds six catches, three on each lure, so neither lure has most of them and
        // compute returns null.
        repeat(3) { db.catchDao().insert(catches[0].copy(lureId = otherLure, technique = "Texas rig")) }
        assertNull(PatternHintEngine(db).compute(catches[0].copy(lureId = otherLure, technique = "Texas rig"), tripId))
    }
}
