/*
 * Converts each upstream value into at most one downstream value, using the conversion chosen by
 * classId when the collector is built. The conversions turn layout constraints and Compose sizes
 * into image sizes, unwrap DataStore states, build settings and session records from stored
 * preferences, and derive counts, a home-location report, amenity groupings and a trips state.
 * Each branch casts the incoming value to the type it expects, so a value of another type fails
 * with a ClassCastException. The secondary constructor ignores its service argument and always
 * picks the preferences-to-settings branch.
 */
package coil.compose

import androidx.compose.ui.geometry.Size as ComposeSize
import androidx.compose.ui.unit.Constraints
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.MutablePreferences
import coil.request.RequestService
import coil.size.Dimension
import coil.size.Size
import coil.util._FileSystems
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import za.co.soltara.bassfishing.data.entity.LocationAmenity
import za.co.soltara.bassfishing.data.prefs.CatchShareDefault
import za.co.soltara.bassfishing.data.prefs.UnitSystem
import za.co.soltara.bassfishing.data.prefs.UserPreferences
import za.co.soltara.bassfishing.data.prefs.UserPrefs
import za.co.soltara.bassfishing.relay.RelaySession
import za.co.soltara.bassfishing.relay.RelaySessionState
import za.co.soltara.bassfishing.ui.home.HomeViewModel
import za.co.soltara.bassfishing.ui.trips.TripsListUiState

/**
 * A [FlowCollector] that maps each upstream value before passing it to [downstream].
 *
 * [classId] selects which mapping is applied.
 */
