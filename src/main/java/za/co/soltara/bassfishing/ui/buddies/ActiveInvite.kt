package za.co.soltara.bassfishing.ui.buddies

/** An active buddy invite. */
data class ActiveInvite(val code: String, val expiresAt: String)
