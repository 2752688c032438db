package za.co.soltara.bassfishing.ui.map

import za.co.soltara.bassfishing.relay.TripInviteResponse
import za.co.soltara.bassfishing.ui.catchentry.CatchShareMode

/** Passes a fixed value (null, an invite response or a share mode) to the callback; [classId] picks it. */
class PresetValueForwarder(
    @JvmField val classId: Int,
    @JvmField val callback: Function1<Any?, Unit>,
) : Function0<Any?> {

    /**
     * classId 0 and any value outside 1 to 5 pass null to the callback.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                callback.invoke(null)
                Unit
            }
            // Values 1 to 3 map to the three invite responses, and 4 and 5 map to the share modes.
            1 -> {
                val response = TripInviteResponse.ACCEPTED
                callback.invoke(response)
                Unit
            }
            2 -> {
                val response = TripInviteResponse.MAYBE
                callback.invoke(response)
                Unit
            }
            3 -> {
                val response = TripInviteResponse.DECLINED
                callback.invoke(response)
                Unit
            }
            4 -> {
                val mode = CatchShareMode.DONT_SHARE
                callback.invoke(mode)
                Unit
            }
            5 -> {
                val mode = CatchShareMode.CATCH_ALERT
                callback.invoke(mode)
                Unit
            }
            else -> {
                callback.invoke(null)
                Unit
            }
        }
    }
}
