package za.co.soltara.bassfishing.core

import za.co.soltara.bassfishing.data.entity.FishCatch
import za.co.soltara.bassfishing.data.entity.Lure

/**
 * Everything the brag card renderer needs to draw a single catch.
 */
data class BragCardInput(
    val anglerName: String,
    val `catch`: FishCatch,
    val lure: Lure?,
    val waterBodyName: String?,
    /** Local file path of the user-picked photo. May be null for a "no photo" card. */
    val heroPhotoPath: String?,
)
