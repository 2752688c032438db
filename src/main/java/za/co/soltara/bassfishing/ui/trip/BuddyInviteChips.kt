/*
 * Draws the chips of a buddy invite row: for each buddy in [buddies] it emits one filter chip,
 * marked selected when that buddy's id is in [selected], labelled through BuddyRowLabel and
 * clicked through a remembered BuddyInviteToggle that hands the id to [onToggle]. The row scope,
 * the composer and the change flags arrive as the three arguments, in that order. The two variant
 * branches run the same steps and differ only in their group keys and in the variant numbers
 * passed to BuddyRowLabel and BuddyInviteToggle.
 */
package za.co.soltara.bassfishing.ui.trip

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ChipKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt

import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.ui.buddies.BuddyRowLabel

/**
 * Content of the buddy invite flow row: one filter chip per buddy, selected when the
 * buddy's id is in [selected].
 */
class BuddyInviteChips(
    val buddies: List<*>,
    val selected: Set<Any?>,
    val onToggle: Function1<Any?, Any?>,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                o as FlowRowScope
                val impl = o1 as ComposerImpl
                val intValue = (o2 as Number).toInt()
                // With flags of 16, 16 and 0x11 is 16, so the whole row is skipped if the composer
                // is skipping; with 17 the result is 17 and the chips are drawn again.
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // An empty buddy list draws no chips, and each element must be a BuddyProfile
                    // or the cast throws.
                    for (item in buddies) {
                        val profile = item as BuddyProfile
                        val l = profile.id
                        val contains = selected.contains(l)
                        impl.startReplaceGroup(-960355520)
                        val function = onToggle
                        // The click handler is rebuilt only when onToggle or this profile differs
                        // from the last composition, or when the slot still holds Empty on first
                        // composition; otherwise the stored handler is reused.
                        val z = impl.changed(function) or impl.changed(profile)
                        var o3 = impl.rememberedValue()
                        if (z || o3 == Composer.Companion.Empty) {
                            o3 = BuddyInviteToggle(function, profile, 0)
                            impl.updateRememberedValue(o3)
                        }
                        val function1 = o3 as Function0<*>
                        impl.end(false)
                        ChipKt.FilterChip(contains, function1, ThreadMap_jvmKt.rememberComposableLambda(76423354, BuddyRowLabel(profile, 2), impl), null, false, null, null, null, null, null, null, null, impl, 384, 0)
                    }
                }
                return Unit
            }
            else -> {
                o as FlowRowScope
                val impl = o1 as ComposerImpl
                val intValue = (o2 as Number).toInt()
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    for (item in buddies) {
                        val profile = item as BuddyProfile
                        val l = profile.id
                        val contains = selected.contains(l)
                        impl.startReplaceGroup(-623938716)
                        val function = onToggle
                        val z = impl.changed(function) or impl.changed(profile)
                        var o3 = impl.rememberedValue()
                        if (z || o3 == Composer.Companion.Empty) {
                            o3 = BuddyInviteToggle(function, profile, 1)
                            impl.updateRememberedValue(o3)
                        }
                        val function1 = o3 as Function0<*>
                        impl.end(false)
                        ChipKt.FilterChip(contains, function1, ThreadMap_jvmKt.rememberComposableLambda(-1805275462, BuddyRowLabel(profile, 3), impl), null, false, null, null, null, null, null, null, null, impl, 384, 0)
                    }
                }
                return Unit
            }
        }
    }
}
