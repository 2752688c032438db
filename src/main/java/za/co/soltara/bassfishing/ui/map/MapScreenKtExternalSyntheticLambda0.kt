/*
 * Re-runs one of three screen-level composables with the action and callback captured when the
 * instance was made, serving as the restart block when Compose recomposes that scope. The composer
 * is cast to ComposerImpl up front. The incoming flags are not read; the captured changed value is
 * reused instead.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.util._FileSystems
import kotlin.io.CloseableKt
import za.co.soltara.bassfishing.ui.trips.TripsScreen

/**
 * Recompose lambda for composables that take an action and a callback.
 * [classId] selects which composable is restarted.
 */
class MapScreenKtExternalSyntheticLambda0(
    @JvmField val action: Function0<Unit>,
    @JvmField val callback: Function1<Any?, Unit>,
    @JvmField val changed: Int,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, flags: Any?): Any? {
        val impl = composer as ComposerImpl
        return when (classId) {
            0 -> {
                // The lowest bit is ORed into the captured flags before they are passed on, so a
                // captured 4 becomes 5.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                CloseableKt.MapScreen(action, callback, impl, updateChangedFlags)
                Unit
            }
            1 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                _FileSystems.AddItemDialog(action, callback, impl, updateChangedFlags)
                Unit
            }
            else -> {
                // Any classId other than 0 or 1 restarts TripsScreen.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                TripsScreen(action, callback, impl, updateChangedFlags)
                Unit
            }
        }
    }
}
