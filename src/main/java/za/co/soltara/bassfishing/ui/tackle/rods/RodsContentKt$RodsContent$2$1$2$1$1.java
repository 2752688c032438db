/*
 * A click handler that writes the captured rod into the captured state. All three classId branches
 * make the same setValue call, so the target state alone decides the effect.
 */
package za.co.soltara.bassfishing.ui.tackle.rods;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import za.co.soltara.bassfishing.data.entity.Rod;

/**
 * Stores the rod in the given state (edit, change lure or change line, by {@code classId}).
 */
public final class RodsContentKt$RodsContent$2$1$2$1$1 implements Function0 {
    public final int classId;
    public final Rod $rod;
    /**
     * Holds whichever of the three states the rod item content passed in with classId 0, 1 or 2.
     * Each call replaces its previous value with this rod.
     */
    public final MutableState $editRod$delegate;

    public RodsContentKt$RodsContent$2$1$2$1$1(Rod rod, MutableState state, int classId) {
        this.classId = classId;
        $rod = rod;
        $editRod$delegate = state;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                $editRod$delegate.setValue($rod);
                return Unit.INSTANCE;
            case 1:
                $editRod$delegate.setValue($rod);
                return Unit.INSTANCE;
            default:
                $editRod$delegate.setValue($rod);
                return Unit.INSTANCE;
        }
    }
}
