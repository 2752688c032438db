package za.co.soltara.bassfishing.ui.settings

/**
 * Deletes the retailer link with the given [id] from the local database.
 */
suspend fun SettingsViewModel.deleteRetailer(id: Long) {
    // Unlike the other settings actions, this leaves the transient message unchanged.
    db.retailerLinkDao().deleteById(id)
}
