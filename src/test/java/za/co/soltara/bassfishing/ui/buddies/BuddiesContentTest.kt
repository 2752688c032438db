package za.co.soltara.bassfishing.ui.buddies

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.SeedCallback
import za.co.soltara.bassfishing.data.entity.InboxItem
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayClient
import za.co.soltara.bassfishing.relay.RelaySession

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuddiesContentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addCallback(SeedCallback).allowMainThreadQueries().build()

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Inbox tab only: material3's DropdownMenu (buddy rows), OutlinedTextField (Add buddy) and
     * SnackbarHost read library string resources, which the build's resource apk doesn't carry yet.
     */
    @Test
    fun tripInviteIsAnsweredFromTheInboxTab() {
        val session = RelaySession(context)
        runBlocking {
            // Buddies off, whatever an earlier test left in the session store.
            session.clear()
            db.inboxDao().insert(
                InboxItem(
                    relayItemId = "r1", fromHandle = "ANNA12", kind = "trip_invite", receivedAt = 0L,
                    payloadJson = """{"trip_id":"10000000-0000-0000-0000-00000000002a","water_name":"Vaal Dam"}""",
                ),
            )
        }
        val vm = BuddiesViewModel(db, BuddiesRepository(db, RelayClient(session), session, context.cacheDir))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val state by vm.state.collectAsState()
            EnabledContent(state, vm)
        }

        waitForText("My buddies (0)")
        compose.onNodeWithText("No buddies yet").assertExists()
        compose.onNodeWithText("Inbox \u00b7 1").performClick()
        compose.onNodeWithText("From ANNA12").assertExists()
        compose.onNodeWithText("Vaal Dam").assertExists()
        // Answering marks the invite handled (the relay call fails here: Buddies is off), so the
        // reply buttons give way to Mark read and Dismiss.
        compose.onNodeWithText("Accept").performClick()
        waitForText("Mark read")
        compose.onNodeWithText("Accept").assertDoesNotExist()
        compose.onNodeWithText("Mark read").performClick()
        waitForText("Inbox")
    }
}
