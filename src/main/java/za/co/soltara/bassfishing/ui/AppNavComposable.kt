/*
 * Renders the screen for one navigation destination and builds the navigation callbacks it needs.
 * NavRouteHandler registers each route with an AppNavComposable that carries a fixed classId, and
 * Navigation calls invoke with the back stack entry whenever that destination composes. Every
 * callback is cached the same way: open a replace group, check whether nav changed, read the
 * cached slot, write a new value only when the cache is stale, then close the group. Callbacks
 * that take an id hand off to NavRouteHandler or NavigateToTripReport to build the route string,
 * and back or done callbacks pop the back stack.
 */
package za.co.soltara.bassfishing.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import za.co.soltara.bassfishing.ui.buddies.BuddiesScreen
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailScreen
import za.co.soltara.bassfishing.ui.home.HomeScreen
import za.co.soltara.bassfishing.ui.tackle.TackleScreen
import za.co.soltara.bassfishing.ui.trip.StartTripScreen
import za.co.soltara.bassfishing.ui.trips.TripDetailScreen
import za.co.soltara.bassfishing.ui.trips.TripReportScreen
import za.co.soltara.bassfishing.ui.trips.TripsScreen

/**
 * Content of one navigation destination; classId selects which screen is shown.
 */
class AppNavComposable(
    private val nav: NavHostController,
    private val classId: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Called by Navigation on each composition of the destination; scope and changed are not read.
     * The composer passed in must be the one running this composition, because every group and
     * remembered value below is recorded in it.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The ids match the ones NavRouteHandler gives each route, for example 3 for trips and 6
        // for catch/{catchId}. start_trip is registered with 14, which has no branch of its own,
        // so it lands in else.
        when (classId) {
            // Home destination: twelve callbacks, ten to fixed routes and two taking an id, each
            // cached in its own replace group in the same order on every composition, so the slots
            // line up from one pass to the next.
            0 -> {
                // Each startReplaceGroup must be closed by endReplaceGroup before the next group
                // opens. The integer key marks this call site so that the slot read below matches
                // the value stored here on the previous composition.
                composer.startReplaceGroup(480100418)
                // changedInstance compares nav by identity with the value it stored last time and
                // then stores the new one. It returns true when a different controller arrives, in
                // which case the cached lambda would still point at the old controller.
                val invalid1 = composer.changedInstance(nav)
                var rememberedValue1 = composer.rememberedValue()
                // rememberedValue returns Composer.Empty on the first composition, before anything
                // is stored in this slot. The lambda is therefore built then and after any change
                // of nav; on every other pass the same instance is reused.
                if (invalid1 || rememberedValue1 == Composer.Empty) {
                    rememberedValue1 = { nav.navigate("start_trip") }
                    composer.updateRememberedValue(rememberedValue1)
                }
                // The cast is unchecked, but the slot only holds what this group stored on an
                // earlier or the current pass.
                val onStartTrip = rememberedValue1 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480102548)
                val invalid2 = composer.changedInstance(nav)
                var rememberedValue2 = composer.rememberedValue()
                if (invalid2 || rememberedValue2 == Composer.Empty) {
                    // NavRouteHandler with id 2 builds "catch_entry/" plus the id, so the Long
                    // that HomeScreen passes is a trip id; for example, 7 opens catch_entry/7.
                    rememberedValue2 = NavRouteHandler(nav, classId = 2)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val onCatchEntry = rememberedValue2 as (Long) -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480105344)
                val invalid3 = composer.changedInstance(nav)
                var rememberedValue3 = composer.rememberedValue()
                if (invalid3 || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = { nav.navigate("settings") }
                    composer.updateRememberedValue(rememberedValue3)
                }
                val onSettings = rememberedValue3 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480107553)
                val invalid4 = composer.changedInstance(nav)
                var rememberedValue4 = composer.rememberedValue()
                if (invalid4 || rememberedValue4 == Composer.Empty) {
                    rememberedValue4 = { nav.navigate("locations") }
                    composer.updateRememberedValue(rememberedValue4)
                }
                val onLocations = rememberedValue4 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480109694)
                val invalid5 = composer.changedInstance(nav)
                var rememberedValue5 = composer.rememberedValue()
                if (invalid5 || rememberedValue5 == Composer.Empty) {
                    rememberedValue5 = { nav.navigate("tackle") }
                    composer.updateRememberedValue(rememberedValue5)
                }
                val onTackle = rememberedValue5 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480111775)
                val invalid6 = composer.changedInstance(nav)
                var rememberedValue6 = composer.rememberedValue()
                if (invalid6 || rememberedValue6 == Composer.Empty) {
                    rememberedValue6 = { nav.navigate("buddies") }
                    composer.updateRememberedValue(rememberedValue6)
                }
                val onBuddies = rememberedValue6 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480114053)
                val invalid7 = composer.changedInstance(nav)
                var rememberedValue7 = composer.rememberedValue()
                if (invalid7 || rememberedValue7 == Composer.Empty) {
                    rememberedValue7 = { nav.navigate("shopping_list") }
                    composer.updateRememberedValue(rememberedValue7)
                }
                val onShoppingList = rememberedValue7 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480116285)
                val invalid8 = composer.changedInstance(nav)
                var rememberedValue8 = composer.rememberedValue()
                if (invalid8 || rememberedValue8 == Composer.Empty) {
                    rememberedValue8 = { nav.navigate("trips") }
                    composer.updateRememberedValue(rememberedValue8)
                }
                val onTrips = rememberedValue8 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480118269)
                val invalid9 = composer.changedInstance(nav)
                var rememberedValue9 = composer.rememberedValue()
                if (invalid9 || rememberedValue9 == Composer.Empty) {
                    rememberedValue9 = { nav.navigate("stats") }
                    composer.updateRememberedValue(rememberedValue9)
                }
                val onStats = rememberedValue9 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480120187)
                val invalid10 = composer.changedInstance(nav)
                var rememberedValue10 = composer.rememberedValue()
                if (invalid10 || rememberedValue10 == Composer.Empty) {
                    rememberedValue10 = { nav.navigate("map") }
                    composer.updateRememberedValue(rememberedValue10)
                }
                val onMap = rememberedValue10 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480122142)
                val invalid11 = composer.changedInstance(nav)
                var rememberedValue11 = composer.rememberedValue()
                if (invalid11 || rememberedValue11 == Composer.Empty) {
                    rememberedValue11 = { nav.navigate("manual") }
                    composer.updateRememberedValue(rememberedValue11)
                }
                val onManual = rememberedValue11 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480124340)
                val invalid12 = composer.changedInstance(nav)
                var rememberedValue12 = composer.rememberedValue()
                if (invalid12 || rememberedValue12 == Composer.Empty) {
                    // NavRouteHandler with id 1 builds "trip_report/" plus the id, so
                    // onNavigateToTripRecap(12) opens trip_report/12.
                    rememberedValue12 = NavRouteHandler(nav, classId = 1)
                    composer.updateRememberedValue(rememberedValue12)
                }
                val onTripReport = rememberedValue12 as (Long) -> Unit
                composer.endReplaceGroup()
                // All change flags are 0, so HomeScreen gets no hint that its arguments are
                // unchanged and compares them itself. Because the remembered lambdas above keep
                // the same instances, those comparisons find them equal on recomposition.
                HomeScreen(
                    onNavigateToStartTrip = onStartTrip,
                    onNavigateToCatchEntry = onCatchEntry,
                    onNavigateToSettings = onSettings,
                    onNavigateToLocations = onLocations,
                    onNavigateToTackle = onTackle,
                    onNavigateToBuddies = onBuddies,
                    onNavigateToShoppingList = onShoppingList,
                    onNavigateToTrip = onTrips,
                    onNavigateToStats = onStats,
                    onNavigateToMap = onMap,
                    onNavigateToManual = onManual,
                    onNavigateToTripRecap = onTripReport,
                    modifier = null,
                    composer = composer,
                    changed = 0,
                    changed1 = 0,
                )
            }
            // Catch entry form for catch_entry/{tripId}.
            1 -> {
                val arguments = entry.arguments
                // With no arguments nothing is composed for this destination. The return comes
                // before any group is opened, so no group is left unclosed.
                if (arguments == null) return
                // The route declares tripId as LongType, so Navigation has already parsed the path
                // segment: catch_entry/7 yields 7. Bundle.getLong returns 0 when the key is
                // absent.
                val tripId = arguments.getLong("tripId")
                composer.startReplaceGroup(480166773)
                val invalid13 = composer.changedInstance(nav)
                var rememberedValue13 = composer.rememberedValue()
                if (invalid13 || rememberedValue13 == Composer.Empty) {
                    // popBackStack returns a Boolean; the trailing Unit makes the lambda fit () ->
                    // Unit.
                    rememberedValue13 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue13)
                }
                val onBack = rememberedValue13 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480168373)
                val invalid14 = composer.changedInstance(nav)
                var rememberedValue14 = composer.rememberedValue()
                if (invalid14 || rememberedValue14 == Composer.Empty) {
                    // Saving pops back just as onBack does, but through its own group and lambda,
                    // so both slots keep the positions read on the next composition.
                    rememberedValue14 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue14)
                }
                composer.endReplaceGroup()
                CatchEntryScreen(
                    tripId = tripId,
                    onBack = onBack,
                    onSaved = rememberedValue14 as () -> Unit,
                    composer = composer,
                    changed = 0,
                )
            }
            // Shopping list: its only callback pops the back stack.
            2 -> {
                composer.startReplaceGroup(480172181)
                val invalid15 = composer.changedInstance(nav)
                var rememberedValue15 = composer.rememberedValue()
                if (invalid15 || rememberedValue15 == Composer.Empty) {
                    rememberedValue15 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue15)
                }
                composer.endReplaceGroup()
                // Parameters are passed by position: the back callback, the composer and a change
                // flag of 0.
                ShoppingListScreen(rememberedValue15 as () -> Unit, composer, 0)
            }
            // Trip list: a back callback and a callback that opens one trip.
            3 -> {
                composer.startReplaceGroup(480175733)
                val invalid16 = composer.changedInstance(nav)
                var rememberedValue16 = composer.rememberedValue()
                if (invalid16 || rememberedValue16 == Composer.Empty) {
                    rememberedValue16 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue16)
                }
                val onBack = rememberedValue16 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480177452)
                val invalid17 = composer.changedInstance(nav)
                var rememberedValue17 = composer.rememberedValue()
                if (invalid17 || rememberedValue17 == Composer.Empty) {
                    // NavRouteHandler with id 3 builds "trip/" plus the id, so onOpenTrip(5) opens
                    // trip/5, which is drawn by branch 4.
                    rememberedValue17 = NavRouteHandler(nav, classId = 3)
                    composer.updateRememberedValue(rememberedValue17)
                }
                val onOpenTrip = rememberedValue17 as (Long) -> Unit
                composer.endReplaceGroup()
                TripsScreen(
                    onBack = onBack,
                    onOpenTrip = onOpenTrip,
                    composer = composer,
                    changed = 0,
                )
            }
            // Trip detail for trip/{tripId}. It needs four callbacks, one of which depends on the
            // trip id as well as on nav.
            4 -> {
                val arguments1 = entry.arguments
                // As in the other argument routes, returning before any group opens leaves the
                // composer balanced.
                if (arguments1 == null) return
                val tripId1 = arguments1.getLong("tripId")
                composer.startReplaceGroup(480190357)
                val invalid18 = composer.changedInstance(nav)
                var rememberedValue18 = composer.rememberedValue()
                if (invalid18 || rememberedValue18 == Composer.Empty) {
                    rememberedValue18 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue18)
                }
                val onBack = rememberedValue18 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480192109)
                val invalid19 = composer.changedInstance(nav)
                var rememberedValue19 = composer.rememberedValue()
                if (invalid19 || rememberedValue19 == Composer.Empty) {
                    // Id 4 builds catch/ plus an id and id 5 builds catch_entry/ plus an id. Both
                    // values are cast only at the call below, after their groups are closed.
                    rememberedValue19 = NavRouteHandler(nav, classId = 4)
                    composer.updateRememberedValue(rememberedValue19)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(480194572)
                val invalid20 = composer.changedInstance(nav)
                var rememberedValue20 = composer.rememberedValue()
                if (invalid20 || rememberedValue20 == Composer.Empty) {
                    rememberedValue20 = NavRouteHandler(nav, classId = 5)
                    composer.updateRememberedValue(rememberedValue20)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(480197066)
                // `or` evaluates both checks on every pass, so changedInstance and changed each
                // record their value in the composition. The trip id is checked too because the
                // callback captures it; if only nav were checked, a new trip id would keep the old
                // callback.
                val invalid21 = composer.changedInstance(nav) or composer.changed(tripId1)
                var rememberedValue21 = composer.rememberedValue()
                if (invalid21 || rememberedValue21 == Composer.Empty) {
                    // With tripId 5 this callback always opens trip_report/5, whichever screen
                    // calls it.
                    rememberedValue21 = NavigateToTripReport(nav, tripId1)
                    composer.updateRememberedValue(rememberedValue21)
                }
                val onOpenReport = rememberedValue21 as () -> Unit
                composer.endReplaceGroup()
                // onOpenCatchEntry gets the id-5 handler (catch_entry) and onOpenCatch the id-4
                // handler (catch/). Swapping them would send a catch id to the entry form and a
                // trip id to the catch detail.
                TripDetailScreen(
                    tripId = tripId1,
                    onBack = onBack,
                    onOpenCatchEntry = rememberedValue20 as (Long) -> Unit,
                    onOpenCatch = rememberedValue19 as (Long) -> Unit,
                    onOpenReport = onOpenReport,
                    composer = composer,
                    changed = 0,
                )
            }
            // Trip report for trip_report/{tripId}. It has only a back callback, and the trip id
            // is passed straight to the screen.
            5 -> {
                val arguments2 = entry.arguments
                if (arguments2 == null) return
                // trip_report/12 yields 12 here; a missing key gives 0.
                val tripId2 = arguments2.getLong("tripId")
                composer.startReplaceGroup(480208853)
                val invalid22 = composer.changedInstance(nav)
                var rememberedValue22 = composer.rememberedValue()
                if (invalid22 || rememberedValue22 == Composer.Empty) {
                    rememberedValue22 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue22)
                }
                composer.endReplaceGroup()
                TripReportScreen(
                    tripId = tripId2,
                    onBack = rememberedValue22 as () -> Unit,
                    composer = composer,
                    changed = 0,
                )
            }
            // Catch detail for catch/{catchId}. The argument key is catchId, not tripId, matching
            // the route NavRouteHandler registers.
            6 -> {
                val arguments3 = entry.arguments
                if (arguments3 == null) return
                val catchId = arguments3.getLong("catchId")
                composer.startReplaceGroup(480220821)
                val invalid23 = composer.changedInstance(nav)
                var rememberedValue23 = composer.rememberedValue()
                if (invalid23 || rememberedValue23 == Composer.Empty) {
                    rememberedValue23 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue23)
                }
                val onBack = rememberedValue23 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480222485)
                val invalid24 = composer.changedInstance(nav)
                var rememberedValue24 = composer.rememberedValue()
                if (invalid24 || rememberedValue24 == Composer.Empty) {
                    // After a delete the screen pops back the same way as onBack, through a
                    // separate cached lambda.
                    rememberedValue24 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue24)
                }
                composer.endReplaceGroup()
                CatchDetailScreen(
                    catchId = catchId,
                    onBack = onBack,
                    onDeleted = rememberedValue24 as () -> Unit,
                    composer = composer,
                    changed = 0,
                )
            }
            // Stats: its only callback pops the back stack.
            7 -> {
                composer.startReplaceGroup(480128629)
                val invalid25 = composer.changedInstance(nav)
                var rememberedValue25 = composer.rememberedValue()
                if (invalid25 || rememberedValue25 == Composer.Empty) {
                    rememberedValue25 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue25)
                }
                composer.endReplaceGroup()
                StatsScreen(rememberedValue25 as () -> Unit, composer, 0)
            }
            // Map: a back callback and a callback that opens a catch by id.
            8 -> {
                composer.startReplaceGroup(480132053)
                val invalid26 = composer.changedInstance(nav)
                var rememberedValue26 = composer.rememberedValue()
                if (invalid26 || rememberedValue26 == Composer.Empty) {
                    rememberedValue26 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue26)
                }
                val onBack = rememberedValue26 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480133805)
                val invalid27 = composer.changedInstance(nav)
                var rememberedValue27 = composer.rememberedValue()
                if (invalid27 || rememberedValue27 == Composer.Empty) {
                    // NavRouteHandler with id 6 falls to its else branch and builds catch/ plus
                    // the id, so onOpenCatch(9) opens catch/9.
                    rememberedValue27 = NavRouteHandler(nav, classId = 6)
                    composer.updateRememberedValue(rememberedValue27)
                }
                composer.endReplaceGroup()
                MapScreen(
                    onBack = onBack,
                    onOpenCatch = rememberedValue27 as (Long) -> Unit,
                    composer = composer,
                    changed = 0,
                )
            }
            // Manual: its only callback pops the back stack.
            9 -> {
                composer.startReplaceGroup(480137941)
                val invalid28 = composer.changedInstance(nav)
                var rememberedValue28 = composer.rememberedValue()
                if (invalid28 || rememberedValue28 == Composer.Empty) {
                    rememberedValue28 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue28)
                }
                composer.endReplaceGroup()
                ManualScreen(rememberedValue28 as () -> Unit, composer, 0)
            }
            // Settings: its only callback pops the back stack.
            10 -> {
                composer.startReplaceGroup(480140757)
                val invalid29 = composer.changedInstance(nav)
                var rememberedValue29 = composer.rememberedValue()
                if (invalid29 || rememberedValue29 == Composer.Empty) {
                    rememberedValue29 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue29)
                }
                composer.endReplaceGroup()
                SettingsScreen(rememberedValue29 as () -> Unit, composer, 0)
            }
            // Locations: its only callback pops the back stack.
            11 -> {
                composer.startReplaceGroup(480143637)
                val invalid30 = composer.changedInstance(nav)
                var rememberedValue30 = composer.rememberedValue()
                if (invalid30 || rememberedValue30 == Composer.Empty) {
                    rememberedValue30 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue30)
                }
                composer.endReplaceGroup()
                LocationsScreen(rememberedValue30 as () -> Unit, composer, 0)
            }
            // Tackle: its only callback pops the back stack.
            12 -> {
                composer.startReplaceGroup(480146325)
                val invalid31 = composer.changedInstance(nav)
                var rememberedValue31 = composer.rememberedValue()
                if (invalid31 || rememberedValue31 == Composer.Empty) {
                    rememberedValue31 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue31)
                }
                composer.endReplaceGroup()
                TackleScreen(rememberedValue31 as () -> Unit, composer, 0)
            }
            // Buddies: its only callback pops the back stack.
            13 -> {
                composer.startReplaceGroup(480149077)
                val invalid32 = composer.changedInstance(nav)
                var rememberedValue32 = composer.rememberedValue()
                if (invalid32 || rememberedValue32 == Composer.Empty) {
                    rememberedValue32 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue32)
                }
                val onBack = rememberedValue32 as () -> Unit
                composer.endReplaceGroup()
                BuddiesScreen(onBack, composer, 0)
            }
            else -> {
                // Reached by start_trip's id 14 and by any other id not matched above. Both
                // callbacks pop the back stack, so the screen returns to the previous destination
                // either way.
                composer.startReplaceGroup(480152917)
                val invalid33 = composer.changedInstance(nav)
                var rememberedValue33 = composer.rememberedValue()
                if (invalid33 || rememberedValue33 == Composer.Empty) {
                    rememberedValue33 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue33)
                }
                val onBack = rememberedValue33 as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(480154581)
                val invalid34 = composer.changedInstance(nav)
                var rememberedValue34 = composer.rememberedValue()
                if (invalid34 || rememberedValue34 == Composer.Empty) {
                    rememberedValue34 = { nav.popBackStack(); Unit }
                    composer.updateRememberedValue(rememberedValue34)
                }
                composer.endReplaceGroup()
                // onTripStarted pops back rather than navigating to a trip route, so it returns to
                // whatever screen opened start_trip.
                StartTripScreen(
                    onBack = onBack,
                    onTripStarted = rememberedValue34 as () -> Unit,
                    composer = composer,
                    changed = 0,
                )
            }
        }
    }

}
