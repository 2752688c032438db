/*
 * Draws one of five composable bodies, chosen by classId: a top app bar with back navigation and
 * actions, three text buttons whose click handlers are remembered against their inputs, or a form
 * of two text fields followed by a proposal message or a list of candidate cards. The four
 * captured fields are untyped, and each case casts them to what it needs, so the constructor used
 * must match the case. The two typed constructors fix classId to 1 or 2, and the general one takes
 * any classId. Each case first checks the changed flags and whether the composer may skip.
 * Otherwise it emits its content, keeping click and change handlers in replace groups so they are
 * rebuilt only when their keys change.
 */
package za.co.soltara.bassfishing.ui.trips;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.DateRangePickerStateImpl;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.compose.ui.Actual_jvmKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetModifier$1;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.work.NetworkType$EnumUnboxingLocalUtility;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.internal.ContextScope;

import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailUiState;
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailViewModel;
import za.co.soltara.bassfishing.ui.catchdetail.ComposableSingletons$CatchDetailScreenKt;
import za.co.soltara.bassfishing.ui.map.MapScreen2;
import za.co.soltara.bassfishing.ui.settings.SettingsScreenExternalSyntheticLambda26;
import za.co.soltara.bassfishing.ui.settings.SettingsRetailerEditDialogLambda0;

// Several composable lambdas share this class; classId selects which one runs.
public final class TripReportScreen1 implements Function2 {
    /**
     * Values 0 to 3 select the fixed cases, and any other value, including a negative one, runs
     * the two-field form in the default branch.
     */
    public final int classId;
    /**
     * Despite its name, this holds the back action only in case 0. Case 1 reads it as the activity
     * result launcher, case 2 as the CatchDetailViewModel, case 3 as the date range picker state,
     * and the default case as a nullable ProposalResult.
     */
    public final Object onBack;
    /**
     * This is a ContextScope in case 0 and a MutableState in every other case; in the default case
     * that state holds the first text field's String.
     */
    public final Object scope;
    /**
     * Case 2 reads this as a State holding CatchDetailUiState, while cases 0, 1, 3 and the default
     * cast it to MutableState; in the default case it holds the second text field's String.
     */
    public final State stateDelegate;
    /**
     * This is an Android Context in cases 0 and 1, a MutableState in cases 2 and 3, and the
     * candidate pick callback (a Function2) in the default case.
     */
    public final Object context;

    /**
     * General constructor that stores the arguments as given, so the caller picks classId and must
     * pass objects that match that case's casts. The state argument goes to stateDelegate, while
     * onBack, scope and context keep their own order.
     */
    public TripReportScreen1(int classId, MutableState state, Object onBack, Object scope, Object context) {
        this.classId = classId;
        this.onBack = onBack;
        this.scope = scope;
        this.stateDelegate = state;
        this.context = context;
    }

    /**
     * Fixes classId to 1: the launcher is kept in onBack, the first state in scope and the second
     * in stateDelegate, which is the order case 1 passes them to its click handler.
     */
    public TripReportScreen1(Context context, ManagedActivityResultLauncher launcher, MutableState state,
            MutableState state1) {
        this.classId = 1;
        this.context = context;
        this.onBack = launcher;
        this.scope = state;
        this.stateDelegate = state1;
    }

