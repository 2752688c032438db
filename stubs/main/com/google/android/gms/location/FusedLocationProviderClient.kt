// Stand-in for Play Services' fused location provider (com.google.android.gms.location): the Play
// Services app it talks to is not on this host, so this answers from android.location.LocationManager
// instead (under Robolectric its shadow can be given a fix). Only the members the app calls exist.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context.applicationContext)
}

object Priority {
    const val PRIORITY_HIGH_ACCURACY = 100
    const val PRIORITY_BALANCED_POWER_ACCURACY = 102
}

class CurrentLocationRequest private constructor(val priority: Int, val maxUpdateAgeMillis: Long) {
    class Builder {
        private var priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        private var maxUpdateAgeMillis = 60_000L

        fun setPriority(priority: Int): Builder = apply { this.priority = priority }

        fun setMaxUpdateAgeMillis(maxUpdateAgeMillis: Long): Builder = apply { this.maxUpdateAgeMillis = maxUpdateAgeMillis }

        fun build(): CurrentLocationRequest = CurrentLocationRequest(priority, maxUpdateAgeMillis)
    }
}

class FusedLocationProviderClient internal constructor(private val context: Context) {

    /**
     * The freshest fix of the providers the priority allows (GPS first for high accuracy), if it is
     * no older than the request's maximum age; otherwise one new fix is asked of that provider. The
     * task gets null when no enabled provider has or gives a fix. Without location permission
     * LocationManager throws SecurityException, which reaches the caller as Play Services' does.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(request: CurrentLocationRequest, cancellationToken: CancellationToken?): Task<Location?> {
        val task = Task<Location?>()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = buildList {
            if (request.priority == Priority.PRIORITY_HIGH_ACCURACY) add(LocationManager.GPS_PROVIDER)
            add(LocationManager.NETWORK_PROVIDER)
        }.filter { manager.isProviderEnabled(it) }
        val now = System.currentTimeMillis()
        val cached = providers.mapNotNull { manager.getLastKnownLocation(it) }
            .filter { now - it.time <= request.maxUpdateAgeMillis }
            .maxByOrNull { it.time }
        val provider = providers.firstOrNull()
        when {
            cached != null -> task.setResult(cached)
            provider == null -> task.setResult(null)
            else -> manager.getCurrentLocation(provider, null, context.mainExecutor) { task.setResult(it) }
        }
        return task
    }
}
