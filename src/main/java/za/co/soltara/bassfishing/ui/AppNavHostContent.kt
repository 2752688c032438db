/*
 * Restart callback that recomposes AppNavHost with its stored change flags, forcing the lowest bit
 * on.
 */
package za.co.soltara.bassfishing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class AppNavHostContent(
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        AppNavHost(updateChangedFlags(changedFlags or 1), composer)
    }

}
