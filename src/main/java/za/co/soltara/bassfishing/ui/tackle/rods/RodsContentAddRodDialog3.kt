/*
 * Draws one of two stacked input forms into an existing composition, picked by which constructor
 * built the object. The caller invokes it with a ComposerImpl and an Int of change flags. invoke
 * then either skips, or emits a column layout node with text fields, pickers or switch rows inside
 * it, each bound to a MutableState held in a field. Every input reads its shown value from one
 * state and gets a change callback remembered in the composer's slot table, so edits go back
 * through those callbacks rather than through this object. Start and end calls on the composer
 * must stay paired in the order written, or the group tree goes out of step across recompositions.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import coil.util._FileSystems
import za.co.soltara.bassfishing.ui.catchdetail.`ComposableSingletons$CatchDetailScreenKt`
import za.co.soltara.bassfishing.ui.locations.`LocationsScreenKt$$ExternalSyntheticLambda15`
import za.co.soltara.bassfishing.ui.trip.`StartTripScreenKt$$ExternalSyntheticLambda5`

/**
 * Composable body shared by two forms. Class id 0 renders the Add-Rod dialog's fields:
 * name, brand, model, line picker, lure picker and notes. Class id 1 renders a scrollable
 * catch edit form with two switch rows, where [lines] and [lures] hold editor states too.
 */
