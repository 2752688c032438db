package za.co.soltara.bassfishing.ui.map

/**
 * Everything the Map screen draws.
 */
data class MapUiState(
    val loaded: Boolean = false,
    val pins: List<CatchPin> = emptyList(),
    val byWater: List<CatchesByWater> = emptyList(),
    val species: List<String> = emptyList(),
    val selectedSpecies: String? = null,
    val selectedLocationId: Long? = null,
)
