/*
 * Holds the lists shown on the Hooks screen.
 */
package za.co.soltara.bassfishing.ui.hooks

import za.co.soltara.bassfishing.data.entity.Hook

data class HooksUiState(
    val hooks: List<Hook>,
    val styles: List<String>,
)
