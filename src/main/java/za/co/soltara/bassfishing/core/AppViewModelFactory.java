/*
 * Creates each screen's ViewModel and pulls its dependencies from the shared `ServiceLocator`.
 * `ViewModelProvider` calls `create` with the requested class. Exact class equality chooses one
 * constructor, and every call builds a new instance. Storing and reusing instances is left to the
 * provider.
 */
package za.co.soltara.bassfishing.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import za.co.soltara.bassfishing.ui.buddies.BuddiesViewModel;
import za.co.soltara.bassfishing.ui.home.HomeViewModel;
import za.co.soltara.bassfishing.ui.hooks.HooksViewModel;
import za.co.soltara.bassfishing.ui.lines.LinesViewModel;
import za.co.soltara.bassfishing.ui.locations.LocationsViewModel;
import za.co.soltara.bassfishing.ui.lures.LuresViewModel;
import za.co.soltara.bassfishing.ui.map.MapViewModel;
import za.co.soltara.bassfishing.ui.settings.SettingsViewModel;
import za.co.soltara.bassfishing.ui.shopping.ShoppingListViewModel;
import za.co.soltara.bassfishing.ui.stats.StatsViewModel;
import za.co.soltara.bassfishing.ui.tackle.rods.RodsViewModel;
import za.co.soltara.bassfishing.ui.trip.StartTripViewModel;
import za.co.soltara.bassfishing.ui.trips.PlannedTripsViewModel;
import za.co.soltara.bassfishing.ui.trips.TripsListViewModel;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Supplies every dependency the ViewModels get; the factory itself holds no other state.
     */
    public final ServiceLocator services;

    public AppViewModelFactory(ServiceLocator services) {
        this.services = services;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        ViewModel vm;
        if (modelClass.equals(HomeViewModel.class)) {
            // The argument order must match the ViewModel's constructor signature. Each getter is
            // read at creation time, so later ViewModels may see different service values if the
            // locator changes them.
            vm = new HomeViewModel(services.getDatabase(), services.getUserPreferences(), services.getConditionsSnapshotService(), services.getBuddiesRepository(), services.getLocationService(), services.isFDroidInstall(), services.getBackgroundLocationScheduler());
        } else if (modelClass.equals(SettingsViewModel.class)) {
            vm = new SettingsViewModel(services.getDatabase(), services.getUserPreferences(), services.getGeocoderService(), services.getLocationService(), services.getBackupService(), services.getAppReset(), services.getGpxExporter(), services.getCsvExporter(), services.getBuddiesRepository());
        } else if (modelClass.equals(LocationsViewModel.class)) {
            vm = new LocationsViewModel(services.getDatabase(), services.getUserPreferences(), services.getGeocoderService(), services.getLocationService());
        } else if (modelClass.equals(LuresViewModel.class)) {
            vm = new LuresViewModel(services.getDatabase(), services.getPhotoService());
        } else if (modelClass.equals(LinesViewModel.class)) {
            vm = new LinesViewModel(services.getDatabase());
        } else if (modelClass.equals(HooksViewModel.class)) {
            vm = new HooksViewModel(services.getDatabase(), services.getPhotoService());
        } else if (modelClass.equals(BuddiesViewModel.class)) {
            vm = new BuddiesViewModel(services.getDatabase(), services.getBuddiesRepository());
        } else if (modelClass.equals(StartTripViewModel.class)) {
            // `StartTripViewModel` and `PlannedTripsViewModel` are the only two that take the
            // relay session.
            vm = new StartTripViewModel(services.getDatabase(), services.getConditionsSnapshotService(), services.getRelaySession(), services.getBuddiesRepository());
        } else if (modelClass.equals(ShoppingListViewModel.class)) {
            vm = new ShoppingListViewModel(services.getDatabase());
        } else if (modelClass.equals(RodsViewModel.class)) {
            vm = new RodsViewModel(services.getDatabase());
        } else if (modelClass.equals(TripsListViewModel.class)) {
            vm = new TripsListViewModel(services.getDatabase());
        } else if (modelClass.equals(PlannedTripsViewModel.class)) {
            vm = new PlannedTripsViewModel(services.getDatabase(), services.getUserPreferences(), services.getConditionsSnapshotService(), services.getTripReminderScheduler(), services.getBuddiesRepository(), services.getRelaySession());
        } else if (modelClass.equals(StatsViewModel.class)) {
            vm = new StatsViewModel(services.getDatabase());
        } else if (modelClass.equals(MapViewModel.class)) {
            vm = new MapViewModel(services.getDatabase());
        } else {
            // A new ViewModel needs its own branch above, or requesting it throws here with the
            // class name in the message.
            throw new IllegalArgumentException("Unknown ViewModel " + modelClass.getName());
        }
        return vm;
    }
}
