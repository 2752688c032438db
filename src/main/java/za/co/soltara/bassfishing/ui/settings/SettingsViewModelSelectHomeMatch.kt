package za.co.soltara.bassfishing.ui.settings

import kotlinx.coroutines.flow.update
import za.co.soltara.bassfishing.core.PlaceMatch

internal suspend fun SettingsViewModel.selectHomeMatch(match: PlaceMatch) {
    // Prefer the user's own query text over the match's resolved name.
    val label = search.value.query.trim().takeIf { it.isNotBlank() } ?: match.name
    prefs.setHomeLocation(match.latitude, match.longitude, label)
    // This must stay after saving, because the label above is read from the query this clears.
    search.update { it.copy(query = "", results = emptyList(), message = null) }
}