class `RodsContentKt$AddRodDialog$3` : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: the all-state constructor sets 1 and the list-first
     * constructor sets 0. Any value other than 0 would take the second branch, because it is the
     * else arm.
     */
    @JvmField val classId: Int
    /**
     * Read as a String for the first text field in both branches; the cast throws
     * ClassCastException if the state holds any other type.
     */
    @JvmField val nameDelegate: MutableState<*>
    /**
     * Read as a String for the second text field in both branches.
     */
    @JvmField val brandDelegate: MutableState<*>
    /**
     * Read as a String for the third text field in both branches; in branch 1 that field gets the
     * same keyboard options as the brand field.
     */
    @JvmField val modelDelegate: MutableState<*>
    /**
     * In branch 0 its value is cast to Long? and fed to the line picker, so null is allowed there.
     * In branch 1 the same field is cast to Boolean and drives the first switch. The constructor
     * chosen therefore decides what type this state must hold.
     */
    @JvmField val lineIdDelegate: MutableState<*>
    /**
     * Cast to Long? for the lure picker in branch 0, but to String for the text field placed right
     * after the first switch row in branch 1.
     */
    @JvmField val lureIdDelegate: MutableState<*>
    /**
     * Read as a String for the last text field of branch 0, and for the text field just before the
     * Released row in branch 1.
     */
    @JvmField val notesDelegate: MutableState<*>
    /**
     * Typed Any? together with lures because the runtime type depends on the constructor. Under id
     * 0 both are Lists passed to the pickers. Under id 1 both are MutableStates: lines feeds the
     * Released switch as a Boolean and lures feeds the final text field as a String. Each branch
     * casts back to the type its constructor stored.
     */
    @JvmField val lines: Any?
    @JvmField val lures: Any?

    constructor(
        name: MutableState<*>,
        brand: MutableState<*>,
        model: MutableState<*>,
        lineId: MutableState<*>,
        lureId: MutableState<*>,
        notes: MutableState<*>,
        lines: MutableState<*>,
        lures: MutableState<*>,
    ) {
        // Fixes id 1, so invoke's else arm later casts lines and lures back to MutableState; the
        // two extra states come last in this parameter list.
        classId = 1
        nameDelegate = name
        brandDelegate = brand
        modelDelegate = model
        lineIdDelegate = lineId
        lureIdDelegate = lureId
        notesDelegate = notes
        this.lines = lines
        this.lures = lures
    }

    /**
     * Takes the two Lists before the six states. The first two parameter types differ from the
     * all-state constructor's, which is what lets overload resolution tell the two apart.
     */
    constructor(
        lines: List<*>,
        lures: List<*>,
        name: MutableState<*>,
        brand: MutableState<*>,
        model: MutableState<*>,
        lineId: MutableState<*>,
        lureId: MutableState<*>,
        notes: MutableState<*>,
    ) {
        // Id 0 sends invoke into the Add-Rod branch, whose casts of lines and lures to List rely
        // on the Lists stored just below.
        classId = 0
        this.lines = lines
        this.lures = lures
        nameDelegate = name
        brandDelegate = brand
        modelDelegate = model
        lineIdDelegate = lineId
        lureIdDelegate = lureId
        notesDelegate = notes
    }

    /**
     * p0 is the Composer and p1 the change flags from the enclosing call. Both branches return
     * Unit, so all the work is done as side effects on the composer.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Composer.Empty is what rememberedValue returns for a slot never written; every callback
        // cache below compares against it by identity.
        val empty = `Composer$Companion`.Empty
        // The bare Modifier companion is the base that every fill-width and scroll modifier in
        // both branches is built on.
        val companion = `Modifier$Companion`.`$$INSTANCE`
        when (classId) {
            0 -> {
                val composer = p0 as ComposerImpl
                // When p1's low two bits equal 2 and composer.skipping is true, skipToGroupEnd
                // leaves the nodes from the last pass in place and the body below does not run.
                // Any other flag value runs the full body.
                if (((p1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column node holding the fields, 12 apart
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(12),
                        `Alignment$Companion`.Start,
                        composer,
                        6,
                    )
                    // The key hash, composition-local scope and materialized modifier are captured
                    // before startReusableNode, so they reflect the composer's state at the point
                    // where the column node is emitted.
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    // Materializes only the bare companion modifier, so this column gets no size
                    // or scroll behaviour of its own, unlike the scrolling column in branch 1.
                    val materialize = Actual_jvmKt.materializeModifier(composer, companion)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // Node emission needs an Applier on the composer. When it is missing,
                    // invalidApplier is called and an exception ends this composition before any
                    // node is started.
                    if (composer.applier !is Applier<*>) {
                        AnchoredGroupPath.invalidApplier()
                        throw NullPointerException()
                    }
                    // Opens the node group that the composer.end(true) at the close of this branch
                    // shuts; every field emitted in between becomes a child of this column.
                    composer.startReusableNode()
                    // When the composer is inserting, a fresh layout node is built from the
                    // ComposeUiNode constructor. Otherwise useNode picks up the node already in
                    // the slot table, so recomposition updates it instead of recreating it.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // set_impl applies each setter to the current node, writing measure policy,
                    // composition locals and modifier. The measure policy is what stacks the
                    // children with the 12 spacing.
                    AnchoredGroupPath.set_impl(
                        composer,
                        columnMeasurePolicy,
                        `ComposeUiNode$Companion`.SetMeasurePolicy,
                    )
                    AnchoredGroupPath.set_impl(
                        composer,
                        currentCompositionLocalScope,
                        `ComposeUiNode$Companion`.SetResolvedCompositionLocals,
                    )
                    // The key hash is rewritten only when inserting, or when the remembered value
                    // no longer matches the current hash; an unchanged hash on recomposition
                    // leaves the node alone.
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(
                            currentCompositeKeyHash,
                            composer,
                            currentCompositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }
                    AnchoredGroupPath.set_impl(
                        composer,
                        materialize,
                        `ComposeUiNode$Companion`.SetModifier,
                    )
                    // Reading the state's value here registers the read with the current scope, so
                    // a later write to nameDelegate brings this body back for recomposition.
                    val name = nameDelegate.value as String
                    val fieldModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // Each callback is cached inside its own replace group with a fixed key, which
                    // keeps its slot apart from the other five caches that follow the same
                    // pattern.
                    composer.startReplaceGroup(261369971)
                    var cachedValue = composer.rememberedValue()
                    // On the first pass the slot returns Empty, so a callback over nameDelegate is
                    // built and stored. Later passes get that same instance back, so the text
                    // field sees an identical onValueChange every time.
                    if (cachedValue === empty) {
                        cachedValue = `StartTripScreenKt$$ExternalSyntheticLambda5`(nameDelegate, 14)
                        composer.updateRememberedValue(cachedValue)
                    }
                    val onNameChange = cachedValue as Function1<*, *>
                    // Closes the cache group before the text field call, so the field's own groups
                    // are not nested inside it.
                    composer.end(false)
                    // fillMaxWidth(1.0f) makes the field span the column's full width. The two
                    // composables from ComposableSingletons$RodsContentKt fill the label and
                    // placeholder slots.
                    OutlinedTextFieldKt.OutlinedTextField(
                        name,
                        onNameChange,
                        fieldModifier,
                        false,
                        false,
                        null,
                        `ComposableSingletons$RodsContentKt`.lambda_8,
                        `ComposableSingletons$RodsContentKt`.lambda_9,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        14156208,
                        12582912,
                        0,
                        8257336,
                    )
                    // Brand repeats the name field's steps: a String read, a cached callback under
                    // its own group key with Int 15, and its own label and placeholder
                    // composables.
                    val brand = brandDelegate.value as String
                    val fieldModifier2 = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(261381332)
                    var cachedValue2 = composer.rememberedValue()
                    if (cachedValue2 === empty) {
                        cachedValue2 = `StartTripScreenKt$$ExternalSyntheticLambda5`(brandDelegate, 15)
                        composer.updateRememberedValue(cachedValue2)
                    }
                    val onBrandChange = cachedValue2 as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        brand,
                        onBrandChange,
                        fieldModifier2,
                        false,
                        false,
                        null,
                        `ComposableSingletons$RodsContentKt`.lambda_10,
                        `ComposableSingletons$RodsContentKt`.lambda_11,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        14156208,
                        12582912,
                        0,
                        8257336,
                    )
                    // Model is the last of three identically shaped String fields. A change to
                    // their shape has to be mirrored in the notes field and in branch 1, which
                    // repeat the same steps.
                    val model = modelDelegate.value as String
                    val fieldModifier3 = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(261392628)
                    var cachedValue3 = composer.rememberedValue()
                    if (cachedValue3 === empty) {
                        cachedValue3 = `StartTripScreenKt$$ExternalSyntheticLambda5`(modelDelegate, 16)
                        composer.updateRememberedValue(cachedValue3)
                    }
                    val onModelChange = cachedValue3 as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        model,
                        onModelChange,
                        fieldModifier3,
                        false,
                        false,
                        null,
                        `ComposableSingletons$RodsContentKt`.lambda_12,
                        `ComposableSingletons$RodsContentKt`.lambda_13,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        14156208,
                        12582912,
                        0,
                        8257336,
                    )
                    // The line picker takes a nullable Long id, so a state holding null is passed
                    // through as is. No fill-width modifier is built for the pickers, unlike the
                    // text fields.
                    val lineId = lineIdDelegate.value as Long?
                    composer.startReplaceGroup(261402197)
                    var cachedValue4 = composer.rememberedValue()
                    if (cachedValue4 === empty) {
                        cachedValue4 = `StartTripScreenKt$$ExternalSyntheticLambda5`(lineIdDelegate, 17)
                        composer.updateRememberedValue(cachedValue4)
                    }
                    val onLineChange = cachedValue4 as Function1<*, *>
                    composer.end(false)
                    // LinePickerDropdown receives the whole lines list cast from Any?. The cast
                    // holds only because the id-0 constructor stored a List there. An empty list
                    // is passed on unchanged, and how it is shown is up to the picker.
                    _FileSystems.LinePickerDropdown(
                        lines as List<*>,
                        lineId,
                        onLineChange,
                        composer,
                        384,
                    )
                    // The lure picker mirrors the line picker: a nullable Long id, a remembered
                    // callback over lureIdDelegate, and the lures list from the id-0 constructor.
                    val lureId = lureIdDelegate.value as Long?
                    composer.startReplaceGroup(261404309)
                    var cachedValue5 = composer.rememberedValue()
                    if (cachedValue5 === empty) {
                        cachedValue5 = `StartTripScreenKt$$ExternalSyntheticLambda5`(lureIdDelegate, 18)
                        composer.updateRememberedValue(cachedValue5)
                    }
                    val onLureChange = cachedValue5 as Function1<*, *>
                    composer.end(false)
                    _FileSystems.LurePickerDropdown(
                        lures as List<*>,
                        lureId,
                        onLureChange,
                        composer,
                        384,
                    )
                    // Notes is the one branch-0 text field that fills only the label slot and
                    // passes a different set of trailing arguments, so it is not a straight copy
                    // of the three fields above.
                    val notes = notesDelegate.value as String
                    val fieldModifier4 = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(261408212)
                    var cachedValue6 = composer.rememberedValue()
                    if (cachedValue6 === empty) {
                        cachedValue6 = `StartTripScreenKt$$ExternalSyntheticLambda5`(notesDelegate, 19)
                        composer.updateRememberedValue(cachedValue6)
                    }
                    val onNotesChange = cachedValue6 as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        notes,
                        onNotesChange,
                        fieldModifier4,
                        false,
                        false,
                        null,
                        `ComposableSingletons$RodsContentKt`.lambda_14,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        0,
                        0,
                        8388536,
                    )
                    // Closes the column node and must come after the last child; placed earlier,
                    // the notes field would be emitted outside the column.
                    composer.end(true)
                }
                return Unit
            }
            else -> {
                // Branch 1 runs for id 1, and would run for any id other than 0. It applies the
                // same skip test as branch 0 before drawing anything.
                val composer = p0 as ComposerImpl
                if (((p1 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Scrollable column node holding the fields, 10 apart
                    val scrollModifier = BorderKt.`verticalScroll$default`(
                        companion,
                        BorderKt.rememberScrollState(composer),
                    )
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(10),
                        `Alignment$Companion`.Start,
                        composer,
                        6,
                    )
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalScope = composer.currentCompositionLocalScope()
                    // The column's modifier here is the vertical-scroll one, so the column node
                    // itself scrolls. rememberScrollState keeps its scroll position in the slot
                    // table across recompositions.
                    val materialize = Actual_jvmKt.materializeModifier(composer, scrollModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // The applier test is done once and its result stored, then reused before each
                    // of the two row nodes further down.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        AnchoredGroupPath.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The node setters are read into locals once and reused for the column and for
                    // both rows.
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(composer, currentCompositionLocalScope, setResolvedCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(
                            currentCompositeKeyHash,
                            composer,
                            currentCompositeKeyHash,
                            setCompositeKeyHash,
                        )
                    }
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    AnchoredGroupPath.set_impl(composer, materialize, setModifier)
                    // Each field in this branch reads and casts its state like branch 0, but takes
                    // its callback from a different callback class, with Ints 3 to 10 running in
                    // order down the form.
                    val name = nameDelegate.value as String
                    val fieldModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1774664499)
                    var cachedValue = composer.rememberedValue()
                    if (cachedValue === empty) {
                        cachedValue = `LocationsScreenKt$$ExternalSyntheticLambda15`(nameDelegate, 3)
                        composer.updateRememberedValue(cachedValue)
                    }
                    val onNameChange = cachedValue as Function1<*, *>
                    composer.end(false)
                    // Labels in this branch come from ComposableSingletons$CatchDetailScreenKt.
                    // The name field fills only the label slot and leaves the placeholder null.
                    OutlinedTextFieldKt.OutlinedTextField(
                        name,
                        onNameChange,
                        fieldModifier,
                        false,
                        false,
                        null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_29,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        12582912,
                        0,
                        8257464,
                    )
                    val brand = brandDelegate.value as String
                    // The brand field gets a KeyboardOptions built fresh on every composition.
                    // Model builds one with the same arguments below, while name, lure text and
                    // notes pass null in that slot.
                    val keyboardOptions = KeyboardOptions(null, 9, 0, 123)
                    val fieldModifier2 = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1774654272)
                    var cachedValue2 = composer.rememberedValue()
                    if (cachedValue2 === empty) {
                        cachedValue2 = `LocationsScreenKt$$ExternalSyntheticLambda15`(brandDelegate, 4)
                        composer.updateRememberedValue(cachedValue2)
                    }
                    val onBrandChange = cachedValue2 as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        brand,
                        onBrandChange,
                        fieldModifier2,
                        false,
                        false,
                        null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_30,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        keyboardOptions,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        12779520,
                        0,
                        8224696,
                    )
                    // Model reads its state as a String and repeats brand's setup, including its
                    // own KeyboardOptions instance with identical arguments.
                    val model = modelDelegate.value as String
                    val keyboardOptions2 = KeyboardOptions(null, 9, 0, 123)
                    val fieldModifier3 = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1774635840)
                    var cachedValue3 = composer.rememberedValue()
                    if (cachedValue3 === empty) {
                        cachedValue3 = `LocationsScreenKt$$ExternalSyntheticLambda15`(modelDelegate, 5)
                        composer.updateRememberedValue(cachedValue3)
                    }
                    val onModelChange = cachedValue3 as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        model,
                        onModelChange,
                        fieldModifier3,
                        false,
                        false,
                        null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_31,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        keyboardOptions2,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        12779520,
                        0,
                        8224696,
                    )
                    // Row: "Weight estimated" label and its switch
                    val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // SpaceBetween pushes the label to the start and the switch to the end of the
                    // full-width row, and CenterVertically lines up their centres. Both values are
                    // reused for the Released row.
                    val horizontal = Arrangement.SpaceBetween
                    val vertical = `Alignment$Companion`.CenterVertically
                    // The row is its own layout node, emitted with the same capture, applier
                    // check, create-or-reuse and setter steps as the column. It nests inside the
                    // column because the column's node group is still open.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontal, vertical, composer, 54)
                    val currentCompositeKeyHash2 = composer.compoundKeyHash
                    val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
                    val materialize2 = Actual_jvmKt.materializeModifier(composer, rowModifier)
                    if (!hasApplier) {
                        AnchoredGroupPath.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, currentCompositionLocalScope2, setResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
                        `Anchor$$ExternalSyntheticOutline0`.m(
                            currentCompositeKeyHash2,
                            composer,
                            currentCompositeKeyHash2,
                            setCompositeKeyHash,
                        )
                    }
                    AnchoredGroupPath.set_impl(composer, materialize2, setModifier)
                    // The label passes null for its style, unlike the hint text at the end of the
                    // form, which reads bodySmall.
                    TextKt.Text__4IGK_g(
                        "Weight estimated",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        131070,
                    )
                    // Here lineIdDelegate must hold a Boolean. The cast throws ClassCastException
                    // for any other value, and the switch shows whatever the state currently
                    // holds.
                    val checked = lineIdDelegate.value as Boolean
                    composer.startReplaceGroup(146919246)
                    var cachedValue4 = composer.rememberedValue()
                    if (cachedValue4 === empty) {
                        cachedValue4 = `LocationsScreenKt$$ExternalSyntheticLambda15`(lineIdDelegate, 6)
                        composer.updateRememberedValue(cachedValue4)
                    }
                    val onCheckedChange = cachedValue4 as Function1<*, *>
                    composer.end(false)
                    SwitchKt.Switch(
                        checked,
                        onCheckedChange,
                        null,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        48,
                    )
                    // Closes the Weight estimated row, so the lure text field that follows is a
                    // child of the column, not of the row.
                    composer.end(true)
                    // lureIdDelegate must hold a String here, whereas branch 0 casts it to Long?.
                    // A set of states built for one form therefore cannot be reused for the other.
                    val lureText = lureIdDelegate.value as String
                    val fieldModifier4 = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1774602577)
                    var cachedValue5 = composer.rememberedValue()
                    if (cachedValue5 === empty) {
                        cachedValue5 = `LocationsScreenKt$$ExternalSyntheticLambda15`(lureIdDelegate, 7)
                        composer.updateRememberedValue(cachedValue5)
                    }
                    val onLureTextChange = cachedValue5 as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        lureText,
                        onLureTextChange,
                        fieldModifier4,
                        false,
                        false,
                        null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_32,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        12582912,
                        0,
                        8257464,
                    )
                    // Notes reads notesDelegate as a String in both branches; in this branch its
                    // field sits between the two switch rows.
                    val notes = notesDelegate.value as String
                    val fieldModifier5 = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1774592371)
                    var cachedValue6 = composer.rememberedValue()
                    if (cachedValue6 === empty) {
                        cachedValue6 = `LocationsScreenKt$$ExternalSyntheticLambda15`(notesDelegate, 8)
                        composer.updateRememberedValue(cachedValue6)
                    }
                    val onNotesChange = cachedValue6 as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        notes,
                        onNotesChange,
                        fieldModifier5,
                        false,
                        false,
                        null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_33,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        12582912,
                        0,
                        8257464,
                    )
                    // Row: "Released" label and its switch
                    val rowModifier2 = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The second row is built like the first. It reuses the arrangement,
                    // alignment, stored applier result and setters instead of fetching them again.
                    val rowMeasurePolicy2 = RowKt.rowMeasurePolicy(horizontal, vertical, composer, 54)
                    val currentCompositeKeyHash3 = composer.compoundKeyHash
                    val currentCompositionLocalScope3 = composer.currentCompositionLocalScope()
                    val materialize3 = Actual_jvmKt.materializeModifier(composer, rowModifier2)
                    if (!hasApplier) {
                        AnchoredGroupPath.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, rowMeasurePolicy2, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, currentCompositionLocalScope3, setResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3) {
                        `Anchor$$ExternalSyntheticOutline0`.m(
                            currentCompositeKeyHash3,
                            composer,
                            currentCompositeKeyHash3,
                            setCompositeKeyHash,
                        )
                    }
                    AnchoredGroupPath.set_impl(composer, materialize3, setModifier)
                    TextKt.Text__4IGK_g(
                        "Released",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        6,
                        0,
                        131070,
                    )
                    // lines holds a MutableState only under id 1, so this cast relies on the
                    // all-state constructor; its value must be a Boolean for the switch.
                    val releasedState = lines as MutableState<*>
                    val released = releasedState.value as Boolean
                    composer.startReplaceGroup(146954861)
                    var cachedValue7 = composer.rememberedValue()
                    if (cachedValue7 === empty) {
                        cachedValue7 = `LocationsScreenKt$$ExternalSyntheticLambda15`(releasedState, 9)
                        composer.updateRememberedValue(cachedValue7)
                    }
                    val onReleasedChange = cachedValue7 as Function1<*, *>
                    composer.end(false)
                    SwitchKt.Switch(
                        released,
                        onReleasedChange,
                        null,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        48,
                    )
                    // Closes the Released row, so the last text field and the hint text go back
                    // into the column.
                    composer.end(true)
                    // lures holds a MutableState under id 1 and its String value feeds the final
                    // text field. That field's call passes different trailing arguments from the
                    // fields above, so it is not a copy of them.
                    val lastState = lures as MutableState<*>
                    val lastText = lastState.value as String
                    val fieldModifier6 = SizeKt.fillMaxWidth(companion, 1.0f)
                    composer.startReplaceGroup(-1774567125)
                    var cachedValue8 = composer.rememberedValue()
                    if (cachedValue8 === empty) {
                        cachedValue8 = `LocationsScreenKt$$ExternalSyntheticLambda15`(lastState, 10)
                        composer.updateRememberedValue(cachedValue8)
                    }
                    val onLastTextChange = cachedValue8 as Function1<*, *>
                    composer.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        lastText,
                        onLastTextChange,
                        fieldModifier6,
                        false,
                        false,
                        null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_34,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        2,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        805306368,
                        0,
                        7864248,
                    )
                    // The hint reads bodySmall from LocalTypography at composition time, so it
                    // follows whatever Typography the surrounding theme provides. Consuming the
                    // local also makes this body recompose when that local changes.
                    TextKt.Text__4IGK_g(
                        "Tackle (lure / hook / line / rod) and conditions aren't editable from here. If they're wrong, delete the catch and re-log.",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(TypographyKt.LocalTypography) as Typography).bodySmall,
                        composer,
                        6,
                        0,
                        65534,
                    )
                    // Closes the scrolling column. It must balance the column's startReusableNode
                    // and come after both row nodes have been closed.
                    composer.end(true)
                }
                return Unit
            }
        }
    }
}
