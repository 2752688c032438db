/*
 * Runs as a background WorkManager job. It syncs the buddies inbox through the app's service
 * locator, but only while the buddies session is enabled. The relay outcome is mapped so that
 * network, server and rate-limit failures retry.
 */
package za.co.soltara.bassfishing.core

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.flow.first

import za.co.soltara.bassfishing.BassFishingApp
import za.co.soltara.bassfishing.relay.RelayError
import za.co.soltara.bassfishing.relay.RelayResult

class InboxSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Without BassFishingApp there is no locator, so the job reports success instead of
        // failing or retrying.
        val app = applicationContext as? BassFishingApp ?: return Result.success()
        val locator = app.services
        // first() takes one snapshot of the session flow, suspending until it emits.
        val state = locator.buddiesRepository.sessionState.first()
        if (!state.isEnabled) return Result.success()
        return when (val result = locator.buddiesRepository.syncInbox()) {
            is RelayResult.Success -> Result.success()
            is RelayResult.Failure ->
                when (result.error) {
                    // Transient failures are retried; anything else is treated as done.
                    is RelayError.Network,
                    is RelayError.ServerError,
                    is RelayError.RateLimited,
                    -> Result.retry()

                    else -> Result.success()
                }
        }
    }
}
