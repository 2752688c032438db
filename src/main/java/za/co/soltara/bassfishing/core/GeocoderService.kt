package za.co.soltara.bassfishing.core

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.resume

/**
 * Place search and reverse lookup on the platform [Geocoder]. Lookups block, so both run on the IO
 * dispatcher; a device without a geocoder, or one that fails, gives no results rather than an error.
 */
class GeocoderService(private val context: Context) {
    /** The one platform geocoder every lookup goes through. */
    internal val geocoder = Geocoder(context, Locale.getDefault())

    /** Up to five places matching [query], each labelled with its address line. */
    @Suppress("DEPRECATION")
    suspend fun search(query: String): List<PlaceMatch> = withContext(Dispatchers.IO) {
        if (query.isBlank() || !Geocoder.isPresent()) return@withContext emptyList()
        runCatching {
            // From API 33 the platform answers a name lookup through a listener.
            val found = if (Build.VERSION.SDK_INT >= 33) {
                suspendCancellableCoroutine { cont ->
                    geocoder.getFromLocationName(query, 5, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) = cont.resume(addresses.toList())
                        override fun onError(errorMessage: String?) = cont.resume(emptyList())
                    })
                }
            } else {
                geocoder.getFromLocationName(query, 5).orEmpty()
            }
            found
                .filter { it.hasLatitude() && it.hasLongitude() }
                .map { PlaceMatch(it.getAddressLine(0) ?: it.featureName ?: query, it.latitude, it.longitude) }
        }.getOrDefault(emptyList())
    }

    /** A readable label for the coordinates, or null when nothing is known there. */
    @Suppress("DEPRECATION")
    suspend fun reverse(latitude: Double, longitude: Double): String? = withContext(Dispatchers.IO) {
        if (!Geocoder.isPresent()) return@withContext null
        runCatching {
            geocoder.getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()?.let { it.getAddressLine(0) ?: it.locality ?: it.featureName }
        }.getOrNull()
    }
}
