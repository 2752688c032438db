/*
 * Restarts a list-driven composable, either ClusterPickerDialog or SubSpotsSection, with the list,
 * action and callback captured at creation. The flags passed to invoke are ignored; the captured
 * changed value, with its lowest bit set, is handed on instead.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import kotlin.collections.MapsKt__MapsKt
import kotlin.io.CloseableKt

/**
 * Recompose lambda for composables that take a list, an action and a callback.
 * [classId] selects which composable is restarted.
 */
class MapScreenKtExternalSyntheticLambda1(
    @JvmField val items: List<*>,
    @JvmField val action: Function0<Unit>,
    @JvmField val callback: Function1<Any?, Unit>,
    @JvmField val changed: Int,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, flags: Any?): Any? {
        val impl = composer as ComposerImpl
        return when (classId) {
            0 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                CloseableKt.ClusterPickerDialog(items, action, callback, impl, updateChangedFlags)
                Unit
            }
            else -> {
                // Every classId other than 0 restarts SubSpotsSection; the list is passed on as
                // List<*> without any check of its elements.
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(changed or 1)
                MapsKt__MapsKt.SubSpotsSection(items, action, callback, impl, updateChangedFlags)
                Unit
            }
        }
    }
}
