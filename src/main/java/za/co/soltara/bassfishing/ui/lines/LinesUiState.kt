package za.co.soltara.bassfishing.ui.lines

import za.co.soltara.bassfishing.data.entity.Line

/**
 * Both lists stay empty until the database flows first emit.
 */
data class LinesUiState(
    val lines: List<Line>,
    /**
     * Line types loaded from the picklist values for "line_type".
     */
    val lineTypes: List<String>,
)
