/*
 * A restart lambda that Compose calls to run HelpAndSupportSection again with the title and
 * resource arguments it captured.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SettingsScreenLambda11(
    private val `$title`: String,
    private val `$titleRes`: Int,
    private val `$$changed`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, it: Int) {
        // OR-ing 1 into the changed flags forces the call to run instead of being skipped.
        HelpAndSupportSection(`$title`, `$titleRes`, composer, updateChangedFlags(`$$changed` or 1))
        return
    }
}
