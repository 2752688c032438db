/*
 * Draws the tackle screen's top-bar pieces: one Function2 class renders the title text, a
 * back-arrow icon or an add icon, chosen by the id given at construction. Three shared instances
 * cover the ids 0, 1 and 2, and each invoke takes a composer plus a flags number and returns Unit.
 */
package za.co.soltara.bassfishing.ui.tackle;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.work.Operation$State;

import coil.ImageLoaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TackleScreenLambda implements Function2 {
    public static final TackleScreenLambda TITLE = new TackleScreenLambda(0);
    public static final TackleScreenLambda BACK_ICON = new TackleScreenLambda(1);
    public static final TackleScreenLambda ADD_ICON = new TackleScreenLambda(2);
    public final int $r8$classId;

    public TackleScreenLambda(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 draws the title and 1 the back icon; any other id falls to the default and draws
        // the add icon.
        switch (this.$r8$classId) {
            case 0:
                ComposerImpl composer = (ComposerImpl) obj;
                // Flags whose low two bits equal 2, such as 2 or 6, on a skipping composer let the
                // branch skip to its group end; each branch repeats this check.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextKt.Text__4IGK_g("Tackle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composer2 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    IconKt.Icon_ww6aTOc(ImageLoaders.getArrowBack(), "Back", null, 0L, composer2, 48, 12);
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl composer3 = (ComposerImpl) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    IconKt.Icon_ww6aTOc(Operation$State.getAdd(), "Add", null, 0L, composer3, 48, 12);
                }
                return Unit.INSTANCE;
        }
    }
}
