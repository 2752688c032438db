package za.co.soltara.bassfishing.ui.home

import kotlinx.coroutines.flow.FlowCollector

// ----------------------------------------------------------------------- derived ui states

// Emits the owner's display name, or an ellipsis while no profile exists.
internal suspend fun HomeViewModel.emitDisplayName(collector: FlowCollector<String>) {
    // A null profile, meaning none is stored yet, falls back to the ellipsis placeholder.
    val profile = db.ownerProfileDao().find()
    collector.emit(profile?.displayName ?: "\u2026")
}
