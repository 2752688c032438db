package za.co.soltara.bassfishing.core

import android.content.Context

/**
 * Holds the application context that HomeViewModel hands to WorkManager when it schedules or
 * cancels a trip's [BackgroundLocationWorker] ("bb-bg-loc-trip-<id>").
 */
class BackgroundLocationScheduler(val context: Context)
