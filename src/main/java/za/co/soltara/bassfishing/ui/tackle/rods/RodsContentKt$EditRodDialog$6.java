/*
 * Supplies composable content for dialog slots, with classId choosing the branch. Branches 0, 1, 4
 * and the default emit a TextButton whose click handler captures the shared MutableState. The
 * other branches draw the exposed dropdown trailing icon, using that state's value as its expanded
 * flag. Every branch first checks the changed flags and may skip its whole group. Click handlers
 * are built once per composition slot and kept with rememberedValue/updateRememberedValue, so
 * later recompositions pass TextButton the same instance.
 */
package za.co.soltara.bassfishing.ui.tackle.rods;

import androidx.compose.material3.CardKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import za.co.soltara.bassfishing.ui.tackle.lines.ComposableSingletons$LinesContentKt;
import za.co.soltara.bassfishing.ui.tackle.lures.ComposableSingletons$LuresContentKt;
import za.co.soltara.bassfishing.ui.trip.StartTripScreenKt;
import za.co.soltara.bassfishing.ui.trips.ComposableSingletons$PlannedTripsContentKt;
import za.co.soltara.bassfishing.ui.trips.PlannedTripsContentKt;

/**
 * Several composable lambdas sharing one class; {@code classId} selects which one runs.
 */
public final class RodsContentKt$EditRodDialog$6 implements Function2 {
    /**
     * Set at construction. Values 0 to 10 pick a named case, and any other value, including 11 or
     * a negative number, falls through to the default TextButton branch.
     */
    public final int classId;
    /**
     * The one state object used by every branch. Button branches capture it in their click lambda,
     * and icon branches read it as a Boolean, so it must hold a Boolean wherever an icon branch
     * runs or the cast throws ClassCastException.
     */
    public final MutableState $confirmDelete$delegate;

    public RodsContentKt$EditRodDialog$6(MutableState state, int classId) {
        this.classId = classId;
        $confirmDelete$delegate = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The sentinel that rememberedValue returns while the current slot holds nothing yet; the
        // button branches compare against it by reference.
        NeverEqualPolicy empty = Composer$Companion.Empty;
        Unit unit = Unit.INSTANCE;
        MutableState state = $confirmDelete$delegate;
        // Branches come in two shapes: 0, 1, 4 and default build a remembered click lambda and a
        // TextButton, while 2, 3 and 5 to 10 draw a TrailingIcon from the state value.
        switch (classId) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    // Skips only when the low two bits of the changed flags equal 2 and the
                    // composer reports it may skip. For example, changed 2 can skip, while changed
                    // 0 or 1 gives 0 or 1 after masking and always re-emits the button.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The replace group brackets the remember call so the cached lambda sits
                        // in its own slot. It must be matched by end(false) before TextButton is
                        // emitted, or the groups in the slot table become unbalanced.
                        composer.startReplaceGroup(-95579741);
                        Object remembered = composer.rememberedValue();
                        // Only the first composition of this slot finds Empty; it builds the
                        // lambda around the state and stores it, and later passes reuse the stored
                        // object. Because the state object itself is captured, not its current
                        // value, the cached lambda stays correct when the value changes.
                        if (remembered == empty) {
                            remembered = new RodsContentKt$$ExternalSyntheticLambda2(state, 8);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        // The button content comes from lambda_32 in
                        // ComposableSingletons$RodsContentKt; the optional parameters stay null or
                        // false, with fixed trailing flags.
                        CardKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                ComposableSingletons$RodsContentKt.lambda_32, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Repeats the case 0 pattern with its own group key, a different lambda
                        // class with argument 19, and content from
                        // ComposableSingletons$LinesContentKt.
                        composer.startReplaceGroup(-1147548747);
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new RodsContentKt$$ExternalSyntheticLambda12(state, 19);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        CardKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                ComposableSingletons$LinesContentKt.lambda_16, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The expanded argument is the state's current value, so reading it during
                        // composition ties this icon to the state and a new value recomposes it.
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0);
                    }
                    return unit;
                }
            case 3:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Emits exactly what case 2 emits.
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0);
                    }
                    return unit;
                }
            case 4:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Repeats the case 0 pattern with another group key, lambda argument 28
                        // and content from ComposableSingletons$LuresContentKt.
                        composer.startReplaceGroup(1458313797);
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new RodsContentKt$$ExternalSyntheticLambda12(state, 28);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        CardKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                ComposableSingletons$LuresContentKt.lambda_34, composer, 805306374, 510);
                    }
                    return unit;
                }
            case 5:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Cases 5, 6 and 7 draw the same icon as case 2.
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0);
                    }
                    return unit;
                }
            case 6:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0);
                    }
                    return unit;
                }
            case 7:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon((Boolean) state.getValue(), null, composer, 0);
                    }
                    return unit;
                }
            case 8:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ExposedDropdownMenuDefaults defaults = ExposedDropdownMenuDefaults.INSTANCE;
                        SimpleDateFormat dateFormatter = StartTripScreenKt.dateFormatter;
                        // Draws the same icon as case 2 from the same shared state value; cases 9
                        // and 10 do the same.
                        defaults.TrailingIcon((Boolean) state.getValue(), null, composer, 0);
                    }
                    return unit;
                }
            case 9:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ExposedDropdownMenuDefaults defaults = ExposedDropdownMenuDefaults.INSTANCE;
                        SimpleDateFormat dateFormatter = StartTripScreenKt.dateFormatter;
                        defaults.TrailingIcon((Boolean) state.getValue(), null, composer, 0);
                    }
                    return unit;
                }
            case 10:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ExposedDropdownMenuDefaults defaults = ExposedDropdownMenuDefaults.INSTANCE;
                        SimpleDateFormat sunFormat = PlannedTripsContentKt.sunFormat;
                        defaults.TrailingIcon((Boolean) state.getValue(), null, composer, 0);
                    }
                    return unit;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Also reached by any classId outside 0 to 10. It reuses the case 0 lambda
                        // class with argument 17 and takes content from
                        // ComposableSingletons$PlannedTripsContentKt.
                        composer.startReplaceGroup(614352636);
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new RodsContentKt$$ExternalSyntheticLambda2(state, 17);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.end(false);
                        CardKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                ComposableSingletons$PlannedTripsContentKt.lambda_14, composer, 805306374, 510);
                    }
                    return unit;
                }
        }
    }
}
