/*
 * Holds the click handlers for saving the SMB settings drafts and for saving an edited fishing
 * location in one function object, with the private classId picking the branch that invoke runs.
 * Each secondary constructor fixes the classId and stores its arguments in the same generic
 * fields, so the field types differ by mode and invoke casts them back. The state values are read
 * only when invoke runs, so each click saves whatever the fields hold at that moment.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.data.entity.FishingLocation

/**
 * `SettingsScreen` lambda: saves the SMB settings (classId 0) or hands an edited
 * fishing location and its tags to the save callback (classId 1).
 */
internal class SaveDraftsAction private constructor(
    private val classId: Int,
    @JvmField val target: Any,
    @JvmField val firstState: MutableState<String>,
    @JvmField val secondState: MutableState<String>,
    @JvmField val thirdState: MutableState<String>,
    @JvmField val fourth: Any,
    @JvmField val fifth: Any
) : Function0<Unit> {

    /**
     * SMB mode: the user name and password drafts are stored in fourth and fifth as Any, and
     * invoke casts them back to MutableState<String>.
     */
    constructor(
        viewModel: SettingsViewModel,
        hostDraft: MutableState<String>,
        shareDraft: MutableState<String>,
        subPathDraft: MutableState<String>,
        userDraft: MutableState<String>,
        passwordDraft: MutableState<String>
    ) : this(
            0,
            viewModel,
            hostDraft,
            shareDraft,
            subPathDraft,
            userDraft,
            passwordDraft
        )

    /**
     * Location mode: the callback becomes target, the three text states fill the first three
     * fields, and the location and tag list go into fourth and fifth.
     */
    constructor(
        onSave: (FishingLocation, List<String>) -> Unit,
        location: FishingLocation,
        speciesTags: SnapshotStateList<String>,
        nameState: MutableState<String>,
        descState: MutableState<String>,
        notesState: MutableState<String>
    ) : this(
            1,
            onSave,
            nameState,
            descState,
            notesState,
            location,
            speciesTags
        )

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            0 -> {
                // All five values are read before launch, so the coroutine saves the text from the
                // moment of the click even if the drafts change later.
                val host = firstState.value
                val share = secondState.value
                val subPath = thirdState.value
                val username = (fourth as MutableState<String>).value
                val password = (fifth as MutableState<String>).value
                val vm = target as SettingsViewModel
                vm.viewModelScope.launch { vm.setSmbConfig(host, share, subPath, username, password) }
            }
            else -> {
                // Only the name is trimmed here; the type is saved exactly as typed.
                val name = firstState.value.trim()
                val type = secondState.value
                // Blank notes are stored as null
                val notes = thirdState.value.takeIf { it.isNotBlank() }?.trim()
                // copy keeps every other field of the location; for example, the name "  Dam "
                // becomes "Dam" and the notes "   " become null.
                val location = (fourth as FishingLocation).copy(
                    name = name,
                    type = type,
                    notes = notes
                )
                // toList hands the callback a separate list, so later edits to the tag list do not
                // change it.
                val tags = (fifth as SnapshotStateList<String>).toList()
                (target as (FishingLocation, List<String>) -> Unit).invoke(location, tags)
            }
        }
    }
}
