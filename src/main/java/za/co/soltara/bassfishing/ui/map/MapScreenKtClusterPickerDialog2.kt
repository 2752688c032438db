/*
 * Renders one small piece of dialog or screen content per instance: a text label or a text button
 * whose wording or click action comes from the single captured value. The composer and flag
 * arguments arrive untyped and are cast on entry. The captured value is cast to whatever type the
 * chosen branch expects, so pairing a classId with a value of another type fails with a
 * ClassCastException. Every branch first checks whether composition can be skipped. The two button
 * branches also cache their click handler in the composer's remembered slot, so recompositions
 * with the same captured object reuse one function instance.
 */
package za.co.soltara.bassfishing.ui.map

import android.app.Activity
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import coil.decode.`BitmapFactoryDecoder$$ExternalSyntheticLambda0`
import java.util.Locale
import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.data.entity.SubSpot
import za.co.soltara.bassfishing.data.prefs.UnitSystem
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailViewModel
import za.co.soltara.bassfishing.ui.catchdetail.`ComposableSingletons$CatchDetailScreenKt`
import za.co.soltara.bassfishing.ui.settings.`ComposableSingletons$SettingsScreenKt`
import za.co.soltara.bassfishing.ui.trips.WaterCandidate

/**
 * Composable content lambdas (titles, labels and buttons) that read one captured value.
 * [classId] selects the content and how [pins] is interpreted.
 */
class MapScreenKtClusterPickerDialog2(
    @JvmField val classId: Int,
    @JvmField val pins: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Compose calls this with the active composer and the changed flags; both casts are unchecked,
     * so anything other than a ComposerImpl and a Number throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        return when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // When the low two flag bits equal 2 and the composer reports skipping, the
                // previous output is kept: flags 2 with skipping true skips, while flags 0 or 3
                // always redraw; every branch repeats this check.
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The count is only the list size, so an empty list shows "0 catches at this
                    // spot" and three pins show "3 catches at this spot"; elements are never
                    // inspected.
                    TextKt.Text__4IGK_g(
                        (pins as List<*>).size.toString() + " catches at this spot", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070
                    )
                }
                Unit
            }
            1 -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The replace group brackets the remembered-slot read and write so they line
                    // up on every recomposition; end(false) closes it before the button is
                    // emitted.
                    impl.startReplaceGroup(1252281753)
                    val model = pins as CatchDetailViewModel
                    val changedInstance = impl.changedInstance(model)
                    var remembered = impl.rememberedValue()
                    // rememberedValue returns Composer.Empty on first composition; the bound
                    // reference to dismissPublicShare is rebuilt only then or when a different
                    // view model instance arrives, otherwise the stored one is reused.
                    if (changedInstance || remembered === Composer.Empty) {
                        val reference = model::dismissPublicShare
                        impl.updateRememberedValue(reference)
                        remembered = reference
                    }
                    impl.end(false)
                    // The label comes from a shared content lambda, and clicking calls
                    // dismissPublicShare on the captured view model.
                    CardKt.TextButton(
                        remembered as Function0<Unit>, null, false, null, null, null, null, null, null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_16, impl, 805306368, 510
                    )
                }
                Unit
            }
            2 -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // String.format uses the default locale with one decimal, so 12.34 gives "12.3
                    // km from home", or "12,3" where the locale uses a decimal comma; a non-Double
                    // value throws on the cast.
                    TextKt.Text__4IGK_g(
                        String.format("%.1f km from home", pins as Double), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070
                    )
                }
                Unit
            }
            3 -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Null means a sub-spot is being created: null shows "New sub-spot", and any
                    // non-null value shows "Edit sub-spot".
                    TextKt.Text__4IGK_g(
                        if ((pins as SubSpot?) != null) "Edit sub-spot" else "New sub-spot", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070
                    )
                }
                Unit
            }
            4 -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Same remember pattern as the share button, but keyed on the activity
                    // instance, so a new activity produces a new click action built around it.
                    impl.startReplaceGroup(-2098544010)
                    val activity = pins as Activity
                    val changedInstance = impl.changedInstance(activity)
                    var remembered = impl.rememberedValue()
                    if (changedInstance || remembered === Composer.Empty) {
                        remembered = `BitmapFactoryDecoder$$ExternalSyntheticLambda0`(7, activity)
                        impl.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function0<Unit>
                    impl.end(false)
                    CardKt.TextButton(
                        function, null, false, null, null, null, null, null, null,
                        `ComposableSingletons$SettingsScreenKt`.lambda_32, impl, 805306368, 510
                    )
                }
                Unit
            }
            5 -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Enum name shown capitalised, e.g. METRIC -> Metric
                    val label = (pins as UnitSystem).name
                        .lowercase(Locale.ROOT)
                        .replaceFirstChar { it.uppercase(Locale.ROOT) }
                    // The label was built with Locale.ROOT, so lowercasing and capitalising give
                    // the same result on every device language, unaffected by rules such as
                    // Turkish dotted and dotless i.
                    TextKt.Text__4IGK_g(
                        label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, impl, 0, 0, 131070
                    )
                }
                Unit
            }
            6 -> {
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Null means no trip exists yet and shows "Plan a trip"; an existing trip
                    // shows "Edit trip".
                    TextKt.Text__4IGK_g(
                        if ((pins as PlannedTripWithLocation?) != null) "Edit trip" else "Plan a trip", null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0,
                        131070
                    )
                }
                Unit
            }
            else -> {
                // Any classId outside 0 to 6 lands here and requires a WaterCandidate, whose
                // category label is shown as-is.
                val impl = composer as ComposerImpl
                if (((flags as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    TextKt.Text__4IGK_g(
                        (pins as WaterCandidate).category.label, null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070
                    )
                }
                Unit
            }
        }
    }
}
