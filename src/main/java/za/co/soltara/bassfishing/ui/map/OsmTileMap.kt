/*
 * Draws a compact catch map in Jetpack Compose: it pads the pins' bounding box, picks a Web
 * Mercator zoom and a tile range that covers it, then layers OpenStreetMap tiles (or an offline
 * grid), a canvas of clustered markers and a corner label. Pin positions pass through lonToTileX
 * and latToTileY into fractional tile coordinates, which clusterPins turns into pixel offsets from
 * the top-left tile, scaled by the box size. The same clusterPins call, with the same zoom, tile
 * origin and counts, runs both when drawing and inside the tap handler, so hit testing finds
 * markers where they were painted. SPECIES_COLORS supplies marker fills by species name.
 */
package za.co.soltara.bassfishing.ui.map

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.tan
import za.co.soltara.bassfishing.core.OsmTilePrefetcher

/**
 * Marker fills keyed by exact species string; a marker uses one only when every pin in it shares
 * that species, otherwise the caller's fallback colour applies.
 */
val SPECIES_COLORS = mapOf(
    "Largemouth" to Color(0xFF2E7D32),
    "Smallmouth" to Color(0xFF00838F),
    "Spotted" to Color(0xFF8D6E63),
    "Tilapia" to Color(0xFFEF6C00),
    "Carp" to Color(0xFF6D4C41),
)

/**
 * A small map view: OpenStreetMap raster tiles at a zoom that fits all pins, with one
 * marker per cluster of nearby pins (tap a marker to read the catches there).
 *
 * Offline there are no tiles; the area is a faintly gridded panel instead and the pins
 * still draw.
 *
 * @param onMarkerTap called with the pins of the marker closest to where the user tapped,
 *   once a tap lands within [MARKER_HIT_RADIUS_PX] of it. A tap that misses every marker does nothing.
 */
