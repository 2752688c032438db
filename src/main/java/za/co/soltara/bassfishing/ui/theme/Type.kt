package za.co.soltara.bassfishing.ui.theme

import androidx.compose.material3.Typography

/**
 * Stock Material 3 typography; no text styles are overridden here.
 */
val AppTypography = Typography()
