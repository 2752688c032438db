package za.co.soltara.bassfishing.ui.settings

import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryForm
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryUiState
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryViewModel
import za.co.soltara.bassfishing.ui.catchentry.Picklists

/** Folds the gear inputs, picklists, form, history list and edited catch into a [CatchEntryUiState]. */
private fun CatchEntryViewModel.buildCatchEntryUiState(
    inputs: CatchEntryViewModel.CatchInputs,
    pc: Pair<Picklists, Boolean>,
    form: CatchEntryForm,
    speciesHistory: List<SpeciesHistoryEntry>,
    editingCatch: FishCatch?,
): CatchEntryUiState = CatchEntryUiState(
    tripId = tripId,
    tripFound = trip.value != null,
    picklists = pc.first,
    lures = inputs.lures,
    lines = inputs.lines,
    rodSetups = inputs.rods,
    hooks = inputs.hooks,
    speciesHistory = speciesHistory,
    editingCatch = editingCatch,
    isEditing = pc.second,
    form = form,
)
