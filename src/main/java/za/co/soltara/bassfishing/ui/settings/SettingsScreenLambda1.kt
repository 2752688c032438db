package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.net.Uri

// classId selects the export run for the chosen document.
internal class SettingsScreenLambda1(
    private val `$vm`: SettingsViewModel,
    private val `$context`: Context,
    private val classId: Int
) : Function1<Uri?, Unit> {
    /**
     * Cases 0 and 1 skip the export on a null Uri; the remaining case expects a non-null Uri.
     */
    override fun invoke(uri: Uri?) {
        when (classId) {
            0 -> if (uri != null) {
                `$vm`.exportGpxTo(`$context`, uri)
            }
            1 -> if (uri != null) {
                `$vm`.exportCsvTo(`$context`, uri)
            }
            else -> `$vm`.exportBuddyDataTo(`$context`, uri!!)
        }
        return
    }
}
