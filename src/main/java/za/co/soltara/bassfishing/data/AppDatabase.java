/*
 * Declares the Room database as one abstract accessor per DAO, 22 in all. Room's generated
 * implementation supplies each DAO, and all of them share this database's connection. Callers get
 * a DAO from these methods and never construct one themselves. Adding a table means adding both
 * its DAO type and an accessor here.
 */
package za.co.soltara.bassfishing.data;

import androidx.room.RoomDatabase;

import za.co.soltara.bassfishing.data.dao.BuddyProfileDao;
import za.co.soltara.bassfishing.data.dao.CatchDao;
import za.co.soltara.bassfishing.data.dao.CatchPhotoDao;
import za.co.soltara.bassfishing.data.dao.ConditionsSnapshotDao;
import za.co.soltara.bassfishing.data.dao.FishingLocationDao;
import za.co.soltara.bassfishing.data.dao.HookDao;
import za.co.soltara.bassfishing.data.dao.InboxDao;
import za.co.soltara.bassfishing.data.dao.LineDao;
import za.co.soltara.bassfishing.data.dao.LocationAmenityDao;
import za.co.soltara.bassfishing.data.dao.LureDao;
import za.co.soltara.bassfishing.data.dao.OutboxDao;
import za.co.soltara.bassfishing.data.dao.OwnerProfileDao;
import za.co.soltara.bassfishing.data.dao.PicklistEntryDao;
import za.co.soltara.bassfishing.data.dao.PlannedTripBuddyDao;
import za.co.soltara.bassfishing.data.dao.PlannedTripDao;
import za.co.soltara.bassfishing.data.dao.PublicLinkDao;
import za.co.soltara.bassfishing.data.dao.RetailerLinkDao;
import za.co.soltara.bassfishing.data.dao.RodDao;
import za.co.soltara.bassfishing.data.dao.ShoppingListItemDao;
import za.co.soltara.bassfishing.data.dao.SubSpotDao;
import za.co.soltara.bassfishing.data.dao.TripBuddyDao;
import za.co.soltara.bassfishing.data.dao.TripDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract BuddyProfileDao buddyProfileDao();

    /**
     * Catches and their photos have separate DAOs, so a change to catches does not by itself reach
     * the photo rows.
     */
    public abstract CatchDao catchDao();

    public abstract CatchPhotoDao catchPhotoDao();

    public abstract ConditionsSnapshotDao conditionsSnapshotDao();

    public abstract HookDao hookDao();

    public abstract InboxDao inboxDao();

    public abstract LineDao lineDao();

    public abstract LocationAmenityDao locationAmenityDao();

    /**
     * The accessor name `locationDao` differs from its return type `FishingLocationDao`, so search
     * by the type.
     */
    public abstract FishingLocationDao locationDao();

    public abstract LureDao lureDao();

    public abstract OutboxDao outboxDao();

    public abstract OwnerProfileDao ownerProfileDao();

    public abstract PicklistEntryDao picklistEntryDao();

    /**
     * Buddies on planned trips have their own DAO, separate from `tripBuddyDao`.
     */
    public abstract PlannedTripBuddyDao plannedTripBuddyDao();

    public abstract PlannedTripDao plannedTripDao();

    public abstract PublicLinkDao publicLinkDao();

    public abstract RetailerLinkDao retailerLinkDao();

    public abstract RodDao rodDao();

    public abstract ShoppingListItemDao shoppingListItemDao();

    public abstract SubSpotDao subSpotDao();

    /**
     * Buddies on trips have their own DAO, separate from `tripDao`.
     */
    public abstract TripBuddyDao tripBuddyDao();

    public abstract TripDao tripDao();
}
