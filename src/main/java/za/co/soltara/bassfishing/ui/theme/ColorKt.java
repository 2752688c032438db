package za.co.soltara.bassfishing.ui.theme;

/**
 * Each value is a 32-bit ARGB color packed into a long by Compose's Color function, so alpha sits
 * in the top byte of the low 32 bits.
 */
public abstract class ColorKt {
    public static final long DeepWater = androidx.compose.ui.graphics.ColorKt.Color(4279117114L);
    public static final long DeepWaterSoft = androidx.compose.ui.graphics.ColorKt.Color(4280697434L);
    public static final long DeepWaterContainer = androidx.compose.ui.graphics.ColorKt.Color(4292272362L);
    public static final long OnDeepWaterContainer = androidx.compose.ui.graphics.ColorKt.Color(4278917932L);
    public static final long LunkerGreen = androidx.compose.ui.graphics.ColorKt.Color(4281760873L);
    public static final long LunkerGreenLight = androidx.compose.ui.graphics.ColorKt.Color(4286298537L);
    public static final long LunkerGreenContainer = androidx.compose.ui.graphics.ColorKt.Color(4291355610L);
    public static final long OnLunkerGreenContainer = androidx.compose.ui.graphics.ColorKt.Color(4278922276L);
    public static final long ShallowTeal = androidx.compose.ui.graphics.ColorKt.Color(4285313439L);
    public static final long ShallowTealDark = androidx.compose.ui.graphics.ColorKt.Color(4283272317L);
    public static final long ShallowTealContainer = androidx.compose.ui.graphics.ColorKt.Color(4292603367L);
    public static final long OnShallowTealContainer = androidx.compose.ui.graphics.ColorKt.Color(4279184935L);
    public static final long SunsetGold = androidx.compose.ui.graphics.ColorKt.Color(4294422371L);
    public static final long SunsetGoldContainer = androidx.compose.ui.graphics.ColorKt.Color(4294763718L);
    public static final long OnSunsetGoldContainer = androidx.compose.ui.graphics.ColorKt.Color(4282065928L);
    public static final long CleanFoam = androidx.compose.ui.graphics.ColorKt.Color(4294573051L);
    public static final long CleanFoamSurface = androidx.compose.ui.graphics.ColorKt.Color(4293652719L);
    /**
     * Same value as DeepWater. The two are separate constants, so a change to one does not carry
     * over and both must be edited to stay matched.
     */
    public static final long OnCleanFoam = androidx.compose.ui.graphics.ColorKt.Color(4279117114L);
    public static final long NightWater = androidx.compose.ui.graphics.ColorKt.Color(4278654500L);
}
