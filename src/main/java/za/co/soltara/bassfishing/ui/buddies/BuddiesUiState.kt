/*
 * Holds the whole buddies screen state in one immutable value: relay session, buddies, inbox and
 * status, plus onboarding, invite and code-entry sub-states.
 */
package za.co.soltara.bassfishing.ui.buddies

import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.InboxItem
import za.co.soltara.bassfishing.relay.RelaySessionState

/**
 * No field has a default, so every value must be supplied when it is built.
 */
data class BuddiesUiState(
    val sessionState: RelaySessionState,
    val ownerDisplayName: String,
    val buddies: List<BuddyProfile>,
    val inbox: List<InboxItem>,
    val refreshing: Boolean,
    val statusMessage: String?,
    // Invite-code onboarding.
    val onboarding: OnboardingState,
    val activeInviteCode: ActiveInvite?,
    val codeEntry: CodeEntryState,
    val confirmDisable: Boolean,
)
