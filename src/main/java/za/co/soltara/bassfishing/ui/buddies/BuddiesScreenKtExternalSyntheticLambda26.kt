/*
 * Sets one captured state value, with classId choosing what is written. Ids 2, 13, 14 and 15 write
 * true. Ids 5, 6 and 7 write the numbers 0, 1 and 2. Ids 11, 16 and 28 write null. For ids 12, 17
 * and 18, a boolean is handed to CatchDetailScreenKt.`CatchDetailScreen$lambda$26` together with
 * the state. Every other id, including any id above 28, writes false. Because the state is typed
 * Any?, each reader must expect the type its id writes.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.runtime.MutableState

import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailScreenKt

/** Writes a fixed value, chosen by [classId], into the captured [state]. */
class BuddiesScreenKtExternalSyntheticLambda26(
    val state: MutableState<Any?>,
    val classId: Int,
) : Function0<Any?> {

    /**
     * Each branch performs exactly one write and returns Unit. Writing to a Compose MutableState
     * lets composables that read it see the new value on their next recomposition.
     */
    override fun invoke(): Any? {
        val unit = Unit
        val state = this.state
        when (classId) {
            0 -> {
                state.value = false
                return unit
            }
            1 -> {
                state.value = false
                return unit
            }
            2 -> {
                BuddiesScreenKt.timeFormatter
                state.value = true
                return unit
            }
            3 -> {
                BuddiesScreenKt.timeFormatter
                state.value = false
                return unit
            }
            4 -> {
                BuddiesScreenKt.timeFormatter
                state.value = false
                return unit
            }
            5 -> {
                BuddiesScreenKt.timeFormatter
                // Ids 5, 6 and 7 store Int values rather than booleans; for example, classId 6
                // stores 1.
                state.value = 0
                return unit
            }
            6 -> {
                BuddiesScreenKt.timeFormatter
                state.value = 1
                return unit
            }
            7 -> {
                BuddiesScreenKt.timeFormatter
                state.value = 2
                return unit
            }
            8 -> {
                state.value = false
                return unit
            }
            9 -> {
                state.value = false
                return unit
            }
            10 -> {
                state.value = false
                return unit
            }
            11 -> {
                // Null here clears the state, unlike the false written by the neighbouring ids.
                state.value = null
                return unit
            }
            12 -> {
                // The write happens inside CatchDetailScreenKt.`CatchDetailScreen$lambda$26`, so
                // that function decides what lands in the state for ids 12, 17 and 18. Those ids
                // pass it false, false and true respectively.
                CatchDetailScreenKt.`CatchDetailScreen$lambda$26`(state, false)
                return unit
            }
            13 -> {
                CatchDetailScreenKt.timeFormat
                state.value = true
                return unit
            }
            14 -> {
                CatchDetailScreenKt.timeFormat
                state.value = true
                return unit
            }
            15 -> {
                CatchDetailScreenKt.timeFormat
                state.value = true
                return unit
            }
            16 -> {
                CatchDetailScreenKt.timeFormat
                state.value = null
                return unit
            }
            17 -> {
                CatchDetailScreenKt.`CatchDetailScreen$lambda$26`(state, false)
                return unit
            }
            18 -> {
                CatchDetailScreenKt.`CatchDetailScreen$lambda$26`(state, true)
                return unit
            }
            19 -> {
                CatchDetailScreenKt.timeFormat
                state.value = false
                return unit
            }
            20 -> {
                CatchDetailScreenKt.timeFormat
                state.value = false
                return unit
            }
            21 -> {
                state.value = false
                return unit
            }
            22 -> {
                state.value = false
                return unit
            }
            23 -> {
                state.value = false
                return unit
            }
            24 -> {
                state.value = false
                return unit
            }
            25 -> {
                state.value = false
                return unit
            }
            26 -> {
                state.value = false
                return unit
            }
            27 -> {
                state.value = false
                return unit
            }
            28 -> {
                state.value = null
                return unit
            }
            else -> {
                // Any classId without its own branch, negative ones included, writes false.
                state.value = false
                return unit
            }
        }
    }
}
