package za.co.soltara.bassfishing.ui.trip

import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the "angling_mode" picklist values and emits them into the collector.
 */
internal suspend fun <T> FlowCollector<T>.emitAnglingModeValues(
    model: StartTripViewModel,
) {
    // T must match the valuesFor result type; the cast is unchecked.
    emit(
        model.db.picklistEntryDao().valuesFor("angling_mode") as T,
    )
}
