package za.co.soltara.bassfishing.ui.home

import androidx.compose.material3.BadgeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import java.text.SimpleDateFormat
import kotlin.Unit
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailScreenKt
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailUiState
import za.co.soltara.bassfishing.ui.stats.`StatsScreenKt$StatsScreen$2`
import za.co.soltara.bassfishing.ui.trips.TripDetailScreenKt
import za.co.soltara.bassfishing.ui.trips.TripDetailUiState

/**
 * Composable content driven by a screen's state: the unread-buddies badge on Home,
 * the catch detail title and the trip detail title.
 */
internal class HomeScreenBadgeLambda(private val stateDelegate: MutableState<*>, private val classId: Int) :
    Function2<Any?, Any?, Unit> {
    /**
     * p1 is the composer and p2 the changed flags.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (this.classId) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int

                // The body runs unless the flags report no change and the composer can skip.
                if ((changed and 3) != 2 || !composer.getSkipping()) {
                    val timeFormat: SimpleDateFormat = HomeScreenKt.timeFormat
                    // Reading stateDelegate.value here makes this slot recompose when the state
                    // changes. The badge appears only when buddies are enabled and the unread
                    // count is above zero. At zero, nothing is emitted.
                    if ((stateDelegate.value as HomeUiState).buddiesEnabled &&
                        (stateDelegate.value as HomeUiState).unreadBuddyCount > 0
                    ) {
                        BadgeKt.Badge_eopBjH0(
                            null,
                            0L,
                            0L,
                            ThreadMap_jvmKt.rememberComposableLambda(
                                474518138,
                                `StatsScreenKt$StatsScreen$2`(stateDelegate, 2),
                                composer,
                            ),
                            composer,
                            3072,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int

                if ((changed and 3) != 2 || !composer.getSkipping()) {
                    val timeFormat: SimpleDateFormat = CatchDetailScreenKt.timeFormat
                    val catch_: FishCatch? = (stateDelegate.value as CatchDetailUiState).catch_
                    // The title falls back to "Catch" whenever the species expression is null,
                    // including while no catch is loaded.
                    TextKt.Text__4IGK_g(
                        catch_?.getSpecies() ?: "Catch",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int

                if ((changed and 3) != 2 || !composer.getSkipping()) {
                    val timeFormat: SimpleDateFormat = TripDetailScreenKt.timeFormat
                    val location: FishingLocation? = (stateDelegate.value as TripDetailUiState).location
                    // The title falls back to "Trip" whenever the location name expression is
                    // null, including while no location is loaded.
                    TextKt.Text__4IGK_g(
                        location?.getName() ?: "Trip",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
