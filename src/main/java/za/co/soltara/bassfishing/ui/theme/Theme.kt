/*
 * Builds the app's Material 3 light and dark color schemes from palette colors and provides a
 * composable wrapper that applies one of them together with AppTypography. Screens are wrapped in
 * BassFishingTheme, which picks the scheme from its darkTheme flag.
 */
package za.co.soltara.bassfishing.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Any color role not named here keeps the default from lightColorScheme.
 */
val LightColors = lightColorScheme(
    primary = LunkerGreen,
    onPrimary = CleanFoam,
    primaryContainer = LunkerGreenContainer,
    onPrimaryContainer = OnLunkerGreenContainer,

    secondary = DeepWater,
    onSecondary = CleanFoam,
    secondaryContainer = DeepWaterContainer,
    onSecondaryContainer = OnDeepWaterContainer,

    tertiary = ShallowTeal,
    onTertiary = CleanFoam,
    tertiaryContainer = ShallowTealContainer,
    onTertiaryContainer = OnShallowTealContainer,

    background = CleanFoam,
    onBackground = OnCleanFoam,
    surface = CleanFoam,
    onSurface = OnCleanFoam,
    surfaceVariant = CleanFoamSurface,
    onSurfaceVariant = DeepWaterSoft,
    error = SunsetGold,
    onError = OnSunsetGoldContainer,
    errorContainer = SunsetGoldContainer,
    onErrorContainer = OnSunsetGoldContainer,
)

/**
 * errorContainer, onErrorContainer and surfaceVariant are not set here, so they keep
 * darkColorScheme defaults, while surfaceTint is set to the lighter green, which the light scheme
 * leaves at its default.
 */
val DarkColors = darkColorScheme(
    primary = LunkerGreenLight,
    onPrimary = DeepWater,
    primaryContainer = LunkerGreen,
    onPrimaryContainer = CleanFoam,

    secondary = ShallowTeal,
    onSecondary = DeepWater,
    secondaryContainer = DeepWaterSoft,
    onSecondaryContainer = CleanFoam,

    tertiary = ShallowTeal,
    onTertiary = DeepWater,
    tertiaryContainer = ShallowTealDark,
    onTertiaryContainer = CleanFoam,

    background = NightWater,
    onBackground = CleanFoam,
    surface = DeepWater,
    onSurface = CleanFoam,
    surfaceTint = LunkerGreenLight,
    error = SunsetGold,
    onError = DeepWater,
)

/**
 * darkTheme defaults to the system setting read during composition, so a system switch recomposes
 * with the other scheme unless the caller passes a value.
 */
@Composable
fun BassFishingTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // No shapes argument is given, so MaterialTheme's default shapes apply.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = AppTypography,
        content = content,
    )
}
