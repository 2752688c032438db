package za.co.soltara.bassfishing

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import za.co.soltara.bassfishing.core.OsmTilePrefetcher
import za.co.soltara.bassfishing.core.WeatherClient
import za.co.soltara.bassfishing.relay.relayDataStore
import za.co.soltara.bassfishing.standins.RelayStandInServer
import za.co.soltara.bassfishing.standins.OpenMeteoStandIn
import za.co.soltara.bassfishing.standins.OsmTileStandIn
import java.io.File
import java.time.Duration

/**
 * The start command (README, "Start"): boots BassFishingApp from the manifest and MainActivity under
 * Robolectric with native graphics, the relay, Open-Meteo and tile stand-ins running on 127.0.0.1, the
 * app's settings pointing at them and a connected, validated network. -Dshare=TEXT starts the activity
 * with that text shared (ACTION_SEND); -Dopen=LABEL clicks the Home entry with that label. Prints the
 * texts on screen and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        private lateinit var weather: OpenMeteoStandIn
        private lateinit var relay: RelayStandInServer
        private lateinit var tiles: OsmTileStandIn

        /** The app builds its weather client as it starts, so the stand-ins run before the app is made. */
        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            weather = OpenMeteoStandIn().start()
            relay = RelayStandInServer().start()
            tiles = OsmTileStandIn().start()
            System.setProperty(WeatherClient.BASE_URL_PROPERTY, weather.baseUrl)
            System.setProperty(OsmTilePrefetcher.TILE_BASE_URL_PROPERTY, tiles.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() {
            System.clearProperty(WeatherClient.BASE_URL_PROPERTY)
            System.clearProperty(OsmTilePrefetcher.TILE_BASE_URL_PROPERTY)
            tiles.stop()
            relay.close()
            weather.stop()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<BassFishingApp>()
        runBlocking { app.relayDataStore.edit { it[stringPreferencesKey("api_base_url")] = relay.baseUrl } }
        giveNetwork()

        val intent = Intent(app, MainActivity::class.java)
        System.getProperty("share")?.let {
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, it)
        }
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            settle()
            System.getProperty("open")?.let { label -> compose.onNodeWithText(label).performClick() }
            settle()
            val root = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()
            println("---- on screen ----")
            printTexts(root)
            val file = File("target/screenshot.png")
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("---- screenshot: ${file.absolutePath}")
        }
    }

    /** Lets the view models' coroutines and the database answer, about three seconds. */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.waitForIdle()
        Thread.sleep(20)
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println(it.text) }
        node.children.forEach { printTexts(it) }
    }
}
