/*
 * Merges the relay session, buddy list, inbox and owner profile with state that lives only on this
 * screen into one UI state stream, and turns the user's actions into repository calls. Actions
 * that reach the repository run in viewModelScope and record their outcome in the private
 * transient flow, mostly as one status message that the screen clears through clearStatus.
 * Onboarding moves through steps 0 to 2, then Enabling and then either Done or Failed. A typed
 * invite code passes a length check before acceptInviteCode is called.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.InboxItem
import za.co.soltara.bassfishing.relay.BuddiesRepository
import za.co.soltara.bassfishing.relay.RelayResult
import za.co.soltara.bassfishing.relay.RelaySessionState
import za.co.soltara.bassfishing.relay.TripInviteResponse

/**
 * The owner profile is read through db, while buddy and inbox rows are written through
 * repository.db.
 */
class BuddiesViewModel(
    private val db: AppDatabase,
    private val repository: BuddiesRepository,
) : ViewModel() {

    /**
     * Holds screen state that no repository or database flow supplies. Every change goes through
     * update, which applies each copy atomically, so one coroutine cannot overwrite another's
     * concurrent change.
     */
    private val mutableTransient = MutableStateFlow(
        TransientState(
            refreshing = false,
            statusMessage = null,
            onboarding = OnboardingState.Hidden,
            activeInvite = null,
            codeEntry = CodeEntryState(),
            confirmDisable = false,
        )
    )

    /**
     * combine emits nothing until all five sources have emitted once, then re-emits whenever any
     * of them changes. Until then, subscribers see the initial value given to stateIn. With
     * WhileSubscribed(5_000), the upstream stays collected for five seconds after the last
     * subscriber leaves, so a quick resubscribe does not restart it. A missing owner profile gives
     * an empty display name.
     */
    val state = combine(
        repository.sessionState,
        repository.buddies,
        repository.inbox,
        db.ownerProfileDao().observe(),
        mutableTransient.asStateFlow(),
    ) { session, buddies, inbox, profile, transient ->
        BuddiesUiState(
            sessionState = session,
            ownerDisplayName = profile?.displayName.orEmpty(),
            buddies = buddies,
            inbox = inbox,
            refreshing = transient.refreshing,
            statusMessage = transient.statusMessage,
            onboarding = transient.onboarding,
            activeInviteCode = transient.activeInvite,
            codeEntry = transient.codeEntry,
            confirmDisable = transient.confirmDisable,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        BuddiesUiState(
            sessionState = RelaySessionState(),
            ownerDisplayName = "",
            buddies = emptyList(),
            inbox = emptyList(),
            refreshing = false,
            statusMessage = null,
            onboarding = OnboardingState.Hidden,
            activeInviteCode = null,
            codeEntry = CodeEntryState(),
            confirmDisable = false,
        ),
    )

    init {
        // Sync the inbox once on creation if Buddies is enabled.
        viewModelScope.launch {
            // first() takes only the current session state. If Buddies is disabled, nothing is
            // synced, and the sync result is ignored either way.
            if (repository.sessionState.first().isEnabled) repository.syncInbox()
        }
    }

    fun openOnboarding() {
        mutableTransient.update { it.copy(onboarding = OnboardingState.Step(0)) }
    }

    fun onboardingNext() {
        // The step index stops at 2, so Step(1) becomes Step(2) and Step(2) stays. Failed goes
        // back to Step(2) so the user can try enabling again, and any other state is left
        // unchanged.
        mutableTransient.update { transient ->
            when (val current = transient.onboarding) {
                is OnboardingState.Step -> if (current.index >= 2) transient else transient.copy(onboarding = OnboardingState.Step(current.index + 1))
                is OnboardingState.Failed -> transient.copy(onboarding = OnboardingState.Step(2))
                else -> transient
            }
        }
    }

    fun onboardingBack() {
        // Going back from Step(0) hides onboarding, Step(2) becomes Step(1), and any other state
        // is left unchanged.
        mutableTransient.update { transient ->
            when (val current = transient.onboarding) {
                is OnboardingState.Step -> if (current.index <= 0) transient.copy(onboarding = OnboardingState.Hidden) else transient.copy(onboarding = OnboardingState.Step(current.index - 1))
                else -> transient
            }
        }
    }

    fun dismissOnboarding() {
        mutableTransient.update { it.copy(onboarding = OnboardingState.Hidden) }
    }

    fun confirmDisableDialog(visible: Boolean) {
        mutableTransient.update { it.copy(confirmDisable = visible) }
    }

    fun confirmEnableBuddies() {
        viewModelScope.launch {
            // Enabling is set before the owner name is read, so the screen shows progress for the
            // whole call. A missing profile sends an empty name.
            mutableTransient.update { it.copy(onboarding = OnboardingState.Enabling) }
            val owner = db.ownerProfileDao().find()?.displayName.orEmpty()
            when (val result = repository.enableBuddies(owner)) {
                is RelayResult.Success -> mutableTransient.update { it.copy(onboarding = OnboardingState.Done) }
                is RelayResult.Failure -> mutableTransient.update {
                    it.copy(onboarding = OnboardingState.Failed(result.error.userMessage()))
                }
            }
        }
    }

    fun disableBuddies() {
        viewModelScope.launch {
            // The confirm dialog closes and refreshing turns on for the duration of the repository
            // call.
            mutableTransient.update { it.copy(refreshing = true, confirmDisable = false) }
            val result = repository.disableBuddies()
            mutableTransient.update { it.copy(refreshing = false) }
            // Both outcomes say Buddies is disabled, and only the wording about the server wipe
            // differs.
            val msg = when (result) {
                is RelayResult.Success -> "Buddies disabled. Your data was wiped from the server."
                is RelayResult.Failure ->
                    "Buddies disabled locally. Server-side wipe may be pending: ${result.error.userMessage()}"
            }
            flash(msg)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            mutableTransient.update { it.copy(refreshing = true) }
            when (val result = repository.syncInbox()) {
                is RelayResult.Success -> {
                    val summary = result.value
                    val parts = mutableListOf<String>()
                    // For example, newItems = 3 with rsvpUpdates = 1 gives "3 new messages · 1
                    // trip RSVP update.", and newItems = 0 with no updates gives "No new
                    // messages.".
                    when (summary.newItems) {
                        0 -> parts.add("No new messages")
                        1 -> parts.add("1 new message")
                        else -> parts.add("${summary.newItems} new messages")
                    }
                    if (summary.rsvpUpdates > 0) {
                        val s = if (summary.rsvpUpdates == 1) "" else "s"
                        parts.add("${summary.rsvpUpdates} trip RSVP update$s")
                    }
                    flash(parts.joinToString(" · ") + ".")
                }
                is RelayResult.Failure -> flash(result.error.userMessage())
            }
            // Runs after either branch, so a failed sync still ends the refreshing indicator.
            mutableTransient.update { it.copy(refreshing = false) }
        }
    }

    fun markRead(item: InboxItem) {
        viewModelScope.launch {
            // Only the local row changes, and no relay call is made.
            repository.db.inboxDao().markRead(item.id)
        }
    }

    fun dismiss(item: InboxItem) {
        viewModelScope.launch {
            // Success leaves the screen state alone, and only a failure shows a message.
            when (val result = repository.ackInboxItem(item)) {
                is RelayResult.Success -> Unit
                is RelayResult.Failure -> flash(result.error.userMessage())
            }
        }
    }

    fun respondToTripInvite(item: InboxItem, response: TripInviteResponse) {
        viewModelScope.launch {
            when (val result = repository.respondToTripInvite(item, response)) {
                is RelayResult.Success -> {
                    // Each response gets its own wording, built from the waterName that the
                    // repository returns.
                    val text = when (response) {
                        TripInviteResponse.ACCEPTED -> "Joined trip to ${result.value.waterName}."
                        TripInviteResponse.MAYBE -> "Marked as maybe for ${result.value.waterName}."
                        TripInviteResponse.DECLINED -> "Declined trip to ${result.value.waterName}."
                    }
                    flash(text)
                }
                is RelayResult.Failure -> flash("Couldn't respond: ${result.error.userMessage()}")
            }
        }
    }

    fun setAlias(buddy: BuddyProfile, alias: String?) {
        viewModelScope.launch {
            // The alias is trimmed, and an empty result is stored as null. For example, " Sam " is
            // saved as "Sam", and "   " is saved as null.
            repository.db.buddyProfileDao().setLocalAlias(buddy.id, alias?.trim()?.takeIf { it.isNotEmpty() })
        }
    }

    fun removeBuddy(buddy: BuddyProfile) {
        viewModelScope.launch {
            // The message prefers the local alias over the display name. A failure still reports
            // the buddy as removed locally.
            when (val result = repository.removeBuddy(buddy)) {
                is RelayResult.Success -> flash("Removed ${buddy.localAlias ?: buddy.displayName}")
                is RelayResult.Failure -> flash("Removed locally — server: ${result.error.userMessage()}")
            }
        }
    }

    fun showMyCode() {
        viewModelScope.launch {
            // The code and its expiry stay in activeInvite until closeInvite clears them.
            when (val result = repository.createInvite()) {
                is RelayResult.Success ->
                    mutableTransient.update { it.copy(activeInvite = ActiveInvite(result.value.code, result.value.expiresAt)) }
                is RelayResult.Failure -> flash(result.error.userMessage())
            }
        }
    }

    fun closeInvite() {
        mutableTransient.update { it.copy(activeInvite = null) }
    }

    fun updateCodeInput(input: String) {
        // Stores the text exactly as typed, with no validation, and leaves any earlier error or
        // success text in place.
        mutableTransient.update { it.copy(codeEntry = it.codeEntry.copy(input = input)) }
    }

    /** Submits the typed code; anything but exactly 6 characters is refused without a call. */
    fun submitInviteCode() {
        // Length counts raw characters with no trimming, so "AB12C" (5 characters) sets the error
        // and "AB12C " (6 characters) is submitted.
        val input = mutableTransient.value.codeEntry.input
        if (input.length != 6) {
            mutableTransient.update { it.copy(codeEntry = it.codeEntry.copy(error = "Code must be 6 characters.")) }
        } else {
            submitInviteCode(input)
        }
    }

    /**
     * This overload skips the 6-character check, so callers that pass a code directly rely on the
     * repository to reject it.
     */
    fun submitInviteCode(code: String) {
        viewModelScope.launch {
            // Clears any previous error and marks the entry as submitting before the network call.
            mutableTransient.update { it.copy(codeEntry = it.codeEntry.copy(submitting = true, error = null)) }
            when (val result = repository.acceptInviteCode(code)) {
                is RelayResult.Success -> {
                    // Falls back to the buddy's handle when no display name is set.
                    val name = result.value.buddy.displayName ?: result.value.buddy.handle
                    // Replaces the whole entry state, so the input is cleared and submitting ends
                    // along with setting the success text.
                    mutableTransient.update { it.copy(codeEntry = CodeEntryState(success = "Added $name.")) }
                }
                is RelayResult.Failure -> mutableTransient.update {
                    // Keeps the other entry fields, such as success, and only ends submitting and
                    // sets the error.
                    it.copy(codeEntry = it.codeEntry.copy(submitting = false, error = result.error.userMessage()))
                }
            }
        }
    }

    private fun flash(message: String) {
        // Overwrites any earlier message. The screen clears it through clearStatus once shown.
        mutableTransient.update { it.copy(statusMessage = message) }
    }

    fun clearStatus() {
        mutableTransient.update { it.copy(statusMessage = null) }
    }

    /**
     * Each field maps one-to-one onto a BuddiesUiState field in the combine above, where
     * activeInvite becomes activeInviteCode.
     */
    private data class TransientState(
        val refreshing: Boolean,
        val statusMessage: String?,
        val onboarding: OnboardingState,
        val activeInvite: ActiveInvite?,
        val codeEntry: CodeEntryState,
        val confirmDisable: Boolean,
    )
}
