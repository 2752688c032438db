/*
 * Writes the CSV built by csvExporter to a chosen URI as UTF-8 and sets backupMessage to either
 * the number of data rows written or the failure reason. Any exception from building or writing is
 * caught by runCatching.
 */
package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.update

/**
 * Builds the CSV export and writes it to [uri].
 */
suspend fun SettingsViewModel.exportCsvTo(
    context: Context,
    uri: Uri,
) {
    transient.update { it.copy(backupMessage = "Exporting CSV…") }

    val result =
        runCatching {
            val csv = csvExporter.build()
            val bytes = csv.toByteArray(Charsets.UTF_8)
            context.contentResolver
                .openOutputStream(uri)
                ?.use { stream -> stream.write(bytes) }
                ?: error("Could not open destination for writing")
            // Row count: non-blank lines minus one for the header.
            val lines = csv.lineSequence().count { it.isNotBlank() }
            // For example, a header plus three rows ending in a newline gives four non-blank
            // lines, so 3 is reported.
            lines - 1
        }

    result
        .onSuccess { rowCount ->
            transient.update { it.copy(backupMessage = "CSV exported — $rowCount rows written.") }
        }.onFailure { ex ->
            transient.update {
                it.copy(backupMessage = "CSV export failed: ${ex.message ?: ex::class.simpleName}")
            }
        }
}
