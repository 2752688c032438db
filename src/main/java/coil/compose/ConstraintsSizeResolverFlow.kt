package coil.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps each value of [upstream] with the mapping selected by [classId].
 */
class `ConstraintsSizeResolver$size$$inlined$mapNotNull$1`(
	upstream: Flow<Any?>,
	classId: Int
) : Flow<Any?> {

	@JvmField
	val classId: Int = classId

	@JvmField
	val upstream: Flow<Any?> = upstream

	override suspend fun collect(collector: FlowCollector<Any?>) {
		// Mapping used by the collector for this flow.
		val collectorId = when (classId) {
			0 -> 0
			1 -> 2
			2 -> 4
			3 -> 5
			4 -> 6
			5 -> 7
			6 -> 8
			7 -> 9
			else -> 10
		}
		upstream.collect(`ConstraintsSizeResolver$size$$inlined$mapNotNull$1$2`(collector, collectorId))
	}
}
