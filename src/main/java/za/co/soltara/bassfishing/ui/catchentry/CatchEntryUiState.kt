/*
 * Combines the trip's load status, picklists, gear lists, lure suggestions and last catch with the
 * editable form, and derives from them whether saving is allowed.
 */
package za.co.soltara.bassfishing.ui.catchentry

import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod

data class CatchEntryUiState(
    val tripId: Long,
    val tripLoaded: Boolean,
    val picklists: Picklists,
    val lures: List<Lure>,
    val lines: List<Line>,
    val rods: List<Rod>,
    val hooks: List<Hook>,
    val suggestedLures: List<LureSuggestionRow>,
    val lastCatch: FishCatch?,
    val shareToggleVisible: Boolean,
    val form: CatchEntryForm,
) {
    /**
     * False while the trip is unloaded or a save is running; a blank technique or unset lure also
     * blocks saving.
     */
    val canSave: Boolean
        get() = tripLoaded && !form.saving && form.species.isNotBlank() &&
            form.lureId != null && form.technique.isNotBlank()
}
