/*
 * Renders the body of a dialog for swapping the lure on a rod, as an object that can be passed
 * wherever a composable lambda is expected. When a lure is already rigged, it shows that lure and
 * a two-way choice of what becomes of it. In every case it shows a picker for the replacement.
 * Both choices are written straight into MutableState holders supplied by the caller, so the
 * caller decides when to read or reset them. The new-lure preview depends on values passed in at
 * construction rather than on the picker state.
 */
package za.co.soltara.bassfishing.ui.tackle.rods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import za.co.soltara.bassfishing.data.entity.Lure
import za.co.soltara.bassfishing.ui.tackle.lures.LurePickerDropdown
import za.co.soltara.bassfishing.ui.tackle.lures.LureThumbnail

/**
 * The plain vals are fixed for the life of an instance. Only fate and newLureId change here, and
 * only through the radio buttons and the dropdown.
 */
class ChangeLureDialogContent(
    private val currentLure: Lure?,
    private val lures: List<Lure>,
    private val newLureChanged: Boolean,
    private val newLure: Lure?,
    private val onPhotoTap: (String) -> Unit,
    private val fate: MutableState<PreviousLureFate>,
    private val newLureId: MutableState<Long?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Vertical scrolling lets the full set of rows fit inside a dialog of limited height.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            // When no lure is rigged, no fate choice is offered and fate keeps whatever value the
            // caller gave it.
            if (currentLure != null) {
                Text("Currently rigged", style = MaterialTheme.typography.titleSmall)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    LureThumbnail(currentLure.photoPath, sizeDp = 56, onTap = onPhotoTap)
                    Text(currentLure.displayName, style = MaterialTheme.typography.bodyLarge)
                }
                Text("Previous lure fate:", style = MaterialTheme.typography.titleSmall)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Reading fate.value during composition redraws both buttons when either is
                    // tapped. Each compares against a different enum constant, so at most one
                    // appears selected.
                    RadioButton(
                        selected = fate.value == PreviousLureFate.STILL_GOOD,
                        onClick = { fate.value = PreviousLureFate.STILL_GOOD },
                    )
                    Text("Still good (back in the box)")
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(
                        selected = fate.value == PreviousLureFate.LOST_OR_DAMAGED,
                        onClick = { fate.value = PreviousLureFate.LOST_OR_DAMAGED },
                    )
                    Text("Lost or damaged")
                }
            } else {
                Text("No lure currently rigged — just pick the new one.")
            }

            // New-lure picker
            LurePickerDropdown(
                items = lures,
                selectedId = newLureId.value,
                onSelect = { newLureId.value = it },
            )

            // The preview needs both a non-null lure and the changed flag. Both come from the
            // constructor, so a new pick shows up here only once the caller builds a new instance.
            if (newLureChanged && newLure != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    LureThumbnail(newLure.photoPath, sizeDp = 56, onTap = onPhotoTap)
                    Column {
                        Text("New lure", style = MaterialTheme.typography.titleSmall)
                        Text(newLure.displayName, style = MaterialTheme.typography.bodyMedium)
                        Text(newLure.action, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
