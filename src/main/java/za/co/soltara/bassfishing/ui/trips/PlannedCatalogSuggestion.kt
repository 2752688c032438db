package za.co.soltara.bassfishing.ui.trips

import za.co.soltara.bassfishing.core.LureCatalog

/** A catalog suggestion plus whether it was added to the shopping list. */
data class PlannedCatalogSuggestion(
    val entry: LureCatalog.Entry,
    val reason: String?,
    val addedToShoppingList: Boolean
)
