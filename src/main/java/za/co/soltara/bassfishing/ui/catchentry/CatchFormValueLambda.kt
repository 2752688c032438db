/*
 * Writes a given weight into the form and flags it as automatically set.
 */
package za.co.soltara.bassfishing.ui.catchentry

import kotlinx.coroutines.flow.update

class CatchFormValueLambda(
    private val model: CatchEntryViewModel,
    private val value: Double,
) : () -> Unit {
    override fun invoke() {
        model.form.update {
            it.copy(
                weight = String.format("%.2f", value),
                weightIsAuto = true,
            )
        }
    }
}
