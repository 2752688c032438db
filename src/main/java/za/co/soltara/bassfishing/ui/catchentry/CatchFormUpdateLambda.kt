/*
 * Applies a picklist choice to the catch form: classId 0 writes the species, and any other value
 * writes the technique. A null choice leaves the form untouched and starts no refresh.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CatchFormUpdateLambda(
    private val model: CatchEntryViewModel,
    private val classId: Int,
) : (String?) -> Unit {
    override fun invoke(sel: String?) {
        when (classId) {
            0 -> {
                if (sel != null) {
                    model.form.update { it.copy(species = sel) }
                    // Species-dependent data is refreshed in the background.
                    model.viewModelScope.launch {
                        model.refreshWeightCoefficientForSpecies(sel)
                    }
                }
            }
            else -> {
                if (sel != null) {
                    model.form.update { it.copy(technique = sel) }
                }
            }
        }
    }
}
