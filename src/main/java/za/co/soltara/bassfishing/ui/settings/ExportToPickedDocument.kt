/*
 * Runs one of three exports into the document Uri that a picker returns, with classId choosing
 * which one. Each export is launched as a coroutine in the view model's scope, so invoke returns
 * at once.
 */
package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// classId selects the export run for the chosen document.
internal class ExportToPickedDocument(
    private val vm: SettingsViewModel,
    private val context: Context,
    private val classId: Int
) : Function1<Uri?, Unit> {
    override fun invoke(uri: Uri?) {
        when (classId) {
            // Cases 0 (GPX) and 1 (CSV) do nothing on a null Uri, so a cancelled pick starts no
            // export.
            0 -> if (uri != null) {
                vm.viewModelScope.launch { vm.exportGpxTo(context, uri) }
            }
            1 -> if (uri != null) {
                vm.viewModelScope.launch { vm.exportCsvTo(context, uri) }
            }
            else -> vm.viewModelScope.launch { vm.exportBuddyDataTo(context, uri!!) }
        }
        return
    }
}
