/*
 * Saves a new rod from dialog input through the view model's add on its coroutine scope, then sets
 * the shared state to false so the dialog can close.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class AddRodAction(
    private val model: RodsViewModel,
    private val state: MutableState<Boolean?>
) : Function6<String, String?, String?, Long?, Long?, String?, Unit> {

    override fun invoke(
        name: String,
        brand: String?,
        material: String?,
        length: Long?,
        power: Long?,
        notes: String?
    ) {
        if (name.isNotBlank()) {
            model.viewModelScope.launch {
                model.add(name, brand, material, length, power, notes)
            }
        }
        // This runs as soon as launch returns, so the state changes before add finishes, and it
        // also runs when a blank name skipped the save.
        state.value = false
    }
}
