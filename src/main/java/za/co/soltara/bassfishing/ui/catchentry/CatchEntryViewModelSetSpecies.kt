package za.co.soltara.bassfishing.ui.catchentry

// Extension over CatchEntryViewModel: refreshes the weight coefficient for the chosen species.
internal suspend fun CatchEntryViewModel.refreshWeightCoefficientForSpecies(species: String) {
    // Delegates directly; no extra work happens here.
    refreshWeightCoefficient(species)
}
