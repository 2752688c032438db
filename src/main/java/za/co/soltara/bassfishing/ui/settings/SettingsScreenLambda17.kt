/*
 * A restart lambda for PrivacySection. It keeps the section's last arguments and calls the section
 * again with them when Compose recomposes that scope, ignoring the Int it is given.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SettingsScreenLambda17(
    private val `$featureWater`: Boolean,
    private val `$content`: List<*>,
    private val `$enabled`: Function0<Unit>,
    private val `$pinnedApps`: Function1<*, Unit>,
    private val `$friends`: Function1<*, Unit>,
    private val `$$changed`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, it: Int) {
        // Setting bit 1 of the captured changed flags makes the section run again instead of
        // skipping when its arguments are unchanged.
        PrivacySection(
            `$featureWater`,
            `$content`,
            `$enabled`,
            `$pinnedApps`,
            `$friends`,
            composer,
            updateChangedFlags(`$$changed` or 1)
        )
        return
    }
}
