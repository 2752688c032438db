// Plain stand-in for the OpenStreetMap tile server (tile.openstreetmap.org cannot be reached here): a
// small HTTP server on 127.0.0.1 answering GET /{z}/{x}/{y}.png with one 256x256 PNG, a light fill
// with a thin darker border so tile edges show, cacheable for a day as the real tiles are; anything
// else is 404. [served] lists the tile paths it answered. Point the app's map and tile prefetch at
// [baseUrl] (system property OsmTilePrefetcher.TILE_BASE_URL_PROPERTY).
package za.co.soltara.bassfishing.standins

import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class OsmTileStandIn {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val tile = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 256) for (y in 0 until 256) {
            image.setRGB(x, y, if (minOf(x, y, 255 - x, 255 - y) < 2) 0xA9BFA0 else 0xE6EFDF)
        }
        ImageIO.write(image, "png", out)
    }.toByteArray()

    val served: MutableList<String> = CopyOnWriteArrayList()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): OsmTileStandIn {
        server.createContext("/") { exchange ->
            try {
                val path = exchange.requestURI.path
                val (z, x, y) = Regex("/(\\d{1,2})/(\\d{1,6})/(\\d{1,6})\\.png").matchEntire(path)?.destructured?.toList()
                    ?.map { it.toInt() } ?: listOf(-1, 0, 0)
                if (exchange.requestMethod == "GET" && z in 0..19 && x < (1 shl z) && y < (1 shl z)) {
                    served += path
                    exchange.responseHeaders.add("Content-Type", "image/png")
                    exchange.responseHeaders.add("Cache-Control", "max-age=86400")
                    exchange.sendResponseHeaders(200, tile.size.toLong())
                    exchange.responseBody.write(tile)
                } else {
                    exchange.sendResponseHeaders(404, -1)
                }
            } finally {
                exchange.close()
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)
}
