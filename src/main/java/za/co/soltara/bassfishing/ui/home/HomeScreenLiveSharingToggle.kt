/*
 * Turns the Boolean passed in into a coroutine launched in the view model's scope. It returns Unit
 * at once, without waiting for the setting to be applied.
 */
package za.co.soltara.bassfishing.ui.home

import androidx.lifecycle.Lifecycle
import kotlin.Unit
import kotlinx.coroutines.JobKt

/** Switches live sharing (class 0) or background live sharing (otherwise) for the active trip. */
internal class HomeScreenLiveSharingToggle(
    private val model: HomeViewModel,
    private val summary: ActiveTripSummary,
    private val classId: Int,
) :
    Function1<Any?, Any> {
    override operator fun invoke(p1: Any?): Any {
        // The argument must be a Boolean, or the cast throws before anything is launched.
        val enabled = p1 as Boolean

        when (this.classId) {
            0 -> {
                // The trip id is read from the summary at call time, not at construction.
                val l = summary.tripId
                val vm = this.model
                // The returned job is discarded, so the caller cannot wait for it or cancel it.
                JobKt.`launch$default`(Lifecycle.getViewModelScope(vm), null, null, `HomeViewModel$setLiveSharing$1`(vm, l, enabled, null), 3)
                return Unit
            }

            else -> {
                val l = summary.tripId
                val vm = this.model
                JobKt.`launch$default`(Lifecycle.getViewModelScope(vm), null, null, `HomeViewModel$setBgLiveSharing$1`(vm, l, enabled, null), 3)
                return Unit
            }
        }
    }
}
