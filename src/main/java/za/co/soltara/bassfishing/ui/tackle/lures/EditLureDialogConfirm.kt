/*
 * Renders the edit dialog's Save button as a composable function object. It delegates the click to
 * an EditLureDialogSave built from the same arguments, and that handler assembles the updated Lure
 * for onSave.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.data.entity.Lure

internal class EditLureDialogConfirm(
    private val onSave: (Lure) -> Unit,
    private val quantity: Int,
    private val threshold: Int,
    private val lure: Lure,
    private val brand: MutableState<String>,
    private val model: MutableState<String>,
    private val colour: MutableState<String>,
    private val action: MutableState<String>,
    private val active: MutableState<Boolean>,
    private val requiresHook: MutableState<Boolean>,
    private val currentHookId: MutableState<Long?>,
    private val costText: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            TextButton(
                onClick = EditLureDialogSave(onSave, quantity, threshold, lure, brand, model, colour, action, active, requiresHook, currentHookId, costText),
                enabled = action.value.isNotBlank()
            ) {
                Text("Save")
            }
        }
}
