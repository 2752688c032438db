package za.co.soltara.bassfishing.core

import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import za.co.soltara.bassfishing.data.AppDatabase

/** GPX 1.1 of the catches: one waypoint per catch that has a GPS fix. */
class GpxExporter(private val db: AppDatabase) {

    /**
     * & is replaced first so the entities added by the later replacements are not escaped again;
     * "a<b" becomes "a&lt;b", whereas doing & last would give "a&amp;lt;b".
     */
    private fun escape(s: String): String =
        s.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")

    /**
     * Runs on the IO dispatcher. Each waypoint starts on its own line with `<wpt `, which the
     * settings screen counts.
     */
    suspend fun build(): String = withContext(Dispatchers.IO) {
        val catches   = db.catchDao().findAll().filter { it.catchLat != null && it.catchLon != null }
        val lures     = db.lureDao().findAll().associateBy { it.id }
        val trips     = db.tripDao().findAll().associateBy { it.id }
        val locations = db.locationDao().findAll().associateBy { it.id }

        buildString {
            append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
            append("<gpx version=\"1.1\" creator=\"BassFishing\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n")
            catches.forEach { c ->
                val location = trips[c.tripId]?.locationId?.let { locations[it]?.name }
                // Length, weight, lure and water, whichever are known, e.g. "42.0 cm · Senko · Vaal Dam".
                val desc = listOfNotNull(
                    c.lengthCm?.let { "%.1f cm".format(it) },
                    c.weightKg?.let { "%.3f kg".format(it) },
                    lures[c.lureId]?.displayName,
                    location,
                ).joinToString(" · ")
                append("<wpt lat=\"${c.catchLat}\" lon=\"${c.catchLon}\">\n")
                append("  <time>${DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(c.caughtAt))}</time>\n")
                append("  <name>${escape(c.species)}</name>\n")
                if (desc.isNotEmpty()) append("  <desc>${escape(desc)}</desc>\n")
                append("</wpt>\n")
            }
            append("</gpx>\n")
        }
    }
}
