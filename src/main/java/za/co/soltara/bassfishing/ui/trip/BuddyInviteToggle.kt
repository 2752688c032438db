package za.co.soltara.bassfishing.ui.trip

import za.co.soltara.bassfishing.data.entity.BuddyProfile

/**
 * Click handler of a buddy chip: passes the buddy's id to [onToggle].
 */
class BuddyInviteToggle(
    val onToggle: (Long) -> Unit,
    val profile: BuddyProfile,
    val variant: Int
) : Function0<Unit> {

    /**
     * Both variants behave the same. The id is read from the profile when the chip is clicked, not
     * when the handler is built.
     */
    override fun invoke() {
        when (variant) {
            0 -> {
                val l = profile.id
                onToggle.invoke(l)
                return Unit
            }
            else -> {
                val l = profile.id
                onToggle.invoke(l)
                return Unit
            }
        }
    }
}
