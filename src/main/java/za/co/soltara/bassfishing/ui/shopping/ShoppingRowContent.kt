/*
 * Draws one shopping list entry as a horizontal row with a purchase checkbox, an optional photo
 * thumbnail, the description with status chips, and a delete button. It keeps no state of its own,
 * so every interaction goes back through the callbacks, and the checked and struck-through look
 * both come from item.purchased. It is declared on ColumnScope, so it can only be called inside a
 * Column.
 */
package za.co.soltara.bassfishing.ui.shopping

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import za.co.soltara.bassfishing.data.entity.ShoppingListItem

@Composable
internal fun ColumnScope.ShoppingRowContent(
    item: ShoppingListItem,
    onToggle: () -> Unit,
    hasInventoryLink: Boolean,
    onDelete: () -> Unit,
    photoPath: String?,
    onPhotoTap: (String?) -> Unit,
    context: Context,
    onPromoteToTackle: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox ignores the value it is given and only calls onToggle, so the caller works
        // out the new purchased state.
        Checkbox(checked = item.purchased, onCheckedChange = { onToggle() })
        // The thumbnail slot appears only for rows linked to inventory, and unlinked rows go
        // straight to the text column.
        if (hasInventoryLink) {
            val boxModifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(6.dp))
                .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(6.dp))
                .let { m -> photoPath?.let { m.clickable { onPhotoTap(it) } } ?: m }
            Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
                if (photoPath != null) {
                    // Loads the image from a local file path and crops it to fill the 48dp square.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(File(photoPath))
                            .crossfade(true)
                            .build(),
                        contentDescription = "Item photo (tap to enlarge)",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // Placeholder for a linked item that has no photo.
                    Text("?", style = MaterialTheme.typography.titleSmall)
                }
            }
        }
        // weight(1f) gives this column all the width left over after the checkbox, thumbnail and
        // delete button, which keeps the delete icon at the end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                item.description,
                style = MaterialTheme.typography.bodyLarge,
                textDecoration = if (item.purchased) TextDecoration.LineThrough else null,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The Auto chip only labels the item, because its click handler does nothing.
                if (item.autoSuggested) {
                    AssistChip(
                        onClick = {},
                        label = { Text("Auto", style = MaterialTheme.typography.labelSmall) },
                    )
                }
                // The + Tackle chip is shown only when a promote callback is supplied.
                if (onPromoteToTackle != null) {
                    AssistChip(
                        onClick = onPromoteToTackle,
                        label = { Text("+ Tackle", style = MaterialTheme.typography.labelSmall) },
                        enabled = true,
                    )
                }
            }
        }
        IconButton(onClick = onDelete) {
            Icon(Icons.Filled.Delete, contentDescription = "Delete")
        }
    }
}
