/*
 * Opens the report route for the trip id captured when the callback is built.
 */
package za.co.soltara.bassfishing.ui

import androidx.navigation.NavHostController

class NavigateToTripReport(
    private val navController: NavHostController,
    private val tripId: Long,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("trip_report/" + tripId)
    }

}
