/*
 * Two composables, each showing a hook as one Text: its display name after "Hook: ", or its style
 * as is.
 */
package za.co.soltara.bassfishing.ui.tackle.lures

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import za.co.soltara.bassfishing.data.entity.Hook

@Composable
internal fun HookLabel(hook: Hook) {
    Text("Hook: ${hook.displayName}")
}

@Composable
internal fun HookStyleLabel(hook: Hook) {
    Text(hook.style)
}
