package za.co.soltara.bassfishing.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.data.AppDatabase

/** CSV and GPX exports of the catches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExportersTest {

    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val db: AppDatabase = openAppDatabase(ctx)

    @After
    fun tearDown() = db.close()

    @Test
    fun csvHasARowPerCatchAndGpxAWaypointPerCatchWithGps() = runBlocking {
        addTwoCatches(db)

        val csv = CsvExporter(db).build().split("\r\n").dropLast(1)
        assertEquals(3, csv.size)
        assertEquals(40, csv[0].split(",").size)
        // A note with a comma and quotes stays one quoted field at the end of its row.
        assertEquals("\"by the \"\"wall\"\", deep\"", csv[1].substringAfter(",0,0,0,0,"))
        // The quoted lure name holds a comma, so catch_lat and catch_lon (23, 24) split out at 24 and 25.
        assertEquals(listOf("Vaal Dam", "Smallmouth", "", "\"Senko", "", ""), csv[2].split(",").let { listOf(it[4], it[5], it[6], it[9], it[24], it[25]) })

        val gpx = GpxExporter(db).build()
        val wpts = gpx.lines().filter { it.startsWith("<wpt ") }
        assertEquals(listOf("<wpt lat=\"-26.881\" lon=\"28.125\">"), wpts)
        assertEquals(true, gpx.contains("<name>Largemouth</name>"))
        assertEquals(true, gpx.contains("<desc>42.0 cm · Senko, green pumpkin · Vaal Dam</desc>"))
    }
}
