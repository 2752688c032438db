package za.co.soltara.bassfishing.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/** A point in degrees. */
data class Coordinates(val latitude: Double, val longitude: Double)

/**
 * Reads the user's *current* location using a single [CurrentLocationRequest].
 *
 * Returns null (rather than throwing) when:
 *   - location permission isn't granted,
 *   - no fix is available, or
 *   - the Play Services call fails.
 */
class LocationService(val context: Context) {
    /** True when the device has a GPS location provider, whether or not it is switched on. */
    fun hasGps(): Boolean =
        context.getSystemService(LocationManager::class.java)
            ?.allProviders
            ?.contains(LocationManager.GPS_PROVIDER) == true

    suspend fun currentLocation(): Coordinates? {
        val granted =
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        // Without fine-location permission the Play Services client is never created.
        if (!granted) return null

        val client = LocationServices.getFusedLocationProviderClient(context)
        return suspendCancellableCoroutine { continuation ->
            try {
                val request =
                    CurrentLocationRequest
                        .Builder()
                        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                        .setMaxUpdateAgeMillis(10_000L)
                        .build()
                client
                    .getCurrentLocation(request, null)
                    .addOnSuccessListener { location ->
                        if (!continuation.isActive) return@addOnSuccessListener
                        // A null location (no fix available) resumes with null, not an exception.
                        continuation.resume(
                            location?.let { Coordinates(it.latitude, it.longitude) },
                        )
                    }.addOnFailureListener {
                        if (continuation.isActive) continuation.resume(null)
                    }
            } catch (e: SecurityException) {
                // checkSelfPermission above should prevent this; return null
                // rather than crash the caller.
                if (continuation.isActive) continuation.resume(null)
            }
        }
    }
}
