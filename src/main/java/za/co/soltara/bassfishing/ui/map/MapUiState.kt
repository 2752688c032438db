package za.co.soltara.bassfishing.ui.map

/**
 * Everything the Map screen draws.
 */
data class MapUiState(
    val loaded: Boolean = false,
    val pins: List<Any> = emptyList(),
    val byWater: List<Any> = emptyList(),
    val species: List<Any> = emptyList(),
    val selectedSpecies: String? = null,
    val selectedLocationId: Long? = null,
)
