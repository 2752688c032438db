/*
 * Checks MapsShareParser on shared text. A geo URI, a bare coordinate pair or a Maps URL inside
 * other text gives a PlaceMatch. Text with no coordinates gives null. parse wraps the suspend call
 * in runBlocking so each assertion reads as a plain call.
 */
package za.co.soltara.bassfishing.core

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapsShareParserTest {

    private val parser = MapsShareParser(GeocoderService(ApplicationProvider.getApplicationContext()))

    private fun parse(text: String) = runBlocking { parser.parse(text) }

    @Test
    fun coordinatesComeFromGeoUrisBarePairsAndMapsUrls() {
        // The label rounds to five decimals (-25.746111 becomes -25.74611) while the match keeps
        // the full coordinates.
        assertEquals(PlaceMatch("-25.74611, 28.18806", -25.746111, 28.188056), parse("geo:-25.746111,28.188056?z=15"))
        // Spaces around the pair are trimmed and the label pads each value to five decimals.
        assertEquals(PlaceMatch("-26.00000, 27.50000", -26.0, 27.5), parse("  -26.0, 27.5 "))
        // Leading words are ignored; the label is the place segment of the path with the plus
        // turned into a space.
        assertEquals(
            PlaceMatch("Hartbeespoort Dam", -25.7431, 27.8613),
            parse("Look here https://www.google.com/maps/place/Hartbeespoort+Dam/@-25.7431,27.8613,13z"),
        )
        // The place-data pair wins over the viewport pair.
        val match = parse("https://www.google.com/maps/place/Vaal/@-26.9,28.1,12z/data=!3d-26.8812!4d28.1167")
        // A delta of 0.0 requires exactly the !3d and !4d values, not the @ viewport pair.
        assertEquals(-26.8812, match!!.latitude, 0.0)
        assertEquals(28.1167, match.longitude, 0.0)
    }

    @Test
    fun textWithoutLocationGivesNoMatch() {
        assertNull(parse(""))
        assertNull(parse("Caught a 3 kg bass today!"))
        // A URL with no coordinates in it gives no match.
        assertNull(parse("https://example.com/fishing-report"))
    }
}
