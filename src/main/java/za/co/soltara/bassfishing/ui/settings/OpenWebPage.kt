/*
 * Opens one of two fixed web pages in whichever app handles ACTION_VIEW. classId 0 opens the site
 * root, and any other value opens the privacy page.
 */
package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri

// classId selects which web page is opened.
internal class OpenWebPage(
    private val context: Context,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example"))
                // NEW_TASK lets startActivity work when context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // runCatching swallows any failure, such as no app able to open the link, so the
                // tap then does nothing.
                runCatching {
                    context.startActivity(i)
                }
            }
            else -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy"))
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runCatching {
                    context.startActivity(i)
                }
            }
        }
        return
    }
}
