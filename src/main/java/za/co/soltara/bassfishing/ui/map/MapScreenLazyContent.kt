/*
 * Fills the map screen's lazy list in a fixed order: a header, an optional species row, a section
 * driven by the passed list and selection state, one static item, then one keyed row per water
 * entry. Each item is built from a helper lambda that shares the same MutableState and view model.
 * The state's value is read while the scope is being filled, so the items follow whichever
 * MapUiState is current when the lazy list rebuilds its content.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import androidx.navigation.compose.`NavHostKt$NavHost$32`

import coil.compose.`AsyncImagePainter$$ExternalSyntheticLambda0`

import za.co.soltara.bassfishing.ui.buddies.BuddiesInboxItems
import za.co.soltara.bassfishing.ui.home.OnThisDayCardLambda

/**
 * Fills the map screen's lazy column: header, species row (only with more than one species),
 * a section built from [list], a fixed item and one row per entry of [MapUiState.byWater].
 */
internal class MapScreenLazyContent(
    private val state: MutableState<MapUiState>,
    private val list: List<*>,
    private val model: MapViewModel,
    private val value: Long,
    private val callback: Function1<*, Unit>,
    private val itemState: MutableState<*>
) : Function1<LazyListScope, Unit> {
    /**
     * Items appear on screen in the order they are added here.
     */
    override fun invoke(scope: LazyListScope) {
        val header = OnThisDayCardLambda(state, list)
        scope.item { header.invoke(this, currentComposer, 0) }
        // The species row appears only when there are two or more species. With 0 or 1, the header
        // is followed directly by the section.
        if (state.value.species.size > 1) {
            val speciesRow = OnThisDayCardLambda(model, 9, state)
            scope.item { speciesRow.invoke(this, currentComposer, 0) }
        }
        val section = MapScreenItemLambda(list, value, callback, itemState)
        scope.item { section.invoke(this, currentComposer, 0) }
        scope.item(content = `ComposableSingletons$MapScreenKt`.lambda_3)
        // byWater is read once so the count, key, content type and row lambdas all use the same
        // collection.
        val byWater = state.value.byWater
        val waterKey = `AsyncImagePainter$$ExternalSyntheticLambda0`(25)
        val size = byWater.size
        // The key function lets the lazy list keep each row's remembered state when entries move.
        // Keys must be unique, because duplicate keys make the lazy list throw.
        val key = BuddiesInboxItems(6, byWater, waterKey)
        val contentType = `RootMeasurePolicy$measure$4`(byWater, 14)
        val row = `NavHostKt$NavHost$32`(byWater, model, state, 5)
        // With three water entries, items(3) calls row with indexes 0, 1 and 2, each inside its
        // own item scope.
        scope.items(
            size,
            key = key,
            contentType = contentType,
            itemContent = { index -> row.invoke(this, index, currentComposer, 0) }
        )
    }
}
