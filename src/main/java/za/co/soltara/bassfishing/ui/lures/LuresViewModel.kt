/*
 * Keeps the lure screen's state and runs its lure edits. The state merges the stored lures, the
 * "lure_action" picklist values and the active hooks. Adds, edits, photo changes, losses and
 * deletes are each launched on viewModelScope and written through the lure DAO, PhotoService or
 * LureInventoryService.
 */
package za.co.soltara.bassfishing.ui.lures

import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.PhotoService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.LureInventoryService
import za.co.soltara.bassfishing.data.entity.Lure

class LuresViewModel(
    private val db: AppDatabase,
    private val photoService: PhotoService,
) : ViewModel() {

    /**
     * combine emits only after all three sources have emitted once; until then the screen sees the
     * all-empty initial state. The action values are read once each time collection starts, not
     * observed. WhileSubscribed(5000) keeps the upstream running for five seconds after the last
     * collector leaves.
     */
    val state: StateFlow<LuresUiState> = combine(
        db.lureDao().observeAll(),
        flow { emit(db.picklistEntryDao().valuesFor("lure_action")) },
        db.hookDao().observeActive(),
    ) { lures, actions, hooks ->
        LuresUiState(
            lures = lures,
            actions = actions,
            hooks = hooks,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        LuresUiState(emptyList(), emptyList(), emptyList()),
    )

    fun add(
        brand: String?,
        model: String?,
        colour: String?,
        quantity: Int,
        lowStockThreshold: Int,
        requiresHook: Boolean,
        currentHookId: Long?,
        costZar: Double?,
        name: String,
        action: String,
        photoUri: Uri?,
    ) {
        viewModelScope.launch {
            val dao = db.lureDao()
            // Blank text becomes null (brand "  " gives null), negative counts are clamped
            // (quantity -3 gives 0), acquiredAt is today only when a cost is given, and the hook
            // id is dropped unless a hook is required.
            val id = dao.insert(
                Lure(
                    brand = brand?.takeIf { it.isNotBlank() }?.trim(),
                    model = model?.takeIf { it.isNotBlank() }?.trim(),
                    displayName = name,
                    colour = colour?.takeIf { it.isNotBlank() }?.trim(),
                    action = action,
                    quantityOnHand = quantity.coerceAtLeast(0),
                    lowStockThreshold = lowStockThreshold.coerceAtLeast(0),
                    costZar = costZar,
                    acquiredAt = if (costZar != null) LocalDate.now().toString() else null,
                    active = true,
                    requiresHook = requiresHook,
                    currentHookId = if (requiresHook) currentHookId else null,
                ),
            )
            // The photo is imported only after the insert, because the import is keyed by the new
            // id. If the import returns null, the lure stays saved without a photo.
            photoUri?.let { source ->
                val relativePath = photoService.importLurePhoto(source, id) ?: return@launch
                db.lureDao().findById(id)?.let { lure ->
                    db.lureDao().update(lure.copy(photoPath = relativePath))
                }
            }
        }
    }

    fun setPhoto(lure: Lure, uri: Uri) {
        viewModelScope.launch {
            // The new photo is imported before the old one is deleted, so a failed import leaves
            // the existing photo in place.
            val relativePath = photoService.importLurePhoto(uri, lure.id) ?: return@launch
            lure.photoPath?.let { photoService.deleteLurePhoto(it) }
            db.lureDao().update(lure.copy(photoPath = relativePath))
        }
    }

    fun clearPhoto(lure: Lure) {
        viewModelScope.launch {
            lure.photoPath?.let { photoService.deleteLurePhoto(it) }
            db.lureDao().update(lure.copy(photoPath = null))
        }
    }

    fun markLost(lureId: Long) {
        viewModelScope.launch {
            LureInventoryService.markLost(db, lureId)
        }
    }

    fun update(lure: Lure) {
        viewModelScope.launch {
            db.lureDao().update(lure)
            // This runs only after the row has been written, so it is passed the values just
            // saved.
            LureInventoryService.applyShoppingListState(db, lure)
        }
    }

    fun delete(lure: Lure) {
        viewModelScope.launch {
            try {
                db.lureDao().deleteById(lure.id)
            } catch (_: SQLiteConstraintException) {
                // Still referenced elsewhere, so deactivate it instead of deleting.
                db.lureDao().update(lure.copy(active = false))
            }
        }
    }
}