class `ConstraintsSizeResolver$size$$inlined$mapNotNull$1$2`(
	downstream: FlowCollector<Any?>,
	classId: Int
) : FlowCollector<Any?> {

	/**
	 * Codes 0 to 9 each select a branch in emit, and any other value falls to the trips-list
	 * branch.
	 */
	@JvmField
	val classId: Int = classId

	@JvmField
	val downstream: FlowCollector<Any?> = downstream

	/** Maps [MutablePreferences] to [UserPrefs]. */
	constructor(downstream: FlowCollector<Any?>, service: RequestService) : this(downstream, 3)

	/**
	 * Forwarding goes through the suspending downstream.emit, so upstream order is kept and one
	 * value is finished before the next is taken.
	 */
	override suspend fun emit(value: Any?) {
		when (classId) {
			0 -> {
				// Layout constraints to an image size; zero constraints give no size.
				val constraints = value as Constraints
				val size = when {
					// Zero constraints have a max width or height of 0. Otherwise, for example, a
					// bounded maxWidth of 300 with an unbounded height gives Size(300, Undefined).
					constraints.isZero -> null
					else -> Size(
						width = if (constraints.hasBoundedWidth) {
							Dimension(constraints.maxWidth)
						} else {
							Dimension.Undefined
						},
						height = if (constraints.hasBoundedHeight) {
							Dimension(constraints.maxHeight)
						} else {
							Dimension.Undefined
						}
					)
				}
				// Dropping null keeps this branch from ever sending null downstream.
				if (size != null) downstream.emit(size)
			}
			1 -> {
				// DataStore state to its data.
				when (val state = value as State<*>) {
					is ReadException<*> -> throw state.readException
					is Data<*> -> downstream.emit(state.value)
					is Final<*>, is UnInitialized -> throw IllegalStateException(
						"This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
					)
					else -> throw NoWhenBranchMatchedException()
				}
			}
			2 -> {
				// Compose size to an image size; sizes below half a pixel give no size.
				val composeSize = value as ComposeSize
				val size = when {
					// This check must come first. Unspecified has NaN components, which fail both
					// the half-pixel test and isFinite, so without it the result would be
					// Undefined by Undefined instead of ORIGINAL.
					composeSize == ComposeSize.Unspecified -> Size.ORIGINAL
					// For example, a 0.4 by 100 size is dropped, while 99.5 by 20 rounds to 100 by
					// 20.
					composeSize.width < 0.5f || composeSize.height < 0.5f -> null
					else -> Size(
						width = if (composeSize.width.isFinite()) {
							Dimension(composeSize.width.roundToInt())
						} else {
							Dimension.Undefined
						},
						height = if (composeSize.height.isFinite()) {
							Dimension(composeSize.height.roundToInt())
						} else {
							Dimension.Undefined
						}
					)
				}
				if (size != null) downstream.emit(size)
			}
			3 -> {
				val prefs = value as MutablePreferences
				// A missing or unrecognised enum name falls back to METRIC instead of throwing,
				// because runCatching absorbs the failure from valueOf.
				val units = prefs[UserPreferences.Keys.UNITS]?.let { name ->
					runCatching { UnitSystem.valueOf(name) }.getOrNull()
				} ?: UnitSystem.METRIC
				// Only the exact text "true" or "false" is parsed. Anything else, or a missing
				// key, gives true.
				val weather = prefs[UserPreferences.Keys.WEATHER]?.toBooleanStrictOrNull() ?: true
				val catchShareDefault = prefs[UserPreferences.Keys.CATCH_SHARE_DEFAULT]?.let { name ->
					runCatching { CatchShareDefault.valueOf(name) }.getOrNull()
				} ?: CatchShareDefault.DONT_SHARE
				// Home coordinates and label stay nullable, while the connection fields get
				// defaults when unset.
				downstream.emit(
					UserPrefs(
						units,
						weather,
						prefs[UserPreferences.Keys.HOME_LAT],
						prefs[UserPreferences.Keys.HOME_LON],
						prefs[UserPreferences.Keys.HOME_LABEL],
						prefs[UserPreferences.Keys.SMB_HOST] ?: "192.168.30.10",
						prefs[UserPreferences.Keys.SMB_SHARE] ?: "documents",
						prefs[UserPreferences.Keys.SMB_SUBPATH] ?: "bassfishing",
						prefs[UserPreferences.Keys.SMB_USERNAME] ?: "",
						prefs[UserPreferences.Keys.SMB_PASSWORD] ?: "",
						catchShareDefault
					)
				)
			}
			4 -> {
				val prefs = value as MutablePreferences
				// Unset fields pass through as null, except crash reporting, which defaults to
				// false.
				downstream.emit(
					RelaySessionState(
						prefs[RelaySession.Keys.TOKEN],
						prefs[RelaySession.Keys.HANDLE],
						prefs[RelaySession.Keys.API_BASE_URL] ?: "https://relay.example/api/v1",
						prefs[RelaySession.Keys.CONSENT_AT],
						prefs[RelaySession.Keys.CONSENT_POLICY],
						prefs[RelaySession.Keys.CRASH_REPORTS] ?: false
					)
				)
			}
			// Emits only the element count.
			5 -> downstream.emit((value as List<*>).size)
			6 -> {
				// Solunar report for the home location, or a flag that no home location is set.
				val prefs = value as UserPrefs
				val latitude = prefs.homeLatitude
				val longitude = prefs.homeLongitude
				val pair = if (latitude != null && longitude != null) {
					// The time is read on every emit, so each upstream value gets a report for the
					// current moment.
					val now = ZonedDateTime.now(ZoneId.systemDefault())
					Pair(_FileSystems.compute(latitude, longitude, now), false)
				} else {
					Pair(null, true)
				}
				downstream.emit(pair)
			}
			// A null context is forwarded as null instead of being dropped.
			7 -> downstream.emit((value as HomeViewModel.HomeContext?)?.biteRating)
			8, 9 -> {
				// Sorted amenities per location id.
				@Suppress("UNCHECKED_CAST")
				val amenities = value as List<LocationAmenity>
				// Locations keep the order of their first appearance, and each location's
				// amenities are sorted.
				downstream.emit(
					amenities
						.groupBy({ it.locationId }, { it.amenity })
						.mapValues { it.value.sorted() }
				)
			}
			else -> downstream.emit(TripsListUiState(value as List<*>))
		}
	}
}
