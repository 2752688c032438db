/*
 * Draws the user manual screen's top-bar pieces: one Function2 class renders either the title text
 * or a back-arrow icon, chosen by the id given at construction. Each invoke takes a composer and a
 * flags number and returns Unit.
 */
package za.co.soltara.bassfishing.ui.manual;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;

import coil.ImageLoaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ManualScreenLambda implements Function2 {
    public static final ManualScreenLambda TITLE = new ManualScreenLambda(0);
    public static final ManualScreenLambda BACK_ICON = new ManualScreenLambda(1);
    public final int $r8$classId;

    public ManualScreenLambda(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 draws the title; any other id draws the back icon.
        switch (this.$r8$classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                // When the flags' low two bits equal 2 (flags 6 gives 6 & 3 = 2) and the composer
                // is skipping, nothing is emitted and the group is jumped over.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text__4IGK_g("User manual", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl composer2 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    IconKt.Icon_ww6aTOc(ImageLoaders.getArrowBack(), "Back", null, 0L, composer2, 48, 12);
                }
                return Unit.INSTANCE;
        }
    }
}
