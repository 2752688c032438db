/*
 * Supplies the bodies of two Compose content lambdas from one class, and the `$classId` picks
 * which body runs. Id 0 draws the navigation host. Any other id (in practice 1) wraps
 * `ComposableSingletons$MainActivityKt.lambda_1` in the app theme, which nests the navigation host
 * inside the theme. Both bodies first check the changed flags, so a recomposition with unchanged
 * inputs is skipped.
 */
package za.co.soltara.bassfishing;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.collections.MapsKt__MapsKt;
import kotlin.jvm.functions.Function2;

import za.co.soltara.bassfishing.ui.theme.ThemeKt;

public final class ComposableSingletons$MainActivityKt$lambda_1$1 implements Function2 {
    /**
     * Id 0 runs the navigation host body; `ComposableSingletons$MainActivityKt.lambda_1` wraps
     * this instance.
     */
    public static final ComposableSingletons$MainActivityKt$lambda_1$1 INSTANCE = new ComposableSingletons$MainActivityKt$lambda_1$1(0);
    /**
     * Id 1 falls to the default branch, the themed wrapper; `lambda_2` wraps this instance.
     */
    public static final ComposableSingletons$MainActivityKt$lambda_1$1 INSTANCE_1 = new ComposableSingletons$MainActivityKt$lambda_1$1(1);
    public final /* synthetic */ int $classId;

    public /* synthetic */ ComposableSingletons$MainActivityKt$lambda_1$1(int i) {
        this.$classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Navigation host content
                ComposerImpl composer = (ComposerImpl) obj;
                // The low two bits equal to 2 mean no input changed, so when the composer also
                // allows skipping, the group is skipped and nothing is redrawn.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                }
                MapsKt__MapsKt.AppNavHost(0, composer);
                return unit;
            default:
                // Themed wrapper around the navigation host
                ComposerImpl composer2 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return unit;
                    }
                }
                // Passing `lambda_1` as the theme content makes the theme's child the id-0 body.
                // `lambda_1` must already be initialized when this runs.
                ThemeKt.BassFishingTheme(48, composer2, ComposableSingletons$MainActivityKt.lambda_1, false);
                return unit;
        }
    }
}
