/*
 * Renders one of eleven fixed pieces of UI from a single Function2 class: ten text labels and one
 * back-arrow icon. Each static INSTANCE field is built with a different classId, and invoke
 * switches on that id to choose which body to emit. Callers pass a ComposerImpl as the first
 * argument and a boxed change mask as the second. Every branch first checks that mask and the
 * composer's skipping flag, and skips instead of emitting when both allow it. Instances hold no
 * state beyond classId, so one shared object per id serves every call.
 */
package za.co.soltara.bassfishing.ui.trip;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;

import coil.ImageLoaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$StartTripScreenKt$lambda_1$1 implements Function2 {
    /**
     * Shared instances, one per classId from 0 to 10. The number after INSTANCE$ equals the
     * classId passed in, and the bare INSTANCE holds 0.
     */
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE = new ComposableSingletons$StartTripScreenKt$lambda_1$1(0);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(1);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$2 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(2);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$3 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(3);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$4 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(4);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$5 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(5);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$6 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(6);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$7 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(7);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$8 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(8);
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$9 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(9);
    /**
     * No case is labelled 10, so this instance's classId falls to the default branch and renders
     * "— start fresh —".
     */
    public static final ComposableSingletons$StartTripScreenKt$lambda_1$1 INSTANCE$10 = new ComposableSingletons$StartTripScreenKt$lambda_1$1(10);
    // Selects which composable body this shared lambda class renders.
    public final int classId;

    /**
     * Any int is accepted. An id without a matching case label, such as 10, 11 or -1, renders the
     * default branch's text.
     */
    public ComposableSingletons$StartTripScreenKt$lambda_1$1(int i) {
        this.classId = i;
    }

    /**
     * Casts the first argument to ComposerImpl and the second to Number, so arguments of any other
     * type throw ClassCastException before anything is drawn.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        // Java matches cases by value, not by position, so the default placed mid-switch is taken
        // only when no label equals classId. Cases 9, 8 and 7 after it still match normally.
        switch (classId) {
            case 6: {
                ComposerImpl composer = (ComposerImpl) object;
                // Only the low two bits of the mask are tested. For example, a mask of 6 gives 6 &
                // 3 = 2, which may skip, while a mask of 1 gives 1 and always renders.
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    // Skipping keeps the output already produced by the previous composition for
                    // this group, so the label is not emitted again.
                    composer.skipToGroupEnd();
                    break;
                }
                // Only the string literal differs between the text branches, and every other
                // argument is identical, so changing a label means editing just its literal.
                TextKt.Text__4IGK_g("Meet point (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            case 5: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                TextKt.Text__4IGK_g("People who aren't on BassBuddy \u2014 just a record, no push.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            case 4: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                TextKt.Text__4IGK_g("Free-text companions (comma-separated)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            case 3: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                // The only branch that draws an icon instead of text. It uses the vector from
                // ImageLoaders.getArrowBack() with "Back" as its content description.
                IconKt.Icon_ww6aTOc(ImageLoaders.getArrowBack(), "Back", null, 0L, composer, 6 | 0x30, 12);
                break;
            }
            case 2: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                TextKt.Text__4IGK_g("Water body", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            case 1: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                TextKt.Text__4IGK_g("Detach from planned trip", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            case 0: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                TextKt.Text__4IGK_g("Start trip", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            // Besides unmatched ids, this branch serves INSTANCE$10, because no case 10 exists.
            default: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                TextKt.Text__4IGK_g("— start fresh —", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            case 9: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                TextKt.Text__4IGK_g("Planned trip", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            case 8: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                TextKt.Text__4IGK_g("Optional", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                break;
            }
            case 7: {
                ComposerImpl composer = (ComposerImpl) object;
                int changed = ((Number) object2).intValue() & 3;
                if (changed == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                // Case 7 is the last label in the switch, so leaving it without a break simply
                // ends the switch.
                TextKt.Text__4IGK_g("Included in the invite when you send it.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            }
        }
        // Every path, including a skipped one, returns Unit because Function2 must return an
        // Object.
        return Unit.INSTANCE;
    }
}
