package za.co.soltara.bassfishing.ui.catchentry

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.ConditionsSnapshotService
import za.co.soltara.bassfishing.core.PatternHintEngine
import za.co.soltara.bassfishing.core.WeatherClient
import za.co.soltara.bassfishing.core.WeightEstimator
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.standins.OpenMeteoStandIn

/**
 * Logging a catch (J6) on a started trip, against an in-memory database and the Open-Meteo stand-in.
 * No Compose test: the form's ExposedDropdownMenuBox and the feedback AlertDialog read material3
 * string resources, which the build does not merge into the test resources (BUILD-NOTES).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatchEntryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val weather = OpenMeteoStandIn().start()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()
    private val now = System.currentTimeMillis()
    private val tripId = runBlocking {
        db.tripDao().insert(Trip(startAt = now, anglingMode = "shore", launchLat = -25.74, launchLon = 27.86, createdAt = now, updatedAt = now))
    }
    private val lureId = runBlocking { db.lureDao().insert(Lure(displayName = "Senko", action = "soft")) }
    private val rodId = runBlocking {
        db.rodDao().insert(Rod(name = "Bait caster", currentLureId = lureId, createdAt = now, updatedAt = now))
    }

    @After
    fun tearDown() {
        db.close()
        weather.stop()
    }

    private fun viewModel(): CatchEntryViewModel {
        val session = RelaySession(context)
        val buddies = BuddiesRepository(db, RelayClient(session), session, context.cacheDir)
        return CatchEntryViewModel(
            db, ConditionsSnapshotService(WeatherClient(weather.baseUrl)), PatternHintEngine(db), buddies,
            UserPreferences(context), tripId,
        )
    }

    /** Runs the main looper (view-model coroutines) until [done] holds. */
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Fills species, length, the estimated weight and the rod (which rigs the lure), then saves. */
    private fun logCatch(vm: CatchEntryViewModel, lengthCm: Double): FishCatch {
        awaitUntil { vm.form.value.technique.isNotBlank() }
        vm.setSpecies("Largemouth")
        vm.setLengthCm(lengthCm.toString())
        vm.applyWeightEstimate(Math.pow(lengthCm, 3.0) / vm.form.value.weightCoefficient)
        vm.setRod(rodId)
        awaitUntil { vm.form.value.lureId == lureId }
        vm.save()
        awaitUntil { vm.form.value.savedCatchId != null }
        return runBlocking { db.catchDao().findById(vm.form.value.savedCatchId!!)!! }
    }

    @Test
    fun aBiggerSecondCatchTakesThePersonalBestAndABlankSpeciesIsRefused() {
        val first = logCatch(viewModel(), 40.0)
        val secondVm = viewModel()
        val second = logCatch(secondVm, 45.0)

        assertTrue(second.isPbGlobalLength && second.isPbGlobalWeight && second.weightEstimated)
        assertFalse(runBlocking { db.catchDao().findById(first.id)!! }.isPbGlobalLength)
        assertEquals("Personal best Largemouth length", secondVm.form.value.pbAchievements.first().headline)
        assertNotNull(runBlocking { db.conditionsSnapshotDao().findById(second.conditionsSnapshotId!!) })

        // Save is a silent no-op without a species.
        val vm = viewModel()
        awaitUntil { vm.form.value.technique.isNotBlank() }
        vm.setLure(lureId)
        vm.form.update { it.copy(species = "") }
        assertFalse(vm.state.value.canSave)
        vm.save()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.form.value.savedCatchId)
        assertEquals(2, runBlocking { db.catchDao().countForTrip(tripId) })
    }

    @Test
    fun weightCoefficientCalibratesFromThreeMeasuredCatchesAndAPatternNeedsMostOfTheTrip() = runBlocking {
        assertEquals(WeightEstimator.Estimate(WeightEstimator.DEFAULT_K, 0), WeightEstimator.coefficientFor(db, "Largemouth"))
        // Three measured catches with L³/W of 50 000, 60 000 and 70 000.
        val catches = listOf(50_000.0, 60_000.0, 70_000.0).map { k ->
            FishCatch(tripId = tripId, caughtAt = now, species = "Largemouth", lengthCm = 40.0, weightKg = 64_000.0 / k,
                lureId = lureId, technique = "Jig", createdAt = now, updatedAt = now)
        }
        catches.forEach { db.catchDao().insert(it) }
        val est = WeightEstimator.coefficientFor(db, "Largemouth")
        assertEquals(3, est.sampleSize)
        assertEquals(60_000.0, est.k, 1e-6)

        // Three of three catches on the Senko make the lure the pattern.
        val hint = PatternHintEngine(db).compute(db.catchDao().lastForTrip(tripId)!!, tripId)!!
        assertEquals("lure", hint.axis)
        assertTrue(hint.text.contains("Senko"))
        val otherLure = db.lureDao().insert(Lure(displayName = "Jig", action = "jig"))
        repeat(3) { db.catchDao().insert(catches[0].copy(lureId = otherLure, technique = "Texas rig")) }
        assertNull(PatternHintEngine(db).compute(catches[0].copy(lureId = otherLure, technique = "Texas rig"), tripId))
    }
}
