/*
 * Builds GPX XML with gpxExporter, writes it as UTF-8 to a caller-chosen URI, and reports
 * progress, then the waypoint count or the error, through backupMessage. Building, opening and
 * writing all run inside runCatching, so a failure becomes a status message instead of an
 * exception.
 */
package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.update

internal suspend fun SettingsViewModel.`exportGpxTo`(
    context: Context,
    uri: Uri,
) {
    transient.update { it.copy(backupMessage = "Exporting GPX…") }
    val result = runCatching {
        val xml = gpxExporter.build()
        // A null stream is turned into an exception so it takes the failure path below.
        val stream = context.contentResolver.openOutputStream(uri)
            ?: error("Could not open destination for writing")
        stream.use { it.write(xml.toByteArray(Charsets.UTF_8)) }
        // Waypoint count for the status line: lines starting with "<wpt ".
        xml.lineSequence().count { it.trimStart().startsWith("<wpt ") }
    }
    result
        .onSuccess { count ->
            transient.update {
                it.copy(backupMessage = "GPX exported — $count waypoints written.")
            }
        }
        .onFailure { e ->
            transient.update {
                it.copy(backupMessage = "GPX export failed: ${e.message ?: e::class.simpleName}")
            }
        }
}
