/*
 * Supplies LazyListScope content for three lists through one Function1 type. Each secondary
 * constructor fixes classId and puts its arguments into the six untyped fields in its own order.
 * invoke casts those fields back to the types that constructor stored, so what a field means
 * depends on classId. Each row only invokes a callback or stores an entity in a MutableState, and
 * whatever observes those states acts on them.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.util._FileSystems
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.data.entity.Rod
import za.co.soltara.bassfishing.ui.lures.LuresViewModel

// Fills the rod list (classId 0), the photo strip (classId 1) or the lure list (classId 2).
internal class LazyListBuilder(
    private val classId: Int,
    private val source: Any,
    private val callback: Function1<*, Unit>,
    private val auxiliary: Any,
    private val payload: Any,
    private val extra: Any
) : Function1<LazyListScope, Unit> {

    /**
     * Rod list: the five arguments go into source, callback, auxiliary, payload and extra in the
     * order given.
     */
    constructor(
        uiState: MutableState<RodsUiState>,
        onRodClick: (Rod) -> Unit,
        lineRod: MutableState<Rod?>,
        lureRod: MutableState<Rod?>,
        editRod: MutableState<Rod?>
    ) : this(0, uiState, onRodClick, lineRod, lureRod, editRod)

    /**
     * Photo strip: onImageClick goes into callback and onAddClick into auxiliary, which is not
     * argument order, so invoke must read each one from that field.
     */
    constructor(
        photos: List<String>,
        onAddClick: () -> Unit,
        onImageClick: (String) -> Unit,
        onRemoveClick: (String) -> Unit,
        context: Context
    ) : this(1, photos, onImageClick, onAddClick, onRemoveClick, context)

    /**
     * Lure list: selectedLure goes into source, onImageClick into callback, deleteLure into
     * auxiliary, the lure list into payload and the view model into extra.
     */
    constructor(
        lures: List<Lure>,
        model: LuresViewModel,
        onImageClick: (String) -> Unit,
        selectedLure: MutableState<Lure?>,
        deleteLure: MutableState<Lure?>
    ) : this(2, selectedLure, onImageClick, deleteLure, lures, model)

    override fun invoke(p1: LazyListScope) {
        // Only 0 and 1 are matched exactly, and any other value falls to the lure branch, which
        // expects the field layout from the lure constructor.
        when (this.classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val uiState = this.source as MutableState<RodsUiState>
                // The rod list is read once when this content is built, while hooks is read from
                // uiState each time a row composes.
                val rods = uiState.value.rods
                @Suppress("UNCHECKED_CAST")
                val onRodClick = this.callback as (Rod) -> Unit
                @Suppress("UNCHECKED_CAST")
                val lineRod = this.auxiliary as MutableState<Rod?>
                @Suppress("UNCHECKED_CAST")
                val lureRod = this.payload as MutableState<Rod?>
                @Suppress("UNCHECKED_CAST")
                val editRod = this.extra as MutableState<Rod?>
                // Rows are keyed by rod id, so ids must be unique because a lazy list rejects
                // repeated keys. Each row's three lambdas capture its own rod and store it in
                // lineRod, lureRod or editRod, and onRodClick is passed through unchanged.
                p1.items(rods, key = { it.id }) { rod ->
                    _FileSystems.RodRow(
                        rod,
                        rods,
                        uiState.value.hooks,
                        { lineRod.value = rod },
                        { lureRod.value = rod },
                        { editRod.value = rod },
                        onRodClick,
                        currentComposer,
                        0
                    )
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val photos = this.source as List<String>
                @Suppress("UNCHECKED_CAST")
                val onAddClick = this.auxiliary as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onImageClick = this.callback as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onRemoveClick = this.payload as (String) -> Unit
                val context = this.extra as Context
                // The add button is a separate leading item before the photos, so it still shows
                // when the photo list is empty.
                p1.item {
                    IconButton(onClick = onAddClick) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                }
                // Each photo string is also its key, so the list entries must be distinct.
                p1.items(photos, key = { it }) { photo ->
                    Box {
                        // A new ImageRequest is built from the stored context each time this item
                        // composes, and a tap reports the photo string.
                        AsyncImage(
                            model = ImageRequest.Builder(context).data(photo).build(),
                            contentDescription = null,
                            modifier = Modifier.clickable { onImageClick(photo) }
                        )
                        // The remove button is placed over the image's top end corner inside the
                        // Box and reports the photo string, not an index.
                        IconButton(
                            onClick = { onRemoveClick(photo) },
                            modifier = Modifier.align(Alignment.TopEnd)
                        ) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val lures = this.payload as List<Lure>
                @Suppress("UNCHECKED_CAST")
                val onImageClick = this.callback as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val selectedLure = this.source as MutableState<Lure?>
                @Suppress("UNCHECKED_CAST")
                val deleteLure = this.auxiliary as MutableState<Lure?>
                // Lures are keyed by id, and a tap on the row stores that lure in selectedLure.
                // When photoPath is null, the row has no leading image. Otherwise the path is
                // passed straight to AsyncImage and is also what a tap on the image reports.
                p1.items(lures, key = { it.id }) { lure ->
                    ListItem(
                        headlineContent = { Text(lure.name) },
                        modifier = Modifier.clickable { selectedLure.value = lure },
                        leadingContent = {
                            lure.photoPath?.let { path ->
                                AsyncImage(
                                    model = path,
                                    contentDescription = null,
                                    modifier = Modifier.clickable { onImageClick(path) }
                                )
                            }
                        },
                        trailingContent = {
                            IconButton(onClick = { deleteLure.value = lure }) {
                                // Pressing delete only marks the lure in deleteLure, and no
                                // removal happens in this code.
                                Icon(Icons.Filled.Delete, contentDescription = null)
                            }
                        }
                    )
                }
            }
        }
    }
}
