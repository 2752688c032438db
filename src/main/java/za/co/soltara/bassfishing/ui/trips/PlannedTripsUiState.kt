package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.core.Coordinates
import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.LocationAmenity
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.entity.Trip

/**
 * The Planned tab. [PlannedTripsViewModel] builds it positionally, so the field order follows
 * its combine.
 */
data class PlannedTripsUiState(
    /** Plans not yet turned into a trip. */
    val upcoming: List<PlannedTripWithLocation>,
    /** Plans already turned into a trip (buddies invited). */
    val converted: List<PlannedTripWithLocation>,
    val locations: List<FishingLocation>,
    val amenitiesByLocation: Map<Long, List<LocationAmenity>>,
    /** Home location from the settings; null when none is set. */
    val home: Coordinates?,
    /** First active retailer, for the catalog suggestions' chips. */
    val retailer: RetailerLink?,
    /** Trips buddies planned and invited us to. */
    val externalPlanned: List<Trip>,
    val buddies: List<BuddyProfile>,
    val buddiesEnabled: Boolean,
    /** plannedTripId -> number of buddies invited. */
    val inviteCounts: Map<Long, Int>,
    /** plannedTripId -> ids of the buddies invited. */
    val invitedRoster: Map<Long, Set<Long>>,
)
