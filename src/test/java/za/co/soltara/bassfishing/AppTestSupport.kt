package za.co.soltara.bassfishing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app under test, as Robolectric started it from the manifest. */
val testApp: BassFishingApp get() = ApplicationProvider.getApplicationContext()

/**
 * Gives the device's active network the INTERNET and VALIDATED capabilities a phone with signal has, so
 * the map draws tiles and WorkManager's network-constrained work runs (its callback hears the change).
 */
fun giveNetwork() {
    val cm = testApp.getSystemService(ConnectivityManager::class.java)!!
    val caps = cm.getNetworkCapabilities(cm.activeNetwork)!!
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/**
 * Runs the main looper, where view-model coroutines and Room's flows resume, until [done] holds; fails
 * after 10 s.
 */
fun ComposeTestRule.settleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitForIdle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("condition not met in 10 s", done())
}

/** True when some node shows [text] (as a substring). */
fun ComposeTestRule.shows(text: String): Boolean =
    onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

/**
 * [Dispatchers.setMain] / [Dispatchers.resetMain] throw while another thread (a coroutine left by an earlier
 * test) is reading Dispatchers.Main; such a read is brief, so the call is simply tried again.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun swapMainDispatcher(dispatcher: CoroutineDispatcher?) {
    repeat(50) {
        try {
            if (dispatcher == null) Dispatchers.resetMain() else Dispatchers.setMain(dispatcher)
            return
        } catch (busy: IllegalStateException) {
            Thread.sleep(20)
        }
    }
    if (dispatcher == null) Dispatchers.resetMain() else Dispatchers.setMain(dispatcher)
}
