/*
 * Holds three untyped captured values and a classId. On invoke it treats the first argument as the
 * Compose composer and the second as the changed flags, then composes one of ten bodies: a
 * full-screen box holding a photo card, three top app bars, four text buttons with remembered
 * click handlers, a height-capped lazy list, or a column of settings fields. The same three fields
 * mean different things in each branch, so each branch casts them to the types it needs. A classId
 * paired with values of the wrong types fails with a ClassCastException when its branch casts
 * them.
 */
package za.co.soltara.bassfishing.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.work.WorkContinuation
import java.text.SimpleDateFormat
import za.co.soltara.bassfishing.data.entity.CatchPhoto
import za.co.soltara.bassfishing.ui.buddies.`BuddiesScreenKt$$ExternalSyntheticLambda14`
import za.co.soltara.bassfishing.ui.buddies.`BuddiesScreenKt$BuddiesScreen$4`
import za.co.soltara.bassfishing.ui.buddies.BuddiesViewModel
import za.co.soltara.bassfishing.ui.buddies.`ComposableSingletons$BuddiesScreenKt`
import za.co.soltara.bassfishing.ui.catchdetail.CatchDetailViewModel
import za.co.soltara.bassfishing.ui.catchdetail.`ComposableSingletons$CatchDetailScreenKt`
import za.co.soltara.bassfishing.ui.catchentry.CatchEntryViewModel
import za.co.soltara.bassfishing.ui.catchentry.`ComposableSingletons$CatchEntryScreenKt`
import za.co.soltara.bassfishing.ui.home.`HomeScreenKt$HomeScreen$1$1`
import za.co.soltara.bassfishing.ui.home.`HomeScreenKt$HomeScreen$2$1$12$1$1`
import za.co.soltara.bassfishing.ui.home.`HomeScreenKt$OnThisDayCard$1`
import za.co.soltara.bassfishing.ui.map.`MapScreenKt$MapScreen$1`
import za.co.soltara.bassfishing.ui.map.`MapScreenKt$MapScreen$2`
import za.co.soltara.bassfishing.ui.settings.`ComposableSingletons$SettingsScreenKt`
import za.co.soltara.bassfishing.ui.settings.`SettingsScreenKt$$ExternalSyntheticLambda0`
import za.co.soltara.bassfishing.ui.settings.`SettingsScreenKt$$ExternalSyntheticLambda26`
import za.co.soltara.bassfishing.ui.settings.SettingsViewModel
import za.co.soltara.bassfishing.ui.trips.`ComposableSingletons$PlannedTripsContentKt`
import za.co.soltara.bassfishing.ui.trips.`TripsScreenKt$TripsScreen$1`

// Shared composable lambda body for several screens; classId picks which body runs.
class PhotoZoomDialogPhotoZoomDialog1 : Function2<Any?, Any?, Any> {
    /**
     * Picks the branch in invoke. Values 0 to 8 each have their own case, and any other value, 9
     * included, takes the final else branch.
     */
    val classId: Int
    /**
     * The field names fit only some branches. onDismiss is a Function0 in branches 0, 1, 3, 4 and
     * else, a view model in 2 and 7, a List in 5, a MutableState in 6 and a Function2 in 8;
     * context and photoPath likewise change type per branch.
     */
    val onDismiss: Any?
    val context: Any?
    val photoPath: Any?

    constructor(onDismiss: Any?, context: Any?, photoPath: Any?, classId: Int) {
        this.classId = classId
        this.onDismiss = onDismiss
        this.context = context
        this.photoPath = photoPath
    }

