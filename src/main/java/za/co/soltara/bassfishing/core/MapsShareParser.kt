package za.co.soltara.bassfishing.core

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Parses a block of shared text (typically sent from a Google Maps "Share" action)
 * to extract a place name and coordinates.
 *
 * Supported inputs:
 *  - A `geo:lat,lng` URI
 *  - A bare `lat, lng` pair
 *  - A long Google Maps URL containing `!3dlat!4dlng`, `@lat,lng` or `/place/Name/...`
 *  - A short Google Maps URL (maps.app.goo.gl) which is resolved via redirect
 */
class MapsShareParser(
    private val geocoder: GeocoderService
) {
    // Regex for a long URL containing coordinates at a zoom level
    private val coordsAtRegex = Regex("@(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)")
    // Regex for coordinates inside a place URL (often in the data blob)
    private val placeCoordsRegex = Regex("!3d(-?\\d+\\.\\d+)!4d(-?\\d+\\.\\d+)")
    // Regex for a place name segment in the URL
    private val placeNameRegex = Regex("/place/([^/@]+)")
    // geo: URI fallback
    private val geoRegex = Regex("geo:(-?\\d+\\.\\d+),(-?\\d+\\.\\d+)")
    // Bare coordinate pair fallback
    private val bareCoordsRegex = Regex("^\\s*(-?\\d+\\.\\d+)\\s*,\\s*(-?\\d+\\.\\d+)\\s*$")

    /**
     * Parse shared text and return a [PlaceMatch] if any location can be inferred,
     * or null otherwise.
     *
     * Flow:
     *  1. Tries geo: / bare coords directly.
     *  2. If a URL is found, follows redirects of short URLs and tries:
     *     a. Coordinate patterns in the resolved URL.
     *     b. Place name from the resolved or the original URL.
     *  3. Falls back to geocoding the extracted place name.
     */
    suspend fun parse(shared: String): PlaceMatch? {
        val text = shared.trim()
        Log.i("MapsShareParser", "Parsing shared text (len=${text.length}): ${text.take(200)}")
        if (text.isEmpty()) return null

        // 1. geo: URI
        geoRegex.find(text)?.let { mr ->
            val lat = mr.groupValues[1].toDoubleOrNull()
            val lon = mr.groupValues[2].toDoubleOrNull()
            if (lat != null && lon != null) {
                // The label rounds to five decimals, e.g. -25.746111 becomes "-25.74611".
                return PlaceMatch("%.5f, %.5f".format(lat, lon), lat, lon)
            }
        }
        // 2. bare "lat, lng"
        bareCoordsRegex.matchEntire(text)?.let { mr ->
            val lat = mr.groupValues[1].toDoubleOrNull()
            val lon = mr.groupValues[2].toDoubleOrNull()
            if (lat != null && lon != null) {
                return PlaceMatch("%.5f, %.5f".format(lat, lon), lat, lon)
            }
        }

        // Find the first URL anywhere in the shared text
        val urlMatch = Regex("https?://\\S+").find(text)?.value ?: return null
        Log.i("MapsShareParser", "Found URL: $urlMatch (short=${isShortMapsUrl(urlMatch)})")

        // For short links, follow redirects (up to 6 hops) and extract
        // coordinates or a place name from the resolved URL.
        val resolvedUrl = if (isShortMapsUrl(urlMatch)) {
            var current = urlMatch
            var hops = 0
            var failed = false
            // Follows at most 6 redirects and stops early when a hop yields no Location or points
            // back to the same URL.
            while (hops < 6) {
                val next = try {
                    followOnce(current)
                } catch (e: Throwable) {
                    failed = true
                    break
                }
                if (next == null || next == current) break
                current = next
                hops++
            }
            // Any exception discards the whole chain, so even hops that succeeded are dropped in
            // favour of the original short link.
            if (failed) urlMatch else current
        } else urlMatch

        Log.i("MapsShareParser", "Resolved URL: $resolvedUrl")

        // Try coordinates / place name from the (resolved) URL
        val coordsMatch = placeCoordsRegex.find(resolvedUrl) ?: coordsAtRegex.find(resolvedUrl)
        val lat = coordsMatch?.groupValues?.get(1)?.toDoubleOrNull()
        val lon = coordsMatch?.groupValues?.get(2)?.toDoubleOrNull()
        val direct = if (lat != null && lon != null) {
            val label = extractPlaceName(resolvedUrl) ?: "%.5f, %.5f".format(lat, lon)
            PlaceMatch(label, lat, lon)
        } else null
        if (direct != null) {
            Log.i("MapsShareParser", "Parse result (direct): $direct")
            return direct
        }

        // Coordinates not found - try to extract a place name for geocoding.
        // Prefer the resolved URL, but fall back to the original short link.
        val name = extractPlaceName(resolvedUrl) ?: extractPlaceName(urlMatch)
        Log.i("MapsShareParser", "No coords in URL; extracted place name: $name")
        if (!name.isNullOrBlank()) {
            val geo = geocoder.search(name).firstOrNull()
            Log.i("MapsShareParser", "Geocoded fallback: $geo")
            if (geo != null) return PlaceMatch(name, geo.latitude, geo.longitude)
        }

        // Place name couldn't be extracted or geocoded - the URL has no location data
        return null
    }

    private fun extractPlaceName(url: String): String? {
        val nameMatch = placeNameRegex.find(url) ?: return null
        val encoded = nameMatch.groupValues[1]
        val decoded = runCatching {
            // "Caf%C3%A9+Bar" decodes to "Café Bar". A malformed escape returns the raw segment
            // with '+' turned into spaces.
            URLDecoder.decode(encoded.replace('+', ' '), StandardCharsets.UTF_8.name())
        }.getOrElse { encoded.replace('+', ' ') }
        return decoded.takeIf { it.isNotBlank() }
    }

    private fun isShortMapsUrl(url: String): Boolean {
        // An unparseable URL yields an empty host and is treated as not short.
        val host = runCatching { URL(url).host ?: "" }.getOrDefault("")
        return host.contains("maps.app.goo.gl") ||
            host.contains("goo.gl") ||
            host.contains("g.co/kgs")
    }

    private fun followOnce(url: String): String? {
        // Try HEAD first
        try {
            val head = openConnection(url, "HEAD")
            val headCode = head.responseCode
            val headLocation = head.getHeaderField("Location")
            head.disconnect()
            // Only a 3xx with a non-blank Location counts. A HEAD error or any other status falls
            // through to GET.
            if (headCode in 300..399 && !headLocation.isNullOrBlank()) {
                return resolveLocation(url, headLocation)
            }
        } catch (ignored: Throwable) {
        }

        // Fallback to GET
        try {
            val get = openConnection(url, "GET")
            val getCode = get.responseCode
            val getLocation = get.getHeaderField("Location")
            get.errorStream?.close()
            get.disconnect()
            if (getCode in 300..399 && !getLocation.isNullOrBlank()) {
                return resolveLocation(url, getLocation)
            }
        } catch (ignored: Throwable) {
        }

        return null
    }

    private fun openConnection(url: String, method: String): HttpURLConnection {
        val conn = URL(url).openConnection() as HttpURLConnection
        // Redirects must stay manual so each hop's Location header can be read.
        conn.instanceFollowRedirects = false
        // These are milliseconds, so one hop can wait up to 8 s per phase on each of HEAD and GET.
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.requestMethod = method
        conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 13) BassBuddy/1.0")
        conn.setRequestProperty("Accept", "*/*")
        return conn
    }

    private fun resolveLocation(baseUrl: String, location: String): String {
        return if (location.startsWith("http")) location
        else URL(URL(baseUrl), location).toString()
    }
}
