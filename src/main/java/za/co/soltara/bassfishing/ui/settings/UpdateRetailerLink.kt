package za.co.soltara.bassfishing.ui.settings

import za.co.soltara.bassfishing.data.entity.RetailerLink

/** Persists changes to a retailer link. */
internal suspend fun SettingsViewModel.updateRetailerLink(link: RetailerLink) {
    // The link goes to the DAO unchanged, with no validation here.
    db.retailerLinkDao().update(link)
}
