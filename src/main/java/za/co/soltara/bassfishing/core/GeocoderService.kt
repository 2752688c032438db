package za.co.soltara.bassfishing.core

import android.content.Context
import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Place search and reverse lookup on the platform [Geocoder]. Lookups block, so both run on the IO
 * dispatcher; a device without a geocoder, or one that fails, gives no results rather than an error.
 */
class GeocoderService(private val context: Context) {

    /** Up to five places matching [query], each labelled with its address line. */
    @Suppress("DEPRECATION")
    suspend fun search(query: String): List<PlaceMatch> = withContext(Dispatchers.IO) {
        if (query.isBlank() || !Geocoder.isPresent()) return@withContext emptyList()
        runCatching {
            Geocoder(context, Locale.getDefault()).getFromLocationName(query, 5).orEmpty()
                .filter { it.hasLatitude() && it.hasLongitude() }
                .map { PlaceMatch(it.getAddressLine(0) ?: it.featureName ?: query, it.latitude, it.longitude) }
        }.getOrDefault(emptyList())
    }

    /** A readable label for the coordinates, or null when nothing is known there. */
    @Suppress("DEPRECATION")
    suspend fun reverse(latitude: Double, longitude: Double): String? = withContext(Dispatchers.IO) {
        if (!Geocoder.isPresent()) return@withContext null
        runCatching {
            Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()?.let { it.getAddressLine(0) ?: it.locality ?: it.featureName }
        }.getOrNull()
    }
}
