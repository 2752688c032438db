/*
 * Emits a single Text showing the captured label, skipping when the low two bits of the changed
 * flags are 2 and the composer allows it. All four branches, default included, make the same call,
 * so classId does not change what is drawn.
 */
package za.co.soltara.bassfishing.ui.tackle.rods;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas that render a label as text; {@code classId} selects which one runs.
 */
public final class RodsContentKt$RodRow$1$1$2$2 implements Function2 {
    /**
     * Any value is accepted; values other than 0, 1 and 2 take the default branch, which draws the
     * same text.
     */
    public final int classId;
    /**
     * Captured once at construction; the field is final, so showing a different label needs a new
     * instance.
     */
    public final String $label;

    public RodsContentKt$RodRow$1$1$2$2(String label, int classId) {
        this.classId = classId;
        $label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    // When the inputs are marked unchanged and skipping is allowed, skipToGroupEnd
                    // keeps the text emitted earlier instead of calling Text again.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Passes the label as the text and leaves every other Text parameter at
                        // null, zero or false, with the same fixed trailing flags as the other
                        // branches.
                        TextKt.Text__4IGK_g($label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g($label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g($label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TextKt.Text__4IGK_g($label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