    /**
     * Same fields as the first constructor, but it takes context first and a typed Function0
     * second. Callers with a dismiss callback can therefore pass it in that position; the
     * resulting object behaves identically.
     */
    constructor(context: Any?, onDismiss: Function0<*>, photoPath: Any?, classId: Int) {
        this.classId = classId
        this.context = context
        this.onDismiss = onDismiss
        this.photoPath = photoPath
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        val companion: Modifier = Modifier
        val empty = Composer.Companion.Empty
        val unit = Unit
        when (classId) {
            0 -> {
                val impl = p1 as ComposerImpl
                // Every branch opens with this check. It skips to the group end only when the two
                // low flag bits equal 2 and the composer reports skipping. For example, flags 6
                // give 6 and 3 = 2, so a skipping composer reuses the old output. Flags 7 give 3,
                // so the body is composed again.
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 0: the box fills the whole screen and is clickable with onDismiss, so
                    // a tap on the box calls the dismiss callback.
                    val element = SizeKt.FillWholeMaxSize
                    val function = onDismiss as Function0<*>
                    val modifier = BorderKt.`clickable_XHw0xAI$default`(element, false, null, function, 7)
                    // Center alignment places the card in the middle of the full-screen box. The
                    // measure policy is fetched before the node exists so it can be pushed into
                    // the node right after creation.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val materialized = Actual_jvmKt.materializeModifier(impl, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    if (impl.applier !is Applier<*>) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    // startReusableNode opens the node group. While inserting, a new node is built
                    // from the ComposeUiNode constructor; otherwise the existing node is reused.
                    // The setters below then push the measure policy, the composition locals, the
                    // key hash and the materialized modifier into that node.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written only when inserting, or when the value held in the
                    // slot differs from the current compound key hash. This avoids a redundant
                    // write on an unchanged recomposition.
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, materialized, ComposeUiNode.Companion.SetModifier)
                    // The card gets a padding of 24 on every side inside the box, so it never
                    // touches the screen edges.
                    val padded = OffsetKt.padding_3ABfNKs(companion, 24f)
                    val path = photoPath as String
                    val ctx = context as Context
                    // The card's content lambda captures the Context, the photo path string and
                    // the same dismiss callback. rememberComposableLambda keeps one lambda
                    // instance across recompositions under the given key.
                    CardKt.Card(
                        padded, null, null, null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -1067417476,
                            `MapScreenKt$MapScreen$2`(ctx, path, function, 1), impl
                        ),
                        impl, 196614, 30
                    )
                    // Closes the node group opened by startReusableNode. Without this, the
                    // composer's group stack would be unbalanced for everything composed
                    // afterwards.
                    impl.end(true)
                }
            }
            1 -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 1 builds a top app bar from the fixed title lambda and a navigation
                    // icon wired to onDismiss. The actions slot gets the BuddiesViewModel from
                    // context and the MutableState from photoPath.
                    val title = `ComposableSingletons$BuddiesScreenKt`.lambda_1
                    val function = onDismiss as Function0<*>
                    val navigationIcon = ThreadMap_jvmKt.rememberComposableLambda(
                        1501780616,
                        `MapScreenKt$MapScreen$1`(function, 2), impl
                    )
                    val state = photoPath as MutableState<*>
                    val model = context as BuddiesViewModel
                    AppBarKt.TopAppBar_GHTll3U(
                        title, null, navigationIcon,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -645599489,
                            `BuddiesScreenKt$BuddiesScreen$4`(model, state, 1), impl
                        ), 0f, null, null, impl, 3462, 242
                    )
                }
            }
            2 -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 2 opens a replace group that scopes the remembered click handler. The
                    // handler is rebuilt only when the view model instance or the photo changes,
                    // or on first composition when the slot still holds Composer.Empty.
                    impl.startReplaceGroup(1252309449)
                    val model = onDismiss as CatchDetailViewModel
                    val changedInstance = impl.changedInstance(model)
                    val photo = context as CatchPhoto
                    val invalid = changedInstance or impl.changed(photo)
                    var rememberedValue = impl.rememberedValue()
                    if (invalid || rememberedValue === empty) {
                        // The MutableState is captured only when the handler is rebuilt and is not
                        // one of its keys, so a different state object alone does not replace the
                        // handler.
                        val state = photoPath as MutableState<*>
                        rememberedValue = `SettingsScreenKt$$ExternalSyntheticLambda26`(model, photo, state, 1)
                        impl.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as Function0<*>
                    // Closes the replace group before the button is composed, so the button sits
                    // outside the group that holds the remembered handler.
                    impl.end(false)
                    CardKt.TextButton(
                        function, null, false, null, null, null,
                        null, null, null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_18, impl, 805306368, 510
                    )
                }
            }
            3 -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 3 uses the same remember pattern as branch 2, with the roles swapped:
                    // context carries the view model and onDismiss the callback. Both are keys,
                    // the view model by identity and the callback by changed. The MutableState in
                    // photoPath is captured but not compared.
                    impl.startReplaceGroup(-1376425142)
                    val model = context as CatchDetailViewModel
                    val changedInstance = impl.changedInstance(model)
                    val function = onDismiss as Function0<*>
                    val invalid = changedInstance or impl.changed(function)
                    var rememberedValue = impl.rememberedValue()
                    if (invalid || rememberedValue === empty) {
                        val state = photoPath as MutableState<*>
                        rememberedValue = `SettingsScreenKt$$ExternalSyntheticLambda26`(model, function, state, 2)
                        impl.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    impl.end(false)
                    CardKt.TextButton(
                        onClick, null, false, null, null, null,
                        null, null, null,
                        `ComposableSingletons$CatchDetailScreenKt`.lambda_6, impl, 805306368, 510
                    )
                }
            }
            4 -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 4 is a top app bar shaped like branch 1, built from another title
                    // lambda and another icon variant. The actions lambda receives the
                    // CatchEntryViewModel and the MutableState, with the integer 2 placed between
                    // them.
                    val title = `ComposableSingletons$CatchEntryScreenKt`.lambda_2
                    val function = onDismiss as Function0<*>
                    val navigationIcon = ThreadMap_jvmKt.rememberComposableLambda(
                        1333358319,
                        `MapScreenKt$MapScreen$1`(function, 9), impl
                    )
                    val state = photoPath as MutableState<*>
                    val model = context as CatchEntryViewModel
                    AppBarKt.TopAppBar_GHTll3U(
                        title, null, navigationIcon,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            2071121510,
                            `HomeScreenKt$OnThisDayCard$1`(model, 2, state), impl
                        ), 0f, null, null, impl, 3462, 242
                    )
                }
            }
            5 -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 5 caps the lazy list at a maximum height of 360, leaving the minimum
                    // at its default, and spaces the items 4 apart.
                    val modifier = SizeKt.`heightIn_VpY3zN4$default`(companion, 0f, 360f, 1)
                    val verticalArrangement = Arrangement.SpacedAligned(4f)
                    impl.startReplaceGroup(1680334380)
                    val list = onDismiss as List<*>
                    val changedInstance = impl.changedInstance(list)
                    val function = context as Function1<*, *>
                    val invalid = changedInstance or impl.changed(function)
                    val format = photoPath as SimpleDateFormat
                    // The item-content lambda is rebuilt when the list, the Function1 or the date
                    // format changes. The list and the format are compared by identity, so a new
                    // but equal list still forces a rebuild.
                    val invalidAll = invalid or impl.changedInstance(format)
                    var rememberedValue = impl.rememberedValue()
                    if (invalidAll || rememberedValue === empty) {
                        rememberedValue = `BuddiesScreenKt$$ExternalSyntheticLambda14`(list, function, format, 2)
                        impl.updateRememberedValue(rememberedValue)
                    }
                    val content = rememberedValue as Function1<*, *>
                    impl.end(false)
                    // The lazy column receives only the remembered content lambda. That lambda
                    // captures the list, the callback and the formatter, and builds the items from
                    // them.
                    WorkContinuation.LazyColumn(
                        modifier, null, null, false, verticalArrangement, null, null,
                        false, content,
                        impl, 24582, 238
                    )
                }
            }
            6 -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 6 composes a start-aligned column with 10 between its children. Its
                    // node is emitted inline with the same create-or-reuse sequence as branch 0,
                    // and it stays open until the last end(true) of this branch.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(10f),
                        Alignment.Companion.Start, impl, 6
                    )
                    val compoundKeyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalScope()
                    val materialized = Actual_jvmKt.materializeModifier(impl, companion)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // The applier check is computed once here and reused for the row node further
                    // down.
                    val applierValid = impl.applier is Applier<*>
                    if (!applierValid) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    AnchoredGroupPath.set_impl(impl, localMap, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    AnchoredGroupPath.set_impl(impl, materialized, setModifier)

                    // In this branch onDismiss holds the name state. The text field shows its
                    // current String value, and a non-String value fails the cast.
                    val nameState = onDismiss as MutableState<*>
                    val name = nameState.value as String
                    val nameModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    // The change handler has no keys, so it is created only while the slot is
                    // empty. It stays bound to the MutableState seen on first composition.
                    impl.startReplaceGroup(-1734868511)
                    var onNameChange = impl.rememberedValue()
                    if (onNameChange === empty) {
                        onNameChange = `SettingsScreenKt$$ExternalSyntheticLambda0`(nameState, 3)
                        impl.updateRememberedValue(onNameChange)
                    }
                    val nameCallback = onNameChange as Function1<*, *>
                    impl.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        name, nameCallback, nameModifier, false, false, null,
                        `ComposableSingletons$SettingsScreenKt`.lambda_47,
                        `ComposableSingletons$SettingsScreenKt`.lambda_48, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, impl, 14156208, 12582912, 0, 8257336
                    )

                    // context holds the URL state. Its field follows the same pattern as the name
                    // field: a current value plus a once-created handler bound to that state.
                    val urlState = context as MutableState<*>
                    val url = urlState.value as String
                    val urlModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    impl.startReplaceGroup(-1734857177)
                    var onUrlChange = impl.rememberedValue()
                    if (onUrlChange === empty) {
                        onUrlChange = `SettingsScreenKt$$ExternalSyntheticLambda0`(urlState, 4)
                        impl.updateRememberedValue(onUrlChange)
                    }
                    val urlCallback = onUrlChange as Function1<*, *>
                    impl.end(false)
                    OutlinedTextFieldKt.OutlinedTextField(
                        url, urlCallback, urlModifier, false, false, null,
                        `ComposableSingletons$SettingsScreenKt`.lambda_49,
                        `ComposableSingletons$SettingsScreenKt`.lambda_50, null, null, null, null, null, false,
                        null, null, null, false, 0, 0, null, null, null, impl, 14156208, 0, 0, 8388408
                    )

                    // The warning sits in its own replace group so that it can appear or disappear
                    // between compositions. For example, "abc" shows the warning, while an empty
                    // or all-space value shows nothing.
                    impl.startReplaceGroup(-1734847744)
                    // A non-blank URL needs the $query placeholder for the lure name.
                    if (!(urlState.value as String).contains("\$query")
                        && !(urlState.value as String).isBlank()
                    ) {
                        // The warning text uses the theme's bodySmall style and the scheme's error
                        // colour, both read from composition locals at this point.
                        val bodySmall = (impl.consume(TypographyKt.LocalTypography) as Typography).bodySmall
                        TextKt.Text__4IGK_g(
                            "URL must contain \$query \u2014 that's where the lure name gets substituted.",
                            null, (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).error, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodySmall, impl, 6, 0, 65530
                        )
                    }
                    impl.end(false)

                    // The row spans the full width. SpaceBetween pushes the label and the switch
                    // to opposite ends, and CenterVertically lines them up.
                    val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpaceBetween,
                        Alignment.Companion.CenterVertically, impl, 54
                    )
                    val rowKeyHash = impl.compoundKeyHash
                    val rowLocalMap = impl.currentCompositionLocalScope()
                    val rowMaterialized = Actual_jvmKt.materializeModifier(impl, rowModifier)
                    // Reuses the applier result from the column rather than checking again. The
                    // row then goes through the same node create-or-reuse and setter steps.
                    if (!applierValid) {
                        AnchoredGroupPath.invalidApplier()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
                    AnchoredGroupPath.set_impl(impl, rowLocalMap, setLocals)
                    if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, impl, rowKeyHash, setCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(impl, rowMaterialized, setModifier)
                    TextKt.Text__4IGK_g(
                        "Show in catalog suggestions", null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, impl, 6, 0, 131070
                    )
                    // photoPath holds a Boolean state here. The switch shows its value, and its
                    // handler, like the two field handlers, is created once and bound to the first
                    // state seen.
                    val enabledState = photoPath as MutableState<*>
                    val enabled = enabledState.value as Boolean
                    impl.startReplaceGroup(2105272609)
                    var onEnabledChange = impl.rememberedValue()
                    if (onEnabledChange === empty) {
                        onEnabledChange = `SettingsScreenKt$$ExternalSyntheticLambda0`(enabledState, 5)
                        impl.updateRememberedValue(onEnabledChange)
                    }
                    val enabledCallback = onEnabledChange as Function1<*, *>
                    impl.end(false)
                    SwitchKt.Switch(enabled, enabledCallback, null, null, false, null, null, impl, 48)
                    // The first end(true) closes the row node and the second closes the column
                    // node, matching the two startReusableNode calls in reverse order.
                    impl.end(true)
                    impl.end(true)
                }
            }
            7 -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 7 keys its handler on the SettingsViewModel and the Uri, both
                    // compared by identity. It captures the MutableState only when rebuilding.
                    impl.startReplaceGroup(-846308846)
                    val model = onDismiss as SettingsViewModel
                    val changedInstance = impl.changedInstance(model)
                    val uri = context as Uri
                    val invalid = changedInstance or impl.changedInstance(uri)
                    var rememberedValue = impl.rememberedValue()
                    if (invalid || rememberedValue === empty) {
                        val state = photoPath as MutableState<*>
                        rememberedValue = `SettingsScreenKt$$ExternalSyntheticLambda26`(model, uri, state, 10)
                        impl.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as Function0<*>
                    impl.end(false)
                    CardKt.TextButton(
                        function, null, false, null, null, null,
                        null, null, null,
                        `ComposableSingletons$SettingsScreenKt`.lambda_24, impl, 805306368, 510
                    )
                }
            }
            8 -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Branch 8 reads onDismiss as a Function2 and context and photoPath as
                    // nullable Ints. All three are keys checked with changed, which uses equality,
                    // so an equal boxed Int does not rebuild the handler.
                    impl.startReplaceGroup(-208370239)
                    val function = onDismiss as Function2<*, *, *>
                    val changed = impl.changed(function)
                    val first = context as Int?
                    val invalid = changed or impl.changed(first)
                    val second = photoPath as Int?
                    val invalidAll = invalid or impl.changed(second)
                    var rememberedValue = impl.rememberedValue()
                    if (invalidAll || rememberedValue === empty) {
                        rememberedValue = `SettingsScreenKt$$ExternalSyntheticLambda26`(function, first, second, 23)
                        impl.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    impl.end(false)
                    // The button is enabled only when the first Int is above zero, with null
                    // counted as 0. For example, null or 0 disables it, and 3 enables it.
                    CardKt.TextButton(
                        onClick, null, (first ?: 0) > 0, null, null,
                        null, null, null, null, `ComposableSingletons$PlannedTripsContentKt`.lambda_15, impl,
                        805306368, 506
                    )
                }
            }
            else -> {
                val impl = p1 as ComposerImpl
                if (((p2 as Number).toInt() and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // The default branch serves 9 and every unmatched classId. Its title lambda
                    // reads the MutableState from context, the navigation icon calls onDismiss,
                    // and the actions slot runs the Function0 held in photoPath.
                    val state = context as MutableState<*>
                    val title = ThreadMap_jvmKt.rememberComposableLambda(
                        903461972,
                        `HomeScreenKt$HomeScreen$2$1$12$1$1`(state, 2), impl
                    )
                    val function = onDismiss as Function0<*>
                    val navigationIcon = ThreadMap_jvmKt.rememberComposableLambda(
                        -1177121706,
                        `TripsScreenKt$TripsScreen$1`(function, 7), impl
                    )
                    val actionCallback = photoPath as Function0<*>
                    AppBarKt.TopAppBar_GHTll3U(
                        title, null, navigationIcon,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -119443457,
                            `HomeScreenKt$HomeScreen$1$1`(actionCallback, 3), impl
                        ), 0f, null, null, impl, 3462, 242
                    )
                }
            }
        }
        // All ten branches fall through to this line, so Compose always gets Unit back whichever
        // body ran or was skipped.
        return unit
    }
}