    /**
     * Fixes classId to 2: the view model goes to onBack, the first state to scope, the second to
     * context, and the UI-state holder to stateDelegate, which case 2 reads to enable its button.
     */
    public TripReportScreen1(CatchDetailViewModel model, MutableState state, MutableState state1,
            MutableState state2) {
        this.classId = 2;
        this.onBack = model;
        this.scope = state;
        this.context = state1;
        this.stateDelegate = state2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        // This is the sentinel that rememberedValue returns when nothing is stored yet in the
        // current slot. Each remember block below compares against it to build its value on first
        // composition.
        NeverEqualPolicy empty = Composer$Companion.Empty;
        Unit unit = Unit.INSTANCE;
        // The fields are copied to locals before the switch, and each case reinterprets them by
        // casting.
        Object capturedContext = context;
        Object capturedOnBack = onBack;
        State state = stateDelegate;
        Object capturedScope = scope;
        switch (classId) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    // When the low two bits of the flags equal 2 and the composer reports it may
                    // skip, the previous output is kept. Every case repeats this check before it
                    // emits anything.
                    if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The title is a shared prebuilt lambda; only the navigation icon and the
                        // actions depend on captured values.
                        ComposableLambdaImpl title = ComposableSingletons$TripReportScreenKt.lambda_1;
                        Function0 backAction = (Function0) capturedOnBack;
                        // Wraps the back action in remembered composable content for the
                        // navigation icon slot, with the integer serving as that lambda's key at
                        // this position.
                        ComposableLambdaImpl navigationIcon = ThreadMap_jvmKt.rememberComposableLambda(-607706468,
                                new TripsScreen1(backAction, 8), composer);
                        ContextScope coroutineScope = (ContextScope) capturedScope;
                        MutableState mutableState = (MutableState) state;
                        Context androidContext = (Context) capturedContext;
                        // The fourth argument is the actions content, built from the coroutine
                        // scope, the mutable state and the Context.
                        AppBarKt.TopAppBar_GHTll3U(title, null, navigationIcon,
                                ThreadMap_jvmKt.rememberComposableLambda(-797989883,
                                        new MapScreen2(coroutineScope, mutableState, androidContext), composer),
                                0.0F, null, null, composer, 3462, 242);
                    }
                    return unit;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Opens a replace group around the remember block. The composer.end(false)
                        // below must close it before the button is emitted, or later slots fall
                        // out of step.
                        composer.startReplaceGroup(-1376242890);
                        Context androidContext = (Context) capturedContext;
                        boolean changedInstance = composer.changedInstance(androidContext);
                        ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) capturedOnBack;
                        // The handler is rebuilt when either the Context or the launcher instance
                        // differs from the last composition. The non-short-circuit | makes both
                        // changedInstance calls run, so each one records its argument for the next
                        // comparison.
                        boolean invalid = changedInstance | composer.changedInstance(launcher);
                        Object rememberedValue = composer.rememberedValue();
                        // Builds the handler on first composition or after a key change. The two
                        // MutableStates are captured at that moment but are not keys, so passing
                        // different state objects alone does not rebuild it.
                        if (invalid || rememberedValue == empty) {
                            MutableState state1 = (MutableState) capturedScope;
                            MutableState state2 = (MutableState) state;
                            rememberedValue = new SettingsRetailerEditDialogLambda0(androidContext, launcher, state1,
                                    state2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composer.end(false);
                        // The button content is the shared catch-detail lambda_22; only onClick
                        // varies between compositions.
                        CardKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                ComposableSingletons$CatchDetailScreenKt.lambda_22, composer, 805306368, 510);
                    }
                    return unit;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1376401776);
                        CatchDetailViewModel catchDetailViewModel = (CatchDetailViewModel) capturedOnBack;
                        // Only the view model instance is a key here; the two states are captured
                        // when the handler is built.
                        boolean changedInstance = composer.changedInstance(catchDetailViewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == empty) {
                            MutableState state1 = (MutableState) capturedScope;
                            MutableState state2 = (MutableState) capturedContext;
                            rememberedValue = new SettingsScreenExternalSyntheticLambda26(catchDetailViewModel, state1,
                                    state2, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composer.end(false);
                        // Reading state.getValue() here subscribes this content to the UI state,
                        // so it recomposes when creatingShareLink changes. The button's enabled
                        // argument is the negation, so the button is off while a link is being
                        // created.
                        CardKt.TextButton(onClick, null, !((CatchDetailUiState) state.getValue()).creatingShareLink,
                                null, null, null, null, null, null, ComposableSingletons$CatchDetailScreenKt.lambda_10,
                                composer, 805306368, 506);
                    }
                    return unit;
                }
            case 3:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(614343692);
                        DateRangePickerStateImpl pickerState = (DateRangePickerStateImpl) capturedOnBack;
                        // Unlike cases 1 and 2, the picker state is compared with changed, which
                        // uses equality, rather than changedInstance, which uses identity.
                        boolean changed = composer.changed(pickerState);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == empty) {
                            MutableState state1 = (MutableState) capturedScope;
                            MutableState state2 = (MutableState) state;
                            MutableState state3 = (MutableState) capturedContext;
                            // The handler gets this object's context state first, then the picker
                            // state, the scope state and the stateDelegate state.
                            rememberedValue = new SettingsRetailerEditDialogLambda0(3, state3, pickerState, state1,
                                    state2);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composer.end(false);
                        // The content comes from the planned-trips shared lambdas, not the
                        // catch-detail ones used by cases 1 and 2.
                        CardKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                ComposableSingletons$PlannedTripsContentKt.lambda_13, composer, 805306368, 510);
                    }
                    return unit;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerObject;
                    if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        BoxScopeInstance start = Arrangement.Start;
                        // The outer column spaces its children 12 apart and aligns them to the
                        // start.
                        Arrangement$SpacedAligned columnSpacing = new Arrangement$SpacedAligned(12);
                        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                        ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing,
                                Alignment$Companion.Start, composer, 6);
                        // The key hash and composition locals are read before the node is emitted,
                        // because both are written into it below.
                        int compoundKeyHash = composer.compoundKeyHash;
                        PersistentCompositionLocalMap localMap = composer.currentCompositionLocalScope();
                        Modifier modifier = Actual_jvmKt.materializeModifier(composer, companion);
                        ComposeUiNode.Companion_2.getClass();
                        LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                        // Layout nodes can be emitted only through an Applier; otherwise
                        // invalidApplier is called and the branch ends with the throw.
                        boolean validApplier = composer.applier instanceof Applier;
                        if (!validApplier) {
                            AnchoredGroupPath.invalidApplier();
                            throw null;
                        }
                        // startReusableNode pairs with the final composer.end(true). On first
                        // composition a new layout node is created, and on later ones the existing
                        // node is reused.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeUiNode$Companion$SetModifier$1 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
                        // Writes the measure policy, composition locals, key hash and modifier
                        // into the node, in that order.
                        AnchoredGroupPath.set_impl(composer, columnPolicy, setMeasurePolicy);
                        ComposeUiNode$Companion$SetModifier$1 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                        AnchoredGroupPath.set_impl(composer, localMap, setLocals);
                        ComposeUiNode$Companion$SetModifier$1 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                        // The key hash is written when inserting, so always on first composition,
                        // and afterwards only if it differs from the value remembered at this
                        // slot.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                            Anchor$$ExternalSyntheticOutline0.m(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
                        }
                        ComposeUiNode$Companion$SetModifier$1 setModifier = ComposeUiNode$Companion.SetModifier;
                        AnchoredGroupPath.set_impl(composer, modifier, setModifier);
                        // The inner row sits inside the column, spaces its children 8 apart,
                        // aligns them to the top, and is emitted with the same node steps as the
                        // column.
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(8),
                                Alignment$Companion.Top, composer, 6);
                        int rowKeyHash = composer.compoundKeyHash;
                        PersistentCompositionLocalMap rowLocalMap = composer.currentCompositionLocalScope();
                        Modifier rowModifier = Actual_jvmKt.materializeModifier(composer, companion);
                        // validApplier was computed once for the column, and the row reuses that
                        // result.
                        if (!validApplier) {
                            AnchoredGroupPath.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        AnchoredGroupPath.set_impl(composer, rowPolicy, setMeasurePolicy);
                        AnchoredGroupPath.set_impl(composer, rowLocalMap, setLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            Anchor$$ExternalSyntheticOutline0.m(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        AnchoredGroupPath.set_impl(composer, rowModifier, setModifier);
                        // Both fields take weight 1 with fill, so they split the row's width
                        // equally.
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                        MutableState firstState = (MutableState) capturedScope;
                        // Reading the value here subscribes this content to the state, so a change
                        // to it redraws the field.
                        String firstValue = (String) firstState.getValue();
                        KeyboardOptions firstOptions = new KeyboardOptions(null, 3, 0, 123);
                        Modifier firstModifier = rowScope.weight(companion, 1.0F, true);
                        composer.startReplaceGroup(629530502);
                        Object firstRemembered = composer.rememberedValue();
                        // The change handler captures only the state object, so it is built once
                        // with no keys and kept for the life of this slot.
                        if (firstRemembered == empty) {
                            firstRemembered = new PlannedTripsAddPlannedDialogLambda1(firstState, 7);
                            composer.updateRememberedValue(firstRemembered);
                        }
                        Function1 onFirstChange = (Function1) firstRemembered;
                        composer.end(false);
                        // The label comes from lambda_18, and the second field uses lambda_19.
                        OutlinedTextFieldKt.OutlinedTextField(firstValue, onFirstChange, firstModifier, false, false,
                                null, ComposableSingletons$PlannedTripsContentKt.lambda_18, null, null, null, null,
                                null, null, false, null, firstOptions, null, true, 0, 0, null, null, null, composer,
                                1572912, 12779520, 0, 8224696);
                        MutableState secondState = (MutableState) state;
                        String secondValue = (String) secondState.getValue();
                        KeyboardOptions secondOptions = new KeyboardOptions(null, 3, 0, 123);
                        Modifier secondModifier = rowScope.weight(companion, 1.0F, true);
                        composer.startReplaceGroup(629544870);
                        Object secondRemembered = composer.rememberedValue();
                        if (secondRemembered == empty) {
                            secondRemembered = new PlannedTripsAddPlannedDialogLambda1(secondState, 8);
                            composer.updateRememberedValue(secondRemembered);
                        }
                        Function1 onSecondChange = (Function1) secondRemembered;
                        composer.end(false);
                        OutlinedTextFieldKt.OutlinedTextField(secondValue, onSecondChange, secondModifier, false, false,
                                null, ComposableSingletons$PlannedTripsContentKt.lambda_19, null, null, null, null,
                                null, null, false, null, secondOptions, null, true, 0, 0, null, null, null, composer,
                                1572912, 12779520, 0, 8224696);
                        // Closes the row node, so the message or cards below become children of
                        // the column, placed under the two fields.
                        composer.end(true);
                        ProposalResult result = (ProposalResult) capturedOnBack;
                        // The checks run in order: null, then noHomeSet, then noWatersInRange. A
                        // result with both flags set shows only the home-location message, and
                        // candidates are listed only when neither flag is set. A null result shows
                        // the hint text.
                        if (result == null) {
                            // Each branch has its own replace group key, so switching branches
                            // replaces the previous content instead of reusing its slots.
                            composer.startReplaceGroup(1308738723);
                            TextKt.Text__4IGK_g("Set your range and hit Propose. You'll get three options: one proven (best history), one closest, one to explore.",
                                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    ((Typography) composer.consume(TypographyKt.LocalTypography)).bodySmall, composer,
                                    6, 0, 65534);
                            composer.end(false);
                        } else if (result.noHomeSet) {
                            composer.startReplaceGroup(1308747614);
                            TextKt.Text__4IGK_g("Set your home location in Settings first \u2014 it's needed to compute distances.",
                                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    ((Typography) composer.consume(TypographyKt.LocalTypography)).bodySmall, composer,
                                    6, 0, 65534);
                            composer.end(false);
                        } else if (result.noWatersInRange) {
                            composer.startReplaceGroup(1308755583);
                            Number availableHours = result.availableHours;
                            String hoursSuffix;
                            // The suffix falls back to empty when availableHours is null or the
                            // helper returns null. For example, maxKm 40 with no hours gives "No
                            // water bodies within 40km.".
                            if (availableHours == null || (hoursSuffix = NetworkType$EnumUnboxingLocalUtility.m(" and ",
                                    availableHours.intValue(), "h round-trip")) == null) {
                                hoursSuffix = "";
                            }
                            TextKt.Text__4IGK_g("No water bodies within " + result.maxKm + "km" + hoursSuffix + ".",
                                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    ((Typography) composer.consume(TypographyKt.LocalTypography)).bodySmall, composer,
                                    0, 0, 65534);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1916996845);
                            // Draws one card per candidate, in list order; an empty list draws
                            // neither cards nor a message.
                            for (WaterCandidate candidate : (List<WaterCandidate>) result.candidates) {
                                // A replace group per iteration keeps each card's remembered click
                                // handler in its own slot.
                                composer.startReplaceGroup(629588781);
                                Function2 onPick = (Function2) capturedContext;
                                // The handler is rebuilt if the pick callback, the candidate or
                                // the result changes. onPick is compared by equality and the other
                                // two by identity.
                                boolean invalid = composer.changed(onPick) | composer.changedInstance(candidate)
                                        | composer.changedInstance(result);
                                Object rememberedValue = composer.rememberedValue();
                                if (invalid || rememberedValue == empty) {
                                    rememberedValue = new SettingsScreenExternalSyntheticLambda26(onPick, candidate,
                                            result, 24);
                                    composer.updateRememberedValue(rememberedValue);
                                }
                                Function0 onClick = (Function0) rememberedValue;
                                composer.end(false);
                                // The card receives the candidate and the remembered click
                                // handler, which passes onPick, the candidate and the result
                                // along.
                                PlannedTripsContentKt.CandidateCard(candidate, onClick, composer, 0);
                            }
                            composer.end(false);
                        }
                        // Closes the column node opened by the first startReusableNode above.
                        composer.end(true);
                    }
                    return unit;
                }
        }
    }
}