@Composable
fun OsmTileMap(
    pins: List<CatchPin>,
    fallbackColor: Color,
    modifier: Modifier = Modifier,
    onMarkerTap: (List<CatchPin>) -> Unit,
) {
    // With no pins nothing is drawn; the minOf and maxOf calls below would throw on an empty list.
    if (pins.isEmpty()) return

    val minLat = pins.minOf { it.lat }
    val maxLat = pins.maxOf { it.lat }
    val minLon = pins.minOf { it.lon }
    val maxLon = pins.maxOf { it.lon }
    // Pads each side by 15% of the span, treating the span as at least 0.01 degrees, so a lone pin
    // still gets a 0.0015 degree margin instead of sitting on the edge.
    val latPad = maxOf(maxLat - minLat, 0.01) * 0.15
    val lonPad = maxOf(maxLon - minLon, 0.01) * 0.15
    val s = minLat - latPad
    val n = maxLat + latPad
    val w = minLon - lonPad
    val e = maxLon + lonPad

    // Largest zoom from 17 down to 2 where the bbox spans at most 3 tiles both ways; else 2.
    var zoom = 2
    for (z in 17 downTo 2) {
        val spanX = lonToTileX(e, z) - lonToTileX(w, z)
        // Tile Y grows southward, so the south edge has the larger Y and the span is south minus
        // north.
        val spanY = latToTileY(s, z) - latToTileY(n, z)
        if (spanX <= 3 && spanY <= 3) {
            zoom = z
            break
        }
    }
    // Indices are floored fractional coordinates, so a span of up to 3 can touch 4 tiles: X from
    // 3.7 to 6.2 covers tiles 3 through 6.
    val txMin = floor(lonToTileX(w, zoom)).toInt()
    val et = floor(lonToTileX(e, zoom)).toInt()
    // The north edge has the smaller Y, so it gives the top row of tiles.
    val tyMin = floor(latToTileY(n, zoom)).toInt()
    val st = floor(latToTileY(s, zoom)).toInt()
    // Counts are at least 1; they set the box aspect ratio and the pixel scale used in
    // clusterPins.
    val txCount = max(et - txMin + 1, 1)
    val tyCount = max(st - tyMin + 1, 1)

    val context = LocalContext.current

    val outline = MaterialTheme.colorScheme.outlineVariant
    val label = rememberTextMeasurer()
    val labelStyle = remember { TextStyle(color = Color.White, fontSize = 11.sp, textAlign = TextAlign.Center) }

    // Checked up front so the offline fallback renders at once instead of waiting for tile
    // requests to fail. VALIDATED as well as INTERNET, since a captive network reports INTERNET too.
    val isOnline = remember {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // With no active network the capabilities are null and isOnline is false; being remembered
        // without keys, the value is read once and kept while this composable stays in
        // composition.
        val caps = cm?.activeNetwork?.let(cm::getNetworkCapabilities)
        caps != null &&
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    // The aspect ratio is txCount to tyCount, so with the grid splitting the box evenly each tile
    // cell comes out square.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(txCount.toFloat() / tyCount)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
            .pointerInput(pins, zoom, txMin, tyMin, txCount, tyCount) {
                // The pointerInput keys restart this handler whenever the pins or tile layout
                // change, so it never uses stale values; clusters are rebuilt from the current
                // pixel size with the same arguments as the marker canvas, and the nearest marker
                // within the hit radius wins.
                detectTapGestures { tap ->
                    if (size.width <= 0 || size.height <= 0) return@detectTapGestures
                    clusterPins(pins, zoom, txMin, tyMin, txCount, tyCount, size.width.toFloat(), size.height.toFloat())
                        .map { it to hypot(it.centerPx.x - tap.x, it.centerPx.y - tap.y) }
                        .filter { (_, dist) -> dist <= MARKER_HIT_RADIUS_PX }
                        .minByOrNull { (_, dist) -> dist }
                        ?.let { (marker, _) -> onMarkerTap(marker.pins) }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        if (isOnline) {
            Column(modifier = Modifier.fillMaxSize()) {
                for (ty in tyMin..st) {
                    // Each fraction applies to the height still left, so with 3 rows the first
                    // takes 1/3, the second 1/2 of the remaining 2/3, and the last all of the
                    // final third; columns below split width the same way.
                    Row(modifier = Modifier.fillMaxWidth().fillMaxHeight(1f / (st - ty + 1))) {
                        for (tx in txMin..et) {
                            // Each tile is fetched by zoom, x and y under the base URL from
                            // OsmTilePrefetcher with a User-Agent header, and stretched to fill
                            // its cell.
                            AsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data("${OsmTilePrefetcher.tileBaseUrl}/$zoom/$tx/$ty.png")
                                    .setHeader("User-Agent", "BassBuddy/0.7 (personal-use; maps@bassbuddy.example)")
                                    .crossfade(false)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxHeight().fillMaxWidth(1f / (et - tx + 1)),
                                contentScale = ContentScale.FillBounds,
                            )
                        }
                    }
                }
            }
        } else {
            // Faint 3x3 grid in place of the tiles while offline.
            Canvas(modifier = Modifier.fillMaxSize()) {
                for (i in 1 until 3) {
                    val x = size.width * i / 3f
                    drawLine(outline, Offset(x, 0f), Offset(x, size.height), strokeWidth = 1f)
                    val y = size.height * i / 3f
                    drawLine(outline, Offset(0f, y), Offset(size.width, y), strokeWidth = 1f)
                }
            }
        }

        // Drawn after the tiles or grid so markers sit on top; size here is the full box in
        // pixels, matching the size the tap handler passes to clusterPins.
        androidx.compose.foundation.Canvas(modifier = Modifier.fillMaxSize()) {
            for (marker in clusterPins(pins, zoom, txMin, tyMin, txCount, tyCount, size.width, size.height)) {
                // A marker holding only Carp pins is drawn brown; one mixing Carp and Tilapia, or
                // of a species absent from the map, uses fallbackColor.
                val speciesColor = marker.pins.firstOrNull()?.species
                    ?.takeIf { sp -> marker.pins.all { it.species == sp } }
                    ?.let { SPECIES_COLORS[it] }
                    ?: fallbackColor
                // Radii are in pixels: a single pin is a small dot with a white rim, a cluster a
                // larger disc with its pin count centred in white.
                if (marker.pins.size == 1) {
                    drawCircle(Color.White, radius = 8f, center = marker.centerPx)
                    drawCircle(speciesColor, radius = 6f, center = marker.centerPx)
                } else {
                    drawCircle(Color.White, radius = 18f, center = marker.centerPx)
                    drawCircle(speciesColor, radius = 16f, center = marker.centerPx)
                    val text = marker.pins.size.toString()
                    // The text is measured first so its top-left can be offset by half its size,
                    // centring it on the marker.
                    val measured = label.measure(AnnotatedString(text), labelStyle)
                    drawText(
                        textLayoutResult = measured,
                        topLeft = Offset(
                            marker.centerPx.x - measured.size.width / 2f,
                            marker.centerPx.y - measured.size.height / 2f,
                        ),
                    )
                }
            }
        }
        // Shows the OpenStreetMap attribution over live tiles, or an offline notice over the grid.
        Text(
            text = if (isOnline) "© OpenStreetMap" else "Offline — tiles unavailable",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(4.dp)
                .background(Color.White.copy(alpha = 0.7f), RoundedCornerShape(2.dp))
                .padding(horizontal = 4.dp, vertical = 1.dp),
            color = Color.Black.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** Puts each pin into the first cluster whose centre lies within [CLUSTER_RADIUS_PX] of it, else starts a new one. */
fun clusterPins(
    pins: List<CatchPin>,
    zoom: Int,
    wt: Int,
    nt: Int,
    xCount: Int,
    yCount: Int,
    width: Float,
    height: Float,
): List<MapMarker> {
    // Greedy and order-dependent: a cluster's centre stays at its first pin's position and never
    // moves as pins join.
    val clusters = mutableListOf<MutableMapMarker>()
    for (pin in pins) {
        // Pixel position is the fractional tile offset from the origin tile over the tile count,
        // times the size: tile X 5.5 with origin 5, 2 tiles and width 400 gives 100 px.
        val center = Offset(
            x = ((lonToTileX(pin.lon, zoom) - wt) / xCount * width).toFloat(),
            y = ((latToTileY(pin.lat, zoom) - nt) / yCount * height).toFloat(),
        )
        // Takes the first cluster in creation order within range, not the nearest one.
        val existing = clusters.find { hypot(it.center.x - center.x, it.center.y - center.y) <= CLUSTER_RADIUS_PX }
        if (existing != null) existing.pins += pin else clusters += MutableMapMarker(center, mutableListOf(pin))
    }
    // Clusters are returned as MapMarker values holding a read-only copy of their pins.
    return clusters.map { MapMarker(it.center, it.pins.toList()) }
}

// Largest distance from a tap to a marker's centre that still counts as hitting it.
private const val MARKER_HIT_RADIUS_PX = 36f

// Pins closer than this to a cluster's centre join that cluster.
private const val CLUSTER_RADIUS_PX = 38f

/**
 * Web Mercator tile Y from latitude: latitude 0 at zoom 1 gives (1 − 0) / 2 × 2 = 1, the middle of
 * the 2-tile column, and higher latitudes give smaller values.
 */
fun latToTileY(lat: Double, zoom: Int): Double {
    val r = lat * PI / 180.0
    return (1.0 - asinh(tan(r)) / PI) / 2.0 * (1 shl zoom)
}

/**
 * Longitude −180 maps to 0 and +180 to 2^zoom; longitude 0 at zoom 1 gives 180 / 360 × 2 = 1.
 */
fun lonToTileX(lon: Double, zoom: Int): Double = (lon + 180.0) / 360.0 * (1 shl zoom)
