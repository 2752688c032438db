package za.co.soltara.bassfishing.ui.hooks

/**
 * UI state for the hooks screen: each hook with its stock, plus style options.
 */
data class HooksUiState(
    val hooks: List<HookWithStock>,
    val styles: List<String>,
)
