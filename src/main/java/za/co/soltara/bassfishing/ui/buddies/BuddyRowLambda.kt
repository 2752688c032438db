/*
 * Renders the button content of a confirm-remove dialog for one of several screens, chosen by an
 * integer id. Each id maps to fixed button content taken from a ComposableSingletons holder. Click
 * handlers either clear the shared confirmRemoveOpen flag and then run onRemove, or, in two-button
 * rows, split dismissal and removal between separate buttons.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import za.co.soltara.bassfishing.ui.locations.`ComposableSingletons$LocationsScreenKt`
import za.co.soltara.bassfishing.ui.settings.`ComposableSingletons$SettingsScreenKt`
import za.co.soltara.bassfishing.ui.tackle.hooks.`ComposableSingletons$HooksContentKt`
import za.co.soltara.bassfishing.ui.tackle.lines.`ComposableSingletons$LinesContentKt`
import za.co.soltara.bassfishing.ui.tackle.lures.`ComposableSingletons$LuresContentKt`
import za.co.soltara.bassfishing.ui.tackle.rods.`ComposableSingletons$RodsContentKt`

// Shared button content for the remove-confirmation dialogs; classId selects which screen's buttons are shown.
private class BuddyRowLambda(private val onRemove: () -> Unit, private val confirmRemoveOpen: MutableState<Boolean>, private val classId: Int) {
/**
 * Writes confirmRemoveOpen but never reads it, so whether the dialog hides depends on the caller
 * observing that state.
 */
@Composable
operator fun invoke() {
// Odd ids 1, 6, 8, 10 and 12 produce a two-button Row. Ids 0, 2, 3, 4, 5, 7, 9 and 11 produce a
// single button.
when (classId) {
0 -> {
// The flag is cleared before onRemove runs, so onRemove already sees confirmRemoveOpen as false.
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$BuddiesScreenKt`.`lambda-17`
)
}
1 -> {
// The first button only dismisses and never removes. The second only removes.
Row {
TextButton(
{ confirmRemoveOpen.value = false },
content = `ComposableSingletons$LocationsScreenKt`.`lambda-15`
)
// onRemove is passed directly here, so this button leaves confirmRemoveOpen unchanged.
TextButton(
onRemove,
content = `ComposableSingletons$LocationsScreenKt`.`lambda-16`
)
}
}
2 -> {
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$LocationsScreenKt`.`lambda-21`
)
}
3 -> {
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$LocationsScreenKt`.`lambda-39`
)
}
4 -> {
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$SettingsScreenKt`.`lambda-62`
)
}
5 -> {
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$SettingsScreenKt`.`lambda-51`
)
}
6 -> {
Row {
TextButton(
{ confirmRemoveOpen.value = false },
content = `ComposableSingletons$HooksContentKt`.`lambda-20`
)
TextButton(
onRemove,
content = `ComposableSingletons$HooksContentKt`.`lambda-21`
)
}
}
7 -> {
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$HooksContentKt`.`lambda-32`
)
}
8 -> {
Row {
TextButton(
{ confirmRemoveOpen.value = false },
content = `ComposableSingletons$LinesContentKt`.`lambda-2`
)
TextButton(
onRemove,
content = `ComposableSingletons$LinesContentKt`.`lambda-3`
)
}
}
9 -> {
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$LinesContentKt`.`lambda-15`
)
}
10 -> {
Row {
TextButton(
{ confirmRemoveOpen.value = false },
content = `ComposableSingletons$LuresContentKt`.`lambda-21`
)
TextButton(
onRemove,
content = `ComposableSingletons$LuresContentKt`.`lambda-22`
)
}
}
11 -> {
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$LuresContentKt`.`lambda-33`
)
}
12 -> {
Row {
TextButton(
{ confirmRemoveOpen.value = false },
content = `ComposableSingletons$RodsContentKt`.`lambda-24`
)
TextButton(
onRemove,
content = `ComposableSingletons$RodsContentKt`.`lambda-25`
)
}
}
else -> {
// Handles 13 and every other unmatched value, including negative ids, so an unknown id still
// renders a remove button.
TextButton(
{ confirmRemoveOpen.value = false; onRemove() },
content = `ComposableSingletons$RodsContentKt`.`lambda-31`
)
}
}
}
}
