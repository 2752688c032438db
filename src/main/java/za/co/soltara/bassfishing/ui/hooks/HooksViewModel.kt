/*
 * Backs the hooks screen: it publishes every hook from the database together with the "hook_style"
 * picklist values, and runs each edit as a coroutine in viewModelScope. Adding or updating a hook
 * writes it through the hook DAO and then passes the stored hook to
 * HookInventoryService.applyShoppingListState. Photo changes import a file through PhotoService
 * and save its path on the hook row.
 */
package za.co.soltara.bassfishing.ui.hooks

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.PhotoService
import za.co.soltara.bassfishing.data.AppDatabase
import za.co.soltara.bassfishing.data.HookInventoryService
import za.co.soltara.bassfishing.data.entity.Hook

class HooksViewModel(
    private val db: AppDatabase,
    private val photoService: PhotoService,
) : ViewModel() {

    /**
     * Hooks update live, but styles are read once each time sharing starts. Sharing stops 5
     * seconds after the last subscriber leaves, and the state starts as two empty lists.
     */
    val state: StateFlow<HooksUiState> = combine(
        db.hookDao().observeAll(),
        flow { emit(db.picklistEntryDao().valuesFor("hook_style")) },
    ) { hooks, styles ->
        HooksUiState(hooks = hooks, styles = styles)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), HooksUiState(emptyList(), emptyList()))

    fun add(
        brand: String?,
        model: String?,
        colour: String?,
        size: String?,
        quantity: Int,
        lowStockThreshold: Int,
        name: String,
        style: String,
        photoUri: Uri?,
    ) {
        viewModelScope.launch {
            // Blank optional fields become null and negative counts are clamped, so a quantity of
            // -3 is stored as 0.
            val hook = db.hookDao().let { dao ->
                val model = Hook(
                    brand = brand?.trim()?.ifBlank { null },
                    model = model?.trim()?.ifBlank { null },
                    colour = colour?.trim()?.ifBlank { null },
                    size = size?.trim()?.ifBlank { null },
                    quantityOnHand = quantity.coerceAtLeast(0),
                    lowStockThreshold = lowStockThreshold.coerceAtLeast(0),
                    active = true,
                    displayName = name,
                    style = style,
                )
                // The new row id is needed before a photo can be imported, because the import is
                // keyed by that id.
                val newId = dao.insert(model)
                if (photoUri != null) {
                    val path = photoService.importHookPhoto(
                        photoUri, newId
                    )
                    // A null path means the import failed, so the hook is kept without a photo.
                    if (path != null) {
                        val current = db.hookDao().findById(newId)
                        if (current != null) db.hookDao().update(current.copy(photoPath = path))
                    }
                }
                // The row is re-read so the hook sent to applyShoppingListState includes any photo
                // path.
                db.hookDao().findById(newId)
            }
            if (hook != null) HookInventoryService.applyShoppingListState(db, hook)
        }
    }

    fun setPhoto(hook: Hook, uri: Uri) {
        viewModelScope.launch {
            // The import runs before the old photo is deleted, so a failed import leaves the
            // existing photo and row untouched.
            val path = photoService.importHookPhoto(uri, hook.id) ?: return@launch
            hook.photoPath?.let { photoService.deleteHookPhoto(it) }
            db.hookDao().update(hook.copy(photoPath = path))
        }
    }

    fun clearPhoto(hook: Hook) {
        viewModelScope.launch {
            hook.photoPath?.let { photoService.deleteHookPhoto(it) }
            db.hookDao().update(hook.copy(photoPath = null))
        }
    }

    fun update(hook: Hook) {
        viewModelScope.launch {
            db.hookDao().update(hook)
            HookInventoryService.applyShoppingListState(db, hook)
        }
    }

    fun delete(hook: Hook) {
        viewModelScope.launch {
            hook.photoPath?.let { photoService.deleteHookPhoto(it) }
            db.hookDao().deleteById(hook.id)
        }
    }

    /**
     * Looking up the hook and changing its stock are left entirely to HookInventoryService.
     */
    fun markLost(hookId: Long) {
        viewModelScope.launch {
            HookInventoryService.markLost(db, hookId)
        }
    }
}
