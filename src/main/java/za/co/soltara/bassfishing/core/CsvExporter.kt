/*
 * Builds a CSV export of every catch, one row per catch, joined with its trip, location, lure,
 * line, hook and conditions snapshot. build loads each table on the IO dispatcher and keys the
 * related rows by id. It then writes a header and one escaped row per catch, each ending in CRLF.
 * A missing related record or a null field gives an empty cell, and booleans give 1 or 0.
 */
package za.co.soltara.bassfishing.core

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import za.co.soltara.bassfishing.data.AppDatabase

class CsvExporter(private val db: AppDatabase) {

    /**
     * RFC 4180: a field holding a comma, quote or line break is quoted, with its quotes doubled;
     * 'say "hi", then' becomes '"say ""hi"", then"'.
     */
    private fun escape(s: String): String =
        if (s.any { it == ',' || it == '"' || it == '\r' || it == '\n' }) "\"" + s.replace("\"", "\"\"") + "\"" else s

    /**
     * Runs on Dispatchers.IO because all data is loaded with blocking DAO reads, and the whole CSV
     * is returned as one string.
     */
    suspend fun build(): String = withContext(Dispatchers.IO) {
        val catches   = db.catchDao().findAll()
        // Lookup maps keyed by id let each catch find its related rows without further queries.
        // associateBy keeps the last row when two rows share an id.
        val lures     = db.lureDao().findAll().associateBy { it.id }
        val lines     = db.lineDao().findAll().associateBy { it.id }
        val hooks     = db.hookDao().findAll().associateBy { it.id }
        val trips     = db.tripDao().findAll().associateBy { it.id }
        val locations = db.locationDao().findAll().associateBy { it.id }

        // Only snapshots that catches refer to are fetched, one findById each. The set removes
        // duplicates, so three catches sharing one snapshot cost one query. Ids with no row are
        // dropped here, and their cells come out empty.
        val snapshotIds = catches.mapNotNull { it.conditionsSnapshotId }.toSet()
        val snapshots   = snapshotIds.mapNotNull { id ->
            db.conditionsSnapshotDao().findById(id)?.let { it.id to it }
        }.toMap()

        // Uses the device's time zone and minute precision, so seconds are dropped. With a UTC
        // zone, epoch millis 0 prints as 1970-01-01 00:00.
        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())

        // These 40 names give the column order, and each row below must list its cells in the same
        // order.
        val headers = listOf(
            "catchId", "caughtAt", "tripId", "trip_start",
            "location", "species", "length_cm", "weight_kg", "weight_estimated",
            "lure", "line_brand", "line_lb", "hook",
            "technique", "structure", "retrieve_speed",
            "water_clarity", "depth_m", "water_temp_c",
            "angling_mode", "hookset_location",
            "released", "lure_lost", "catch_lat", "catch_lon",
            "air_temp_c", "barometer_kpa", "barometer_trend",
            "wind_kmh", "wind_dir_deg", "cloud_pct", "precip_mm",
            "moon_phase", "moon_illumination_pct", "bite_rating",
            "pb_global_length", "pb_global_weight",
            "pb_water_length", "pb_water_weight",
            "notes"
        )

        buildString {
            // Header names hold no commas, quotes or line breaks, so they are joined without
            // escaping.
            append(headers.joinToString(","))
            // CRLF record ends follow RFC 4180, like escape.
            append("\r\n")
            catches.forEach { c ->
                val trip     = trips[c.tripId]
                // Empty when the trip is missing, has no locationId, or points to a missing
                // location.
                val location = trip?.locationId?.let { locations[it]?.name } ?: ""
                val snap     = c.conditionsSnapshotId?.let { snapshots[it] }

                // Decimals get fixed digits, for example 45.26 cm becomes 45.3 and 2.5 kg becomes
                // 2.500. Raw ids and enum-like strings pass through unchanged.
                val row = listOf(
                    c.id.toString(),
                    fmt.format(Instant.ofEpochMilli(c.caughtAt)),
                    c.tripId.toString(),
                    trip?.let { fmt.format(Instant.ofEpochMilli(it.startAt)) } ?: "",
                    location,
                    c.species,
                    c.lengthCm?.let { "%.1f".format(it) } ?: "",
                    c.weightKg?.let { "%.3f".format(it) } ?: "",
                    if (c.weightEstimated) "1" else "0",
                    lures[c.lureId]?.displayName ?: "",
                    c.lineId?.let { lines[it]?.brand } ?: "",
                    c.lineId?.let { lines[it]?.poundTest?.toString() } ?: "",
                    c.hookId?.let { hooks[it]?.displayName } ?: "",
                    c.technique,
                    c.structure ?: "",
                    c.retrieveSpeed ?: "",
                    c.waterClarity ?: "",
                    c.depthM?.let { "%.1f".format(it) } ?: "",
                    c.waterTempC?.let { "%.1f".format(it) } ?: "",
                    c.anglingMode ?: "",
                    c.hooksetLocation ?: "",
                    if (c.released) "1" else "0",
                    if (c.lureLost) "1" else "0",
                    c.catchLat?.toString() ?: "",
                    c.catchLon?.toString() ?: "",
                    snap?.airTempC?.let { "%.1f".format(it) } ?: "",
                    snap?.barometerKpa?.let { "%.1f".format(it) } ?: "",
                    snap?.barometerTrend ?: "",
                    snap?.windKmh?.let { "%.1f".format(it) } ?: "",
                    snap?.windDirDeg?.toString() ?: "",
                    snap?.cloudCoverPct?.toString() ?: "",
                    snap?.precipitationMm?.let { "%.1f".format(it) } ?: "",
                    snap?.moonPhase ?: "",
                    snap?.moonIlluminationPct?.toString() ?: "",
                    snap?.biteRating?.toString() ?: "",
                    if (c.isPbGlobalLength) "1" else "0",
                    if (c.isPbGlobalWeight) "1" else "0",
                    if (c.isPbWaterLength) "1" else "0",
                    if (c.isPbWaterWeight) "1" else "0",
                    c.notes ?: ""
                )
                // Every cell goes through escape, so notes holding commas or line breaks stay
                // inside one field.
                append(row.joinToString(",") { escape(it) })
                append("\r\n")
            }
        }
    }
}
