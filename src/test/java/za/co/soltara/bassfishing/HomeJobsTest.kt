/*
 * Tests three Home behaviours through a launched MainActivity. A shared geo: text raises the
 * add-location banner, the active-trip card's End trip button closes a seeded trip and cancels its
 * background location work, and a saved home location brings up sun times. Each test seeds state
 * through the app's services, launches the activity, and waits with settleUntil rather than for a
 * fixed time.
 */
package za.co.soltara.bassfishing

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import za.co.soltara.bassfishing.data.entity.Trip

/** Home's jobs through the real app: the maps-share banner, ending the active trip and its background sharing, solunar. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = testApp

    @Test
    fun sharedGeoLinkShowsTheBanner() {
        // The activity is launched as the target of an ACTION_SEND text/plain share carrying a
        // geo: link. The test passes once "Add as location" appears.
        val share = Intent(app, MainActivity::class.java)
            .setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "geo:-25.7,28.2?q=Hartbeespoort")
        ActivityScenario.launch<MainActivity>(share).use {
            compose.settleUntil { compose.shows("Add as location") }
        }
    }

    @Test
    fun activeTripCardEndsTheTrip() {
        // The trip started a minute ago and has no endAt, so Home shows it as the active trip.
        // Both live-sharing flags are set, which is what makes background sharing work get queued.
        val now = System.currentTimeMillis()
        val tripId = runBlocking {
            app.services.database.tripDao().insert(
                Trip(startAt = now - 60_000, anglingMode = "Bank", isLiveSharingEnabled = true, bgLiveSharingEnabled = true, createdAt = now, updatedAt = now),
            )
        }
        // Returns the state of the first WorkInfo under the trip's unique work name, or null when
        // none exists. get() blocks the test thread until WorkManager answers.
        val backgroundSharing = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("bb-bg-loc-trip-$tripId").get().firstOrNull()?.state }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The test waits for both the card and the ENQUEUED work, so the later CANCELLED check
            // observes a real change of state.
            compose.settleUntil { compose.shows("End trip") && backgroundSharing() == WorkInfo.State.ENQUEUED }
            compose.onNodeWithText("End trip").performClick()
            // Reads the row back until endAt is set, which proves the click reached the database.
            compose.settleUntil { runBlocking { app.services.database.tripDao().findById(tripId)?.endAt != null } }
            compose.settleUntil { compose.shows("Start a trip") }
            // Background location sharing ends with the trip.
            compose.settleUntil { backgroundSharing() == WorkInfo.State.CANCELLED }
        }
    }

    @Test
    fun homeLocationShowsTodaysSunTimes() {
        // The arguments are latitude, longitude and the place name. The finally block resets all
        // three to null.
        runBlocking { app.services.userPreferences.setHomeLocation(-25.7, 28.2, "Pretoria") }
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.settleUntil { compose.shows("Sunrise") }
            }
        } finally {
            // The prefs store is one per process: later tests expect no home location.
            runBlocking { app.services.userPreferences.setHomeLocation(null, null, null) }
        }
    }
}
