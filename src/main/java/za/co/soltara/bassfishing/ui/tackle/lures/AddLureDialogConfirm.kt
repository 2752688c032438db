/*
 * Renders the add dialog's confirm button. The class is itself the @Composable lambda, so it can
 * be passed wherever a confirm slot expects one. On click it hands the callback and the form's
 * state holders to addLureClick, passing the holders rather than their values.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Quantity and threshold are plain Ints fixed at construction, while the other inputs are
 * MutableState holders.
 */
internal class AddLureDialogConfirm(
    private val onAdd: (
        action: String,
        quantity: Int,
        reorderThreshold: Int,
        brand: String?,
        model: String?,
        colour: String?,
        photoUri: String?,
        requiresHook: Boolean,
        hookId: Long?,
        cost: Double?,
    ) -> Unit,
    private val quantity: Int,
    private val threshold: Int,
    private val brand: MutableState<String>,
    private val model: MutableState<String>,
    private val colour: MutableState<String>,
    private val action: MutableState<String>,
    private val photoUri: MutableState<String?>,
    private val requiresHook: MutableState<Boolean>,
    private val currentHookId: MutableState<Long?>,
    private val costText: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            TextButton(
                onClick = {
                    addLureClick(onAdd, quantity, threshold, brand, model, colour, action, photoUri, requiresHook, currentHookId, costText)
                },
                enabled = action.value.isNotBlank() && quantity >= 0
            ) {
                Text("Add")
            }
        }
}
