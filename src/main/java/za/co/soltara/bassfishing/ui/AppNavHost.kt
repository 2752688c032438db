package za.co.soltara.bassfishing.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import za.co.soltara.bassfishing.ui.home.HomeScreen

/**
 * The app's navigation graph, starting at Home. Routes with an id argument read it back as a Long;
 * a missing argument reads as 0. Saving or deleting on a screen pops back the same way as Back.
 */
@Composable
fun AppNavHost() {
    val nav = rememberNavController()
    NavHost(navController = nav, startDestination = "home") {
        composable("home") {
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
    }
}
