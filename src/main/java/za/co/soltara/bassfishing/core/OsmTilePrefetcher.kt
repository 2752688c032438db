package za.co.soltara.bassfishing.core

import android.content.Context
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.floor
import kotlin.math.tan
import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * Loads the OpenStreetMap tiles a saved location's map shows into coil's disk cache, so the map
 * (ui/map/OsmTileMap.kt, same tile URL and User-Agent) has them when the phone is offline at the water.
 */
class OsmTilePrefetcher(val context: Context) {

    /**
     * Fetches, for each location with a centroid, the tiles of the view OsmTileMap picks for a
     * single pin there. Locations without coordinates are skipped. Returns how many tiles loaded
     * and how many failed.
     */
    suspend fun prefetch(locations: List<FishingLocation>): Pair<Int, Int> {
        val urls = locations
            .mapNotNull { loc -> loc.centroidLat?.let { lat -> loc.centroidLon?.let { lon -> lat to lon } } }
            .flatMap { (lat, lon) -> tileUrlsAround(lat, lon) }
            .distinct()
        var loaded = 0
        var failed = 0
        for (url in urls) {
            val request = ImageRequest.Builder(context)
                .data(url)
                .setHeader("User-Agent", USER_AGENT)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build()
            if (context.imageLoader.execute(request) is SuccessResult) loaded++ else failed++
        }
        return loaded to failed
    }

    /**
     * The map pads a lone pin by 0.01 * 0.15 degrees each way and takes the largest zoom from 17
     * down where that box spans at most 3 tiles both ways.
     */
    private fun tileUrlsAround(lat: Double, lon: Double): List<String> {
        val pad = 0.01 * 0.15
        val zoom = (17 downTo 2).firstOrNull { z ->
            tileX(lon + pad, z) - tileX(lon - pad, z) <= 3 && tileY(lat - pad, z) - tileY(lat + pad, z) <= 3
        } ?: 2
        val xs = floor(tileX(lon - pad, zoom)).toInt()..floor(tileX(lon + pad, zoom)).toInt()
        val ys = floor(tileY(lat + pad, zoom)).toInt()..floor(tileY(lat - pad, zoom)).toInt()
        return xs.flatMap { x -> ys.map { y -> "$tileBaseUrl/$zoom/$x/$y.png" } }
    }

    // Web Mercator tile coordinates, as in OsmTileMap's lonToTileX / latToTileY.
    private fun tileX(lon: Double, zoom: Int): Double = (lon + 180.0) / 360.0 * (1 shl zoom)

    private fun tileY(lat: Double, zoom: Int): Double =
        (1.0 - asinh(tan(lat * PI / 180.0)) / PI) / 2.0 * (1 shl zoom)

    companion object {
        /** The tile usage policy asks for an identifying User-Agent; the map sends the same one. */
        const val USER_AGENT = "BassBuddy/0.7 (personal-use; maps@bassbuddy.example)"
        const val DEFAULT_TILE_BASE_URL = "https://tile.openstreetmap.org"
        const val TILE_BASE_URL_PROPERTY = "bassfishing.osm_tile_base_url"

        /** The tile server here and in the map: OpenStreetMap's unless [TILE_BASE_URL_PROPERTY] names another. */
        val tileBaseUrl: String get() = (System.getProperty(TILE_BASE_URL_PROPERTY) ?: DEFAULT_TILE_BASE_URL).trimEnd('/')
    }
}
