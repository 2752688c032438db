/*
 * Opens an in-memory AppDatabase that allows main-thread queries, and closes it after each test.
 * Each test writes rows through the DAOs, then reads them back through plain queries, Flow first()
 * emissions and aggregate queries. Later assertions depend on rows inserted earlier in the same
 * test. The three tests cover tackle with its cross-references, trips with catches, photos and
 * stats, and a broad set of sharing and planning tables.
 */
package za.co.soltara.bassfishing.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.CatchPhoto
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.InboxItem
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.OutboxItem
import za.co.soltara.bassfishing.data.entity.PlannedTrip
import za.co.soltara.bassfishing.data.entity.PlannedTripBuddy
import za.co.soltara.bassfishing.data.entity.PublicLink
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.data.entity.SubSpot
import za.co.soltara.bassfishing.data.entity.Trip
import za.co.soltara.bassfishing.data.entity.TripBuddy

/** Each DAO family's main reads and writes through the real _Impl classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DaoTest {

    /**
     * JUnit creates a new instance for every test method, so each test starts with its own empty
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun tackleDaosInsertUpdateAndObserve() = runBlocking {
        // The ids chain together: the hook goes into the lure's currentHookId, and the line and
        // lure go into the rod's currentLineId and currentLureId.
        val hookId = db.hookDao().insert(Hook(displayName = "EWG 3/0", style = "EWG (Extra wide gap)"))
        val lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic", currentHookId = hookId, costZar = 45.0))
        val lineId = db.lineDao().insert(Line(lineType = "Braid", poundTest = 20, spoolMetres = 150))
        val rodId = db.rodDao().insert(Rod(name = "Spin", currentLineId = lineId, currentLureId = lureId, createdAt = 1, updatedAt = 1))

        // Deactivating the only lure empties listActive, while findAll still returns the row.
        db.lureDao().update(db.lureDao().findById(lureId)!!.copy(active = false))
        assertEquals(listOf<Lure>(), db.lureDao().listActive())
        // costZar is nullable, hence the !!. A delta of 0.0 demands the exact stored double.
        assertEquals(45.0, db.lureDao().findAll().single().costZar!!, 0.0)
        assertEquals(hookId, db.lureDao().observeAll().first().single().currentHookId)
        assertEquals(150, db.lineDao().observeActive().first().single().spoolMetres)
        assertEquals("Spin", db.rodDao().observeActive().first().single().name)
        // After the hook is deleted, the lure row must remain with currentHookId null, and the rod
        // must still point at the lure.
        db.hookDao().deleteById(hookId)
        assertNull(db.lureDao().findById(lureId)!!.currentHookId)
        assertEquals(lureId, db.rodDao().findById(rodId)!!.currentLureId)
    }

    @Test
    fun tripsCatchesAndStats() = runBlocking {
        val locId = db.locationDao().insert(FishingLocation(name = "Vaal Dam", type = "Dam", createdAt = 0, updatedAt = 0))
        db.subSpotDao().insert(SubSpot(locationId = locId, name = "Wall", lat = 1.0, lon = 2.0, spotType = "Access point", accessMode = "Walk-in"))
        // A source of "deferred" is what makes this snapshot the one findDeferred returns further
        // down.
        val snapId = db.conditionsSnapshotDao().insert(ConditionsSnapshot(capturedAt = 5, source = "deferred", lat = 1.0, lon = 2.0))
        val lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic"))
        val tripId = db.tripDao().insert(Trip(startAt = 1000, locationId = locId, anglingMode = "Bank", createdAt = 0, updatedAt = 0))
        val catchId = db.catchDao().insert(
            FishCatch(tripId = tripId, caughtAt = 2000, species = "Largemouth", lengthCm = 41.0, lureId = lureId, technique = "Texas rig", conditionsSnapshotId = snapId, createdAt = 0, updatedAt = 0),
        )
        db.catchPhotoDao().insert(CatchPhoto(catchId = catchId, storagePath = "a.jpg", capturedAt = 1))
        val second = db.catchPhotoDao().insert(CatchPhoto(catchId = catchId, storagePath = "b.jpg", capturedAt = 2))
        // Marking the second photo as hero makes it the photo findHeroForCatch returns, even
        // though the first was inserted earlier.
        db.catchPhotoDao().markHero(catchId, second)
        db.catchDao().markShared(catchId, FishCatch.SHARE_STATE_SHARED, FishCatch.GPS_PRECISION_EXACT)

        assertEquals("b.jpg", db.catchPhotoDao().findHeroForCatch(catchId)?.storagePath)
        assertEquals(FishCatch.SHARE_STATE_SHARED, db.catchDao().findById(catchId)?.shareState)
        // countForTrip emits 1 because the trip has exactly one location.
        assertEquals(1, db.locationDao().countForTrip(tripId).first())
        // recentLocationIds lists the location of the one trip.
        assertEquals(listOf(locId), db.tripDao().recentLocationIds())
        // statsHeadline may be null, hence the safe call. With one catch its total is 1.
        assertEquals(1, db.catchDao().statsHeadline()?.total)
        assertEquals("Largemouth", db.catchDao().statsBySpecies().single().species)
        // Each summary row joins the trip's location name with its catch count: here one trip with
        // one catch.
        val summary = db.tripDao().observeTripsWithSummary().first().single()
        assertEquals("Vaal Dam" to 1, summary.locationName to summary.catchCount)
        assertEquals(listOf(snapId), db.conditionsSnapshotDao().findDeferred().map { it.id })
        // observeAccessPoints takes the location id and a search text. "Wa" must match the
        // sub-spot named "Wall", whose spotType is "Access point".
        assertEquals("Wall", db.subSpotDao().observeAccessPoints(locId, "Wa").first().single().name)
        db.tripDao().deleteById(tripId)
        // Deleting the trip must leave no catches behind, so the catch rows go with their trip.
        assertEquals(0, db.catchDao().findAll().size)
    }

    @Test
    fun buddiesSharingAndPlanning() = runBlocking {
        val buddyId = db.buddyProfileDao().insert(BuddyProfile(handle = "sam", displayName = "Sam", addedAt = 1))
        // A second insert with an existing handle returns -1, Room's result for an insert ignored
        // on conflict. The first profile is kept unchanged.
        assertEquals(-1L, db.buddyProfileDao().insert(BuddyProfile(handle = "sam", displayName = "Again", addedAt = 2)))
        db.buddyProfileDao().touchLastSeen("sam", 99)
        db.buddyProfileDao().setLocalAlias(buddyId, "Sammy")
        // touchLastSeen looks the buddy up by handle, while setLocalAlias uses the row id. Both
        // changes show on the same row.
        assertEquals(99L to "Sammy", db.buddyProfileDao().findByHandle("sam")!!.let { it.lastSeenAt to it.localAlias })
        val tripId = db.tripDao().insert(Trip(startAt = 1000, anglingMode = "Boat", createdAt = 0, updatedAt = 0))
        db.tripBuddyDao().insert(TripBuddy(tripId = tripId, buddyId = buddyId, inviteStatus = TripBuddy.STATUS_PENDING))
        // The return value is the number of invite rows changed: the one pending invite for handle
        // "sam" on this trip.
        assertEquals(1, db.tripBuddyDao().recordResponseByHandle(tripId, "sam", TripBuddy.STATUS_ACCEPTED, 5))
        // Participant rows for active trips carry the buddy's local alias rather than the display
        // name, along with the recorded invite status.
        assertEquals("Sammy" to "accepted", db.tripDao().observeParticipantRowsForActiveTrips().first().single().let { it.buddyLocalAlias to it.inviteStatus })
        db.buddyProfileDao().deactivate(buddyId)
        // deactivate hides the buddy from findActive. The row stays, and it is still referenced by
        // buddyId further down.
        assertEquals(0, db.buddyProfileDao().findActive().size)

        db.inboxDao().insert(InboxItem(relayItemId = "r1", fromHandle = "sam", kind = "buddy_added", payloadJson = "{}", receivedAt = 1))
        // This repeats relayItemId "r1". The unread count staying at 1 shows that the second
        // insert adds no extra unread row.
        db.inboxDao().insert(InboxItem(relayItemId = "r1", fromHandle = "sam", kind = "buddy_added", payloadJson = "{}", receivedAt = 2))
        assertEquals(1, db.inboxDao().observeUnreadCount().first())
        db.outboxDao().insert(OutboxItem(kind = OutboxItem.KIND_CATCH_ALERT, targetBuddyHandlesJson = "[]", payloadJson = "{}", createdAt = 1))
        // A new outbox item starts in the "pending" state.
        val item = db.outboxDao().findByState("pending").single()
        db.outboxDao().updateState(item.id, OutboxItem.STATE_SENT, 7, 1, "https://x")
        // findById shows that the fourth argument of updateState lands in retryCount and the fifth
        // in publicUrl.
        assertEquals(1 to "https://x", db.outboxDao().findById(item.id)!!.let { it.retryCount to it.publicUrl })

        val lureId = db.lureDao().insert(Lure(displayName = "Senko", action = "Soft-plastic"))
        val catchId = db.catchDao().insert(FishCatch(tripId = tripId, caughtAt = 1, species = "Largemouth", lureId = lureId, technique = "Jig", createdAt = 0, updatedAt = 0))
        db.publicLinkDao().insert(PublicLink(catchId = catchId, shortId = "h7x", url = "https://x/h7x", createdAt = 1))
        // Revocation is keyed by shortId, and a revoked link drops out of observeActive.
        db.publicLinkDao().markRevoked("h7x", 9)
        assertTrue(db.publicLinkDao().observeActive().first().isEmpty())

        val locId = db.locationDao().insert(FishingLocation(name = "Vaal Dam", type = "Dam", createdAt = 0, updatedAt = 0))
        // The repeated "Camping" is stored once, and amenitiesFor returns names in sorted order:
        // "Boat ramp", then "Camping".
        db.locationAmenityDao().replaceAmenities(locId, listOf("Camping", "Camping", "Boat ramp"))
        assertEquals(listOf("Boat ramp", "Camping"), db.locationAmenityDao().amenitiesFor(locId))
        val planId = db.plannedTripDao().insert(PlannedTrip(plannedDate = 10, locationId = locId, createdAt = 0, updatedAt = 0))
        db.plannedTripBuddyDao().insert(PlannedTripBuddy(plannedTripId = planId, buddyId = buddyId))
        assertEquals("Vaal Dam", db.plannedTripDao().observeAllWithLocation().first().single().locationName)
        assertEquals(listOf(buddyId), db.plannedTripBuddyDao().observeAll().first().map { it.buddyId })
        // Links the plan to the trip it became. findById then shows convertedTripId equal to
        // tripId.
        db.plannedTripDao().setConvertedTripId(planId, tripId, 3)
        assertEquals(tripId, db.plannedTripDao().findById(planId)?.convertedTripId)
        // The escaped \$query keeps a literal $query placeholder in the template instead of Kotlin
        // string interpolation.
        db.retailerLinkDao().insert(RetailerLink(label = "B", urlTemplate = "https://b/?q=\$query", sortOrder = 1))
        db.retailerLinkDao().insert(RetailerLink(label = "A", urlTemplate = "https://a/?q=\$query", sortOrder = 0, active = false))
        // observeActive emits one nullable link. "A" has the lower sortOrder but is inactive, so
        // "B" is returned.
        assertEquals("B", db.retailerLinkDao().observeActive().first()?.label)
    }
}
