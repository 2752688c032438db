package za.co.soltara.bassfishing.data

/**
 * "Mark as lost" — decrements the stock of the lure with [lureId].
 */
suspend fun markLostLure(database: AppDatabase, lureId: Long) {
    // No check here that the lure exists; the id is passed straight to the service.
    HookInventoryService.decrementInTransaction(database, lureId)
}
