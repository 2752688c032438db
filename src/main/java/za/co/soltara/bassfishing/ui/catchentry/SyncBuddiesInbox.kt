package za.co.soltara.bassfishing.ui.catchentry

/**
 * Sync the buddies inbox, ignoring any failure.
 */
internal suspend fun CatchEntryViewModel.syncBuddiesInbox() {
    // Failures are dropped so this launch never takes down the view model scope.
    runCatching { buddiesRepository.syncInbox() }
}
