/*
 * Renders one hook's text line. Both classId branches produce identical output and use the same
 * skip test as the other content lambdas here.
 */
package za.co.soltara.bassfishing.ui.catchentry

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import za.co.soltara.bassfishing.data.entity.Hook

class HookLabel(private val hook: Hook, private val sizeSuffix: String, private val classId: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val hook = hook
                    // The suffix is appended with no separator, so any spacing must come inside
                    // sizeSuffix. Example: displayName A, style B and suffix " 2/0" give "A · B
                    // 2/0".
                    Text(text = hook.displayName + " · " + hook.style + sizeSuffix)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val hook = hook
                    Text(text = hook.displayName + " · " + hook.style + sizeSuffix)
                }
            }
        }
    }
}
