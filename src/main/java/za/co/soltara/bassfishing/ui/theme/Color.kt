package za.co.soltara.bassfishing.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is a 32-bit ARGB color packed into a long by Compose's Color function, so alpha sits
 * in the top byte of the low 32 bits.
 */
val DeepWater = Color(4279117114)
val DeepWaterSoft = Color(4280697434)
val DeepWaterContainer = Color(4292272362)
val OnDeepWaterContainer = Color(4278917932)
val LunkerGreen = Color(4281760873)
val LunkerGreenLight = Color(4286298537)
val LunkerGreenContainer = Color(4291355610)
val OnLunkerGreenContainer = Color(4278922276)
val ShallowTeal = Color(4285313439)
val ShallowTealDark = Color(4283272317)
val ShallowTealContainer = Color(4292603367)
val OnShallowTealContainer = Color(4279184935)
val SunsetGold = Color(4294422371)
val SunsetGoldContainer = Color(4294763718)
val OnSunsetGoldContainer = Color(4282065928)
val CleanFoam = Color(4294573051)
val CleanFoamSurface = Color(4293652719)
/**
 * Same value as DeepWater. The two are separate constants, so a change to one does not carry
 * over and both must be edited to stay matched.
 */
val OnCleanFoam = Color(4279117114)
val NightWater = Color(4278654500)
