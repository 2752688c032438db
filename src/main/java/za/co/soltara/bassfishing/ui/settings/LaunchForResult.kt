/*
 * Starts an activity-result launcher with the input that classId selects: a suggested file name, a
 * location permission string, a MIME type array or a visual media request. The launcher's input
 * type is cast to Any? so one class can serve launchers of every input type. Each classId must be
 * paired with a launcher whose contract accepts that kind of input.
 */
package za.co.soltara.bassfishing.ui.settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Starts the given launcher with the input that classId selects.
@Suppress("UNCHECKED_CAST")
internal class LaunchForResult(launcher: ManagedActivityResultLauncher<*, *>, private val classId: Int) :
    Function0<Unit> {
    /**
     * This unchecked cast lets invoke pass String, Array and PickVisualMediaRequest inputs through
     * one reference.
     */
    private val launcher = launcher as ManagedActivityResultLauncher<Any?, *>

    override fun invoke() {
        when (classId) {
            0 -> {
                // Case 0 uses Locale.US and adds hours and minutes, so two backups on the same day
                // get different names unless they fall in the same minute.
                val timestamp = SimpleDateFormat("yyyy-MM-dd-HHmm", Locale.US).format(Date())
                launcher.launch("bassbuddy-data-$timestamp.json")
            }
            1 -> launcher.launch("android.permission.ACCESS_FINE_LOCATION")
            2 -> launcher.launch("android.permission.ACCESS_FINE_LOCATION")
            3 -> launcher.launch("android.permission.ACCESS_FINE_LOCATION")
            4 -> {
                // Cases 4 and 5 use the default locale and the day only, so two exports on one day
                // suggest the same name.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                launcher.launch("bassfishing-catches-$date.gpx")
            }
            5 -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                launcher.launch("bassfishing-catches-$date.csv")
            }
            // Offers zip, generic binary, or any type as acceptable MIME types, in that order.
            6 -> launcher.launch(arrayOf("application/zip", "application/octet-stream", "*/*"))
            7 -> launcher.launch(PickVisualMediaRequest())
            8 -> launcher.launch(PickVisualMediaRequest())
            9 -> launcher.launch(PickVisualMediaRequest())
            else -> launcher.launch(PickVisualMediaRequest())
        }
        return
    }
}
