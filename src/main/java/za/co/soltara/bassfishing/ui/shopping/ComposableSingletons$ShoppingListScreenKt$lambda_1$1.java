/*
 * Renders one fixed piece of the shopping-list screen, either a text label or an icon, for
 * whichever of eleven shared instances is invoked. The branch is picked by the integer stored at
 * construction. Each call receives a composer and an int of change flags. It checks the flags to
 * decide whether the composer may skip the group; otherwise it makes a single Text__4IGK_g or
 * Icon_ww6aTOc call with a hard-coded string. Nothing changes after construction, so one instance
 * can be invoked on every recomposition, and ComposableSingletons$ShoppingListScreenKt wraps each
 * static instance in a ComposableLambdaImpl.
 */
package za.co.soltara.bassfishing.ui.shopping;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.work.Operation$State;
import androidx.work.WorkContinuation;

import coil.ImageLoaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composable content without a receiver scope; the variant is chosen by {@link #classId}. */
public final class ComposableSingletons$ShoppingListScreenKt$lambda_1$1 implements Function2 {
    /**
     * Instances 0 to 10 cover every branch of invoke: 0 to 9 match a case label, and 10 falls
     * through to default, which draws the Remove icon. Each instance is wrapped exactly once by
     * ComposableSingletons$ShoppingListScreenKt.
     */
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(0);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(1);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$2 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(2);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$3 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(3);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$4 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(4);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$5 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(5);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$6 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(6);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$7 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(7);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$8 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(8);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$9 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(9);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_1$1 INSTANCE$10 = new ComposableSingletons$ShoppingListScreenKt$lambda_1$1(10);
    /**
     * Read on every invoke call to choose the branch; because it is final, an instance never
     * changes which text or icon it renders.
     */
    public final int classId;

    /**
     * Any int is accepted; values outside 0 to 9 (for example 10, 11 or -1) all select the default
     * branch and so render the Remove icon.
     */
    public ComposableSingletons$ShoppingListScreenKt$lambda_1$1(int classId) {
        this.classId = classId;
    }

    /**
     * The first argument must be a ComposerImpl and the second a Number, or the casts throw
     * ClassCastException; a null second argument throws NullPointerException on unboxing. The
     * result is Unit.INSTANCE on both the skip and render paths.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch skips recomposition when nothing changed and the composer allows skipping.
        switch (classId) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    // Only the two low bits of the flags decide skipping, and the group is skipped
                    // only when they equal binary 10. For example, flags 2 or 6 give 2 and may
                    // skip, while flags 3 or 0 give 3 or 0 and always render. getSkipping is
                    // consulted only after the bit test passes.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The first argument is the displayed string, and every text branch passes
                        // the same remaining arguments, so the string is the only thing that
                        // differs between them.
                        TextKt.Text__4IGK_g("Shopping list", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Bought it?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Quantity bought", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Add to shopping list", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Description", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The example string is passed as a literal like the other labels, so
                        // editing it changes only what is drawn.
                        TextKt.Text__4IGK_g("e.g. 8lb fluoro, new spool of braid", null, 0L, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Icon branches pass an image from a static getter plus a
                        // content-description string, here "Back", followed by the same trailing
                        // 48 and 12 used by all three icon branches.
                        IconKt.Icon_ww6aTOc(ImageLoaders.getArrowBack(), "Back", null, 0L, composer, 48, 12);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Same call shape as the Back branch, with the image from
                        // Operation$State.getAdd() and the description "Add item".
                        IconKt.Icon_ww6aTOc(Operation$State.getAdd(), "Add item", null, 0L, composer, 48, 12);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("low stock", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Add to tackle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            // Reached for classId 10 and for any other value outside 0 to 9, so this branch serves
            // as both the fallback and the Remove icon.
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        IconKt.Icon_ww6aTOc(WorkContinuation.getDelete(), "Remove", null, 0L, composer, 48, 12);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
