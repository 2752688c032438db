/*
 * Renders fixed section labels and button captions for the shopping-list screen as three-argument
 * content. The first argument is a receiver that no branch reads. Seven shared instances choose a
 * branch by classId: two call _FileSystems.SectionLabel and five call Text__4IGK_g, all with
 * hard-coded strings. Each branch tests the change flags before asking the composer whether it may
 * skip, and always returns Unit.INSTANCE. ComposableSingletons$ShoppingListScreenKt wraps each
 * instance once in a ComposableLambdaImpl.
 */
package za.co.soltara.bassfishing.ui.shopping;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;

import coil.util._FileSystems;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Composable content with a receiver scope (lazy item or button row); the variant is chosen by {@link #classId}. */
public final class ComposableSingletons$ShoppingListScreenKt$lambda_4$1 implements Function3 {
    /**
     * The declaration order here differs from classId order, but each field is built
     * independently, so reordering them changes nothing; INSTANCE$6 reaches the default branch
     * (Restock).
     */
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_4$1 INSTANCE$1 = new ComposableSingletons$ShoppingListScreenKt$lambda_4$1(1);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_4$1 INSTANCE$2 = new ComposableSingletons$ShoppingListScreenKt$lambda_4$1(2);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_4$1 INSTANCE$3 = new ComposableSingletons$ShoppingListScreenKt$lambda_4$1(3);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_4$1 INSTANCE$4 = new ComposableSingletons$ShoppingListScreenKt$lambda_4$1(4);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_4$1 INSTANCE = new ComposableSingletons$ShoppingListScreenKt$lambda_4$1(0);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_4$1 INSTANCE$5 = new ComposableSingletons$ShoppingListScreenKt$lambda_4$1(5);
    public static final ComposableSingletons$ShoppingListScreenKt$lambda_4$1 INSTANCE$6 = new ComposableSingletons$ShoppingListScreenKt$lambda_4$1(6);
    /**
     * Fixed at construction; values 0 to 5 hit a case label, and every other value, 6 included,
     * renders "Restock".
     */
    public final int classId;

    public ComposableSingletons$ShoppingListScreenKt$lambda_4$1(int classId) {
        this.classId = classId;
    }

    /**
     * Output depends only on the composer and the flags, so the scope argument may be any object,
     * including null. A composer that is not a ComposerImpl, or null flags, throws from the casts.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Each branch skips recomposition when nothing changed and the composer allows skipping.
        switch (classId) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // The mask 0x11 keeps bits 0 and 4, and skipping needs bit 4 set with bit 0
                    // clear. For example, flags 16 or 22 (0x16) give 16 and may skip, because bits
                    // 1 to 3 are ignored, whereas 17 gives 17 and always renders.
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // SectionLabel takes the flags constant first, then the composer, then the
                        // label, which is a different argument order from Text__4IGK_g; case 5
                        // reuses this shape for "Bought".
                        _FileSystems.SectionLabel(6, composer, "To buy");
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Skip restock", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Cases 2 and 4 both render "Cancel" but are separate instances, so each
                        // is wrapped under its own key and can be edited without touching the
                        // other.
                        TextKt.Text__4IGK_g("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Add", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        _FileSystems.SectionLabel(6, composer, "Bought");
                    }
                    return Unit.INSTANCE;
                }
            // Fallback for classId 6 and for any value not listed above.
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g("Restock", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, null, composer, 6, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
