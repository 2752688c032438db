/*
 * Renders a lure in one of several forms chosen by classId: a "Lure: " caption with the display
 * name, the display name and the action joined by a middle dot, the action alone, or a thumbnail
 * from the photo path. Every branch skips its group when the low two bits of the changed flags are
 * 2 and the composer allows skipping. Otherwise it emits one Text or LureThumbnail call.
 */
package za.co.soltara.bassfishing.ui.tackle.rods;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.runtime.ComposerImpl;
import androidx.work.NetworkType$EnumUnboxingLocalUtility;

import coil.util._FileSystems;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import za.co.soltara.bassfishing.data.entity.Lure;

/**
 * Composable lambdas that render a lure; {@code classId} selects which one runs.
 */
public final class RodsContentKt$RodRow$1$1$1$1$2 implements Function2 {
    /**
     * Values 0 to 4 select a case; any other value reaches the thumbnail default.
     */
    public final int classId;
    /**
     * Read on every composition that is not skipped, so the lure's getters run again each time. A
     * null lure throws NullPointerException at the first getter.
     */
    public final Lure $lure;

    public RodsContentKt$RodRow$1$1$1$1$2(Lure lure, int classId) {
        this.classId = classId;
        $lure = lure;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (classId) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The prefix and the display name go to a helper whose result becomes the
                        // displayed string; the remaining Text parameters stay null or zero.
                        TextKt.Text__4IGK_g(NetworkType$EnumUnboxingLocalUtility.m("Lure: ", $lure.getDisplayName()),
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                                0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Lure lure = $lure;
                        // Passes the display name, a " · " separator and the action to a helper
                        // that yields one line of text; case 4 emits the same line.
                        TextKt.Text__4IGK_g(Anchor$$ExternalSyntheticOutline0.m(lure.getDisplayName(), " \u00b7 ",
                                lure.getAction()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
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
                        // Shows only the action string, with the same default parameters as the
                        // other Text branches.
                        TextKt.Text__4IGK_g($lure.getAction(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Passes the photo path and the value 32 to LureThumbnail. The default
                        // branch draws the same thumbnail, so classId 3 and every value outside 0
                        // to 4 show it.
                        _FileSystems.LureThumbnail($lure.getPhotoPath(), 32, null, composer, 48, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Lure lure = $lure;
                        TextKt.Text__4IGK_g(Anchor$$ExternalSyntheticOutline0.m(lure.getDisplayName(), " \u00b7 ",
                                lure.getAction()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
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
                        _FileSystems.LureThumbnail($lure.getPhotoPath(), 32, null, composer, 48, 4);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
