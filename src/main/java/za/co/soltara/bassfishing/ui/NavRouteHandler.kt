/*
 * Builds the app's navigation graph and the navigation callbacks that take an id. With id 0 it
 * registers fifteen routes on a NavGraphBuilder, each bound to an AppNavComposable whose classId
 * picks the screen. Every other id turns a Long into a route string and navigates there.
 * AppNavComposable creates instances with ids 1 to 6 and remembers them in the composition, so one
 * instance serves every call until the controller changes.
 */
package za.co.soltara.bassfishing.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * classId 0 builds the navigation graph; the other ids navigate to a route that takes a numeric id.
 */
class NavRouteHandler(
    private val navController: NavHostController,
    private val classId: Int,
) : (Any?) -> Unit {
    /**
     * The type of input depends on classId: a NavGraphBuilder for 0 and a Long for every other id.
     * Any other type throws ClassCastException at the cast.
     */
    override fun invoke(input: Any?) {
        when (classId) {
            0 -> {
                val navController = this.navController
                val builder = input as NavGraphBuilder
                // Each call adds one destination. composableLambdaInstance wraps the
                // AppNavComposable with a key and tracking turned on, so Compose can run it as
                // composable content; the numeric id passed to AppNavComposable must match one of
                // its branches.
                builder.composable(
                    route = "home",
                    arguments = emptyList(),
                    content = composableLambdaInstance(-968812798, true, AppNavComposable(navController, classId = 0)),
                )
                builder.composable(
                    route = "stats",
                    arguments = emptyList(),
                    content = composableLambdaInstance(-451249159, true, AppNavComposable(navController, classId = 7)),
                )
                builder.composable(
                    route = "map",
                    arguments = emptyList(),
                    content = composableLambdaInstance(1342936186, true, AppNavComposable(navController, classId = 8)),
                )
                builder.composable(
                    route = "manual",
                    arguments = emptyList(),
                    content = composableLambdaInstance(-1157845765, true, AppNavComposable(navController, classId = 9)),
                )
                builder.composable(
                    route = "settings",
                    arguments = emptyList(),
                    content = composableLambdaInstance(636339580, true, AppNavComposable(navController, classId = 10)),
                )
                builder.composable(
                    route = "locations",
                    arguments = emptyList(),
                    content = composableLambdaInstance(-1864442371, true, AppNavComposable(navController, classId = 11)),
                )
                builder.composable(
                    route = "tackle",
                    arguments = emptyList(),
                    content = composableLambdaInstance(-70257026, true, AppNavComposable(navController, classId = 12)),
                )
                builder.composable(
                    route = "buddies",
                    arguments = emptyList(),
                    content = composableLambdaInstance(1723928319, true, AppNavComposable(navController, classId = 13)),
                )
                builder.composable(
                    route = "start_trip",
                    arguments = emptyList(),
                    content = composableLambdaInstance(-776853632, true, AppNavComposable(navController, classId = 14)),
                )
                // The braces mark a path argument. Declaring it LongType makes Navigation parse
                // catch_entry/7 into the Long 7, which AppNavComposable later reads with
                // getLong("tripId").
                builder.composable(
                    route = "catch_entry/{tripId}",
                    arguments = listOf(
                        navArgument("tripId") { type = NavType.LongType },
                    ),
                    content = composableLambdaInstance(1017331713, true, AppNavComposable(navController, classId = 1)),
                )
                builder.composable(
                    route = "shopping_list",
                    arguments = emptyList(),
                    content = composableLambdaInstance(-466356755, true, AppNavComposable(navController, classId = 2)),
                )
                builder.composable(
                    route = "trips",
                    arguments = emptyList(),
                    content = composableLambdaInstance(1327828590, true, AppNavComposable(navController, classId = 3)),
                )
                // trip/{tripId} is a separate route from trips, above; they lead to
                // AppNavComposable branches 4 and 3.
                builder.composable(
                    route = "trip/{tripId}",
                    arguments = listOf(
                        navArgument("tripId") { type = NavType.LongType },
                    ),
                    content = composableLambdaInstance(-1172953361, true, AppNavComposable(navController, classId = 4)),
                )
                builder.composable(
                    route = "trip_report/{tripId}",
                    arguments = listOf(
                        navArgument("tripId") { type = NavType.LongType },
                    ),
                    content = composableLambdaInstance(621231984, true, AppNavComposable(navController, classId = 5)),
                )
                // The argument name here is catchId, and AppNavComposable branch 6 reads exactly
                // that key.
                builder.composable(
                    route = "catch/{catchId}",
                    arguments = listOf(
                        navArgument("catchId") { type = NavType.LongType },
                    ),
                    content = composableLambdaInstance(-1879549967, true, AppNavComposable(navController, classId = 6)),
                )
            }
            // `as` binds tighter than `+`, so input is cast to Long first and then appended to the
            // string; input 12 gives trip_report/12.
            1 -> navController.navigate("trip_report/" + input as Long)
            // Id 2 (from home) and id 5 (from trip detail) both open catch_entry. Id 4 (from trip
            // detail) and every other id, such as 6 from the map, open catch/.
            2 -> navController.navigate("catch_entry/" + input as Long)
            3 -> navController.navigate("trip/" + input as Long)
            4 -> navController.navigate("catch/" + input as Long)
            5 -> navController.navigate("catch_entry/" + input as Long)
            else -> navController.navigate("catch/" + input as Long)
        }
    }

}
