package za.co.soltara.bassfishing.ui.locations

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.Coordinates
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationsViewModelTest {

    private val t = LocationsTestDb(ApplicationProvider.getApplicationContext())
    private val vm = t.vm

    @After
    fun close() = t.db.close()

    private fun all() = runBlocking { t.db.locationDao().findAll() }

    @Test
    fun gpsFixBecomesTheNewLocationWithItsAmenities() {
        t.gpsFix(-26.8812, 28.1167)
        vm.useCurrentGps()
        val match = awaitValue { vm.search.value.selected }
        // No address is known there, so the coordinates are the label.
        assertEquals("-26.88120, 28.11670", match.name)

        vm.add(" Vaal ", "Dam", match.latitude, match.longitude, " ", listOf("Camping", "Boat ramp"))
        val saved = awaitValue { all().singleOrNull() }
        assertEquals("Vaal", saved.name)
        assertEquals(-26.8812, saved.centroidLat!!, 0.0)
        assertNull(saved.notes)
        assertEquals(
            listOf("Boat ramp", "Camping"),
            awaitValue { runBlocking { t.db.locationAmenityDao().amenitiesFor(saved.id) }.takeIf { it.isNotEmpty() } },
        )
        // The form resets once the save is through.
        awaitValue { vm.search.value.takeIf { it.selected == null } }
    }

    @Test
    fun editReplacesTypeAndAmenities() {
        val id = t.location("Vaal")
        vm.update(all().single().copy(type = "River"), listOf("Fuel nearby"))
        awaitValue { all().single().takeIf { it.type == "River" } }
        assertEquals(listOf("Fuel nearby"), awaitValue { runBlocking { t.db.locationAmenityDao().amenitiesFor(id) }.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun deletingAWaterUsedByATripIsRefusedAndAnUnusedOneGoes() {
        val used = t.location("Vaal")
        t.location("Roodeplaat")
        t.catchAt(used, 0L, 1.0, "/photos/a.jpg")

        vm.delete(all().first { it.id == used })
        assertEquals("Vaal is used by past trips, so it can't be deleted.", awaitValue { vm.deleteError.value })
        vm.delete(all().first { it.id != used })
        assertEquals(listOf("Vaal"), awaitValue { all().map { it.name }.takeIf { it.size == 1 } })
    }

    @Test
    fun trendsAndPhotosComeFromTheCatchesAtTheWater() {
        val id = t.location("Vaal")
        fun at(month: Int) = LocalDateTime.of(2024, month, 10, 7, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        t.catchAt(id, at(3), 2.4, "/photos/march.jpg")
        t.catchAt(id, at(10), 1.1, "/photos/october1.jpg")
        t.catchAt(id, at(10), 3.2, "/photos/october2.jpg")

        LocationSelectedLoader(vm, all().single()).load()
        val trends = awaitValue { vm.locationTrends.value }
        assertEquals(3, trends.tripCount)
        assertEquals(3.2, trends.maxWeight!!, 0.0)
        assertEquals(10, trends.bestMonth)
        assertEquals(2, trends.bestMonthCatches)
        assertEquals(at(10), trends.lastCaughtAt)
        assertEquals(3, awaitValue { vm.locationPhotos.value.takeIf { it.isNotEmpty() } }.size)
    }

    @Test
    fun subSpotsAreAddedFromAGpsSampleEditedAndDeleted() {
        val id = t.location("Vaal")
        vm.loadSubSpotsForLocation(id)
        t.gpsFix(-26.88, 28.11)
        vm.sampleGpsForSubSpot()
        val sample = awaitValue { vm.subSpotGpsSample.value }
        assertEquals(Coordinates(-26.88, 28.11), sample)

        vm.addSubSpot(id, " Weed line ", sample.latitude, sample.longitude, 3.5, "Weed bed", "Boat", " ", null)
        val spot = awaitValue { vm.locationSubSpots.value.singleOrNull() }
        assertEquals("Weed line", spot.name)
        assertNull(spot.structureNotes)

        vm.updateSubSpot(spot.copy(name = "East weed line"))
        awaitValue { vm.locationSubSpots.value.singleOrNull()?.takeIf { it.name == "East weed line" } }
        vm.deleteSubSpot(spot.id)
        awaitValue { vm.locationSubSpots.value.takeIf { it.isEmpty() } }
    }
}
