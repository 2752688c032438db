package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.FlowCollector

/** Emits the owner's display name once, or an empty string when no profile is stored. */
internal suspend fun FlowCollector<String>.emitOwnerDisplayName(viewModel: SettingsViewModel) {
    // A missing profile and a null display name both become an empty string.
    emit(viewModel.db.ownerProfileDao().find()?.displayName.orEmpty())
}
