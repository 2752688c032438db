package za.co.soltara.bassfishing.ui.catchdetail

import za.co.soltara.bassfishing.data.entity.CatchPhoto
import za.co.soltara.bassfishing.data.entity.ConditionsSnapshot
import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.FishingLocation
import za.co.soltara.bassfishing.data.entity.Hook
import za.co.soltara.bassfishing.data.entity.Line
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.RetailerLink
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.data.entity.Trip

/**
 * Every field has a default, so the no-argument form is the state before loading. The loaded flag
 * tells that apart from loaded-but-empty, because catch_ can be null in both.
 */
data class CatchDetailUiState(
    val loaded: Boolean = false,
    val catch_: FishCatch? = null,
    val trip: Trip? = null,
    val location: FishingLocation? = null,
    val ownerName: String? = null,
    val lure: Lure? = null,
    val line: Line? = null,
    val rod: Rod? = null,
    val hook: Hook? = null,
    val conditions: ConditionsSnapshot? = null,
    val photos: List<CatchPhoto> = emptyList(),
    val retailers: List<RetailerLink> = emptyList(),
    val creatingShareLink: Boolean = false,
    val publicShareUrl: String? = null,
    val publicShareError: String? = null,
)
