/*
 * Adapts a one-argument callback into a no-argument action, so a button can report a fixed choice
 * without building its own lambda.
 */
package za.co.soltara.bassfishing.ui.map

import za.co.soltara.bassfishing.relay.TripInviteResponse
import za.co.soltara.bassfishing.ui.catchentry.CatchShareMode

/** Passes a fixed value (null, an invite response or a share mode) to the callback; [classId] picks it. */
class PresetValueForwarder(
    @JvmField val classId: Int,
    @JvmField val callback: Function1<Any?, Unit>,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The mapping is: 0 sends null, 1 ACCEPTED, 2 MAYBE, 3 DECLINED, 4 DONT_SHARE, 5
        // CATCH_ALERT, and any other classId null again. The callback is typed Any?, so nothing
        // checks the value against what it expects.
        return when (classId) {
            0 -> {
                callback.invoke(null)
                Unit
            }
            1 -> {
                callback.invoke(TripInviteResponse.ACCEPTED)
                Unit
            }
            2 -> {
                callback.invoke(TripInviteResponse.MAYBE)
                Unit
            }
            3 -> {
                callback.invoke(TripInviteResponse.DECLINED)
                Unit
            }
            4 -> {
                callback.invoke(CatchShareMode.DONT_SHARE)
                Unit
            }
            5 -> {
                callback.invoke(CatchShareMode.CATCH_ALERT)
                Unit
            }
            else -> {
                callback.invoke(null)
                Unit
            }
        }
    }
}
