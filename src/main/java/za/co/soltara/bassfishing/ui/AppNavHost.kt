/*
 * Wires every screen into one Compose navigation graph keyed by plain string routes. Home fans out
 * to the feature screens, while trips, trip detail, catch detail, catch entry and trip report form
 * the deeper chain, with ids placed in the route path. Each back, save, delete and trip-started
 * callback calls popBackStack, so a screen returns to whichever screen opened it rather than to a
 * fixed route.
 */
package za.co.soltara.bassfishing.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import za.co.soltara.bassfishing.ui.buddies.BuddiesScreen
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailScreen
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryScreen
import za.co.soltara.bassfishing.ui.home.HomeScreen
import za.co.soltara.bassfishing.ui.locations.LocationsScreen
import za.co.soltara.bassfishing.ui.manual.ManualScreen
import za.co.soltara.bassfishing.ui.map.MapScreen
import za.co.soltara.bassfishing.ui.settings.SettingsScreen
import za.co.soltara.bassfishing.ui.shopping.ShoppingListScreen
import za.co.soltara.bassfishing.ui.stats.StatsScreen
import za.co.soltara.bassfishing.ui.tackle.TackleScreen
import za.co.soltara.bassfishing.ui.trip.StartTripScreen
import za.co.soltara.bassfishing.ui.trips.TripDetailScreen
import za.co.soltara.bassfishing.ui.trips.TripReportScreen
import za.co.soltara.bassfishing.ui.trips.TripsScreen

/**
 * The app's navigation graph, starting at Home. Routes with an id argument read it back as a Long;
 * a missing argument reads as 0. Saving or deleting on a screen pops back the same way as Back.
 */
@Composable
fun AppNavHost() {
    // Remembered so the same controller, and its back stack, survives recomposition; every
    // callback below captures it.
    val nav = rememberNavController()
    NavHost(navController = nav, startDestination = "home") {
        composable("home") {
            // Ids are formatted straight into the path: tripId 42 gives "catch_entry/42", which
            // the "catch_entry/{tripId}" pattern below matches.
            HomeScreen(
                onNavigateToStartTrip = { nav.navigate("start_trip") },
                onNavigateToCatchEntry = { tripId -> nav.navigate("catch_entry/$tripId") },
                onNavigateToSettings = { nav.navigate("settings") },
                onNavigateToLocations = { nav.navigate("locations") },
                onNavigateToTackle = { nav.navigate("tackle") },
                onNavigateToBuddies = { nav.navigate("buddies") },
                onNavigateToShoppingList = { nav.navigate("shopping_list") },
                onNavigateToTrip = { nav.navigate("trips") },
                onNavigateToStats = { nav.navigate("stats") },
                onNavigateToMap = { nav.navigate("map") },
                onNavigateToManual = { nav.navigate("manual") },
                onNavigateToTripRecap = { tripId -> nav.navigate("trip_report/$tripId") },
            )
        }
        composable("stats") { StatsScreen(onBack = { nav.popBackStack() }) }
        composable("map") {
            // Opening a catch pushes catch detail on top of the map, so Back or a delete in catch
            // detail lands on the map again.
            MapScreen(onBack = { nav.popBackStack() }, onOpenCatch = { catchId -> nav.navigate("catch/$catchId") })
        }
        composable("manual") { ManualScreen(onBack = { nav.popBackStack() }) }
        composable("settings") { SettingsScreen(onBack = { nav.popBackStack() }) }
        composable("locations") { LocationsScreen(onBack = { nav.popBackStack() }) }
        composable("tackle") { TackleScreen(onBack = { nav.popBackStack() }) }
        composable("buddies") { BuddiesScreen(onBack = { nav.popBackStack() }) }
        composable("start_trip") {
            // A started trip also just pops, returning to the screen below, which is Home, the
            // only route here that opens start_trip; no trip id is passed on.
            StartTripScreen(onBack = { nav.popBackStack() }, onTripStarted = { nav.popBackStack() })
        }
        // LongType makes getLong read the path segment as a number, so "catch_entry/7" gives
        // tripId 7; the same route serves Home and trip detail.
        composable("catch_entry/{tripId}", arguments = listOf(navArgument("tripId") { type = NavType.LongType })) { entry ->
            CatchEntryScreen(
                tripId = entry.arguments?.getLong("tripId") ?: 0L,
                onBack = { nav.popBackStack() },
                onSaved = { nav.popBackStack() },
            )
        }
        composable("shopping_list") { ShoppingListScreen(onBack = { nav.popBackStack() }) }
        composable("trips") {
            TripsScreen(onBack = { nav.popBackStack() }, onOpenTrip = { tripId -> nav.navigate("trip/$tripId") })
        }
        // tripId is read once here so the detail screen and its report callback get the same
        // value.
        composable("trip/{tripId}", arguments = listOf(navArgument("tripId") { type = NavType.LongType })) { entry ->
            val tripId = entry.arguments?.getLong("tripId") ?: 0L
            TripDetailScreen(
                tripId = tripId,
                onBack = { nav.popBackStack() },
                onOpenCatch = { catchId -> nav.navigate("catch/$catchId") },
                onOpenCatchEntry = { id -> nav.navigate("catch_entry/$id") },
                onOpenReport = NavigateToTripReport(nav, tripId),
            )
        }
        // Reached both from Home's trip recap and from trip detail.
        composable("trip_report/{tripId}", arguments = listOf(navArgument("tripId") { type = NavType.LongType })) { entry ->
            TripReportScreen(tripId = entry.arguments?.getLong("tripId") ?: 0L, onBack = { nav.popBackStack() })
        }
        // Shared by the map and trip detail; a delete pops like Back, so the user returns to
        // whichever of them opened it.
        composable("catch/{catchId}", arguments = listOf(navArgument("catchId") { type = NavType.LongType })) { entry ->
            CatchDetailScreen(
                catchId = entry.arguments?.getLong("catchId") ?: 0L,
                onBack = { nav.popBackStack() },
                onDeleted = { nav.popBackStack() },
            )
        }
    }
}
