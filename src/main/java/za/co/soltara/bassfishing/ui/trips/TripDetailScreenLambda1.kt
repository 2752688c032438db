/*
 * Calls one of two label composables with the captured text: classId 0 chooses RsvpBadge and any
 * other value chooses SectionLabel. The saved flags are passed with bit 0 set, so flags 6 arrive
 * as 7.
 */
package za.co.soltara.bassfishing.ui.trips

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import coil.util._FileSystems

/* synthetic lambda */
class TripDetailScreenLambda1(private val label: String, private val flags: Int, private val classId: Int) :
    (ComposerImpl, Int) -> Unit {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (this.classId) {
            0 -> RsvpBadge(AnchoredGroupPath.updateChangedFlags(this.flags or 1), composer, label)
            else -> _FileSystems.SectionLabel(AnchoredGroupPath.updateChangedFlags(this.flags or 1), composer, label)
        }
    }
}
