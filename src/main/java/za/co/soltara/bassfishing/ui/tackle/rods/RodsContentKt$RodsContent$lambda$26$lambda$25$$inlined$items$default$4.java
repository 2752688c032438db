/*
 * Looks up the rod at the given index and takes the lines and lures from the current RodsUiState.
 * It then builds three click handlers that each store that rod in a different MutableState. Each
 * handler is remembered in its own replace group and rebuilt only when composer.changed reports a
 * different rod, so an unchanged row keeps the same handler instances. The rod, both lists, the
 * three handlers and the photo-tap callback then go to RodRow.
 */
package za.co.soltara.bassfishing.ui.tackle.rods;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.State;

import coil.util._FileSystems;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import za.co.soltara.bassfishing.data.entity.Rod;

/**
 * Lazy list item content that renders one rod row.
 */
public final class RodsContentKt$RodsContent$lambda$26$lambda$25$$inlined$items$default$4 extends Lambda
        implements Function4 {
    /**
     * Read with List.get using the index argument, so an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public final List $items;
    public final Function1 $onPhotoTap$inlined;
    /**
     * Read twice per composition for lines and lures; reading it during composition makes this
     * item recompose when the UI state changes.
     */
    public final State $state$delegate$inlined;
    public final MutableState $editRod$delegate$inlined;
    public final MutableState $rodChangingLure$delegate$inlined;
    public final MutableState $rodChangingLine$delegate$inlined;

    public RodsContentKt$RodsContent$lambda$26$lambda$25$$inlined$items$default$4(List items, Function1 onPhotoTap,
            MutableState uiState, MutableState editRod, MutableState rodChangingLure, MutableState rodChangingLine) {
        super(4);
        $items = items;
        $onPhotoTap$inlined = onPhotoTap;
        $state$delegate$inlined = uiState;
        $editRod$delegate$inlined = editRod;
        $rodChangingLure$delegate$inlined = rodChangingLure;
        $rodChangingLine$delegate$inlined = rodChangingLine;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScopeImpl scope = (LazyItemScopeImpl) scopeArg;
        int index = ((Number) indexArg).intValue();
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // When the caller has not settled the scope bits (mask 6), the composer is asked whether
        // the scope changed: 4 means changed, 2 means the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Index bits use the same scheme with 32 and 16, and skipping needs the masked flags to
        // equal 146. For example, changed 0x80 with the same scope and index gives 0x80 | 2 | 16 =
        // 146, which then skips only if the composer may skip.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Rod rod = (Rod) $items.get(index);
            composer.startReplaceGroup(946094767);
            State state = $state$delegate$inlined;
            List lines = ((RodsUiState) state.getValue()).lines;
            List lures = ((RodsUiState) state.getValue()).lures;
            composer.startReplaceGroup(-2047686303);
            // Keyed on the rod: when composer.changed reports a different rod at this slot, the
            // handler is rebuilt so it stores the new rod; otherwise the cached one is reused.
            boolean rodChanged = composer.changed(rod);
            Object rememberedEdit = composer.rememberedValue();
            NeverEqualPolicy empty = Composer$Companion.Empty;
            if (rodChanged || rememberedEdit == empty) {
                rememberedEdit = new RodsContentKt$RodsContent$2$1$2$1$1(rod, $editRod$delegate$inlined, 0);
                composer.updateRememberedValue(rememberedEdit);
            }
            Function0 onEdit = (Function0) rememberedEdit;
            composer.end(false);
            // The lure and line handlers repeat this pattern with their own group keys, differing
            // only in the target state and classId 1 or 2.
            composer.startReplaceGroup(-2047684567);
            boolean rodChangedForLure = composer.changed(rod);
            Object rememberedLure = composer.rememberedValue();
            if (rodChangedForLure || rememberedLure == empty) {
                rememberedLure = new RodsContentKt$RodsContent$2$1$2$1$1(rod, $rodChangingLure$delegate$inlined, 1);
                composer.updateRememberedValue(rememberedLure);
            }
            Function0 onChangeLure = (Function0) rememberedLure;
            composer.end(false);
            composer.startReplaceGroup(-2047682583);
            boolean rodChangedForLine = composer.changed(rod);
            Object rememberedLine = composer.rememberedValue();
            if (rodChangedForLine || rememberedLine == empty) {
                rememberedLine = new RodsContentKt$RodsContent$2$1$2$1$1(rod, $rodChangingLine$delegate$inlined, 2);
                composer.updateRememberedValue(rememberedLine);
            }
            Function0 onChangeLine = (Function0) rememberedLine;
            composer.end(false);
            _FileSystems.RodRow(rod, lines, lures, onEdit, onChangeLure, onChangeLine, $onPhotoTap$inlined, composer,
                    1572864);
            // Closes the group opened before the state reads; each startReplaceGroup in this
            // method is matched by an end(false) in nesting order.
            composer.end(false);
        }
        return Unit.INSTANCE;
    }
}
