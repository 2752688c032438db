package za.co.soltara.bassfishing

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app under test, as Robolectric started it from the manifest. */
val testApp: BassFishingApp get() = ApplicationProvider.getApplicationContext()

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
