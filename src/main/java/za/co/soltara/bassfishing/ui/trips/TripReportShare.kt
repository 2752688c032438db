/*
 * Builds a 1080×1350 trip report image from the trip screen's state and sends it to the share
 * sheet through BragCardShare. shareTripReport copies the state into a TripReportCardInput, and
 * renderCard paints that input onto a bitmap. renderCard draws rows from top to bottom with
 * TripReportRenderer.drawText and moves a running y position down after each row. A section with
 * no data is skipped, so the sections below it move up.
 */
package za.co.soltara.bassfishing.ui.trips

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.runtime.State
import java.util.Date
import java.util.Locale
import za.co.soltara.bassfishing.core.BragCardShare
import za.co.soltara.bassfishing.core.TripReportCardInput
import za.co.soltara.bassfishing.core.TripReportRenderer

object TripReportShare {

    // Builds the trip report card from the current state and hands it to the share sheet.
    suspend fun shareTripReport(
        context: Context,
        state: State<TripReportUiState>,
    ) {
        // With no trip loaded, the method returns quietly and nothing is shared.
        val trip = state.value.trip ?: return
        val input = TripReportCardInput(
            locationName = state.value.location?.name ?: "Trip",
            startAtMs = trip.startAt,
            anglingMode = trip.anglingMode.takeIf(String::isNotBlank),
            durationLabel = state.value.durationMinutes?.let { formatDuration(it) },
            totalCatches = state.value.catches.size,
            biggestLengthCm = state.value.biggestLengthCm,
            biggestWeightKg = state.value.biggestWeightKg,
            topLures = state.value.topLures.map { it.displayName to it.count },
            topTechniques = state.value.topTechniques,
        )

        val bitmap = renderCard(input)
        // The share name is "trip-" followed by the trip id.
        BragCardShare.share(context, bitmap, "trip-${state.value.trip?.id}")
    }

    /**
     * The bitmap size repeats the gradient and background rectangle coordinates, so changing the
     * size means changing all of them.
     */
    private fun renderCard(input: TripReportCardInput): Bitmap {
        val bitmap = Bitmap.createBitmap(
            1080,
            1350,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)

        val bgPaint = Paint().apply {
            shader = LinearGradient(
                0f, 0f, 0f, 1350f,
                Color.parseColor("#1B4D2E"),
                Color.parseColor("#0E2A19"),
                Shader.TileMode.CLAMP,
            )
        }
        canvas.drawRect(0f, 0f, 1080f, 1350f, bgPaint)

        val accentPaint = Paint().apply {
            color = Color.parseColor("#A6D5A8")
            // An alpha of 80 out of 255 makes the top stripe faint.
            alpha = 80
        }
        canvas.drawRect(0f, 0f, 1080f, 8f, accentPaint)

        // y starts below the top stripe and grows after each row.
        var y = 96f
        TripReportRenderer.drawText(canvas, input.locationName.uppercase(Locale.ROOT), Color.parseColor("#FFFFFF"), 84f, y, true)
        y += 60f

        val dateStr = TripReportRenderer.dateFormat.format(Date(input.startAtMs))
        TripReportRenderer.drawText(canvas, dateStr, Color.parseColor("#CCDDC8"), 36f, y, false)

        val metaParts = listOfNotNull(input.anglingMode, input.durationLabel)
        // With a mode and a duration, y goes 156 → 212 → 312. With neither, it goes 156 → 176 →
        // 276, so the overview sits a little higher.
        if (metaParts.isNotEmpty()) {
            y += 56f
            TripReportRenderer.drawText(canvas, metaParts.joinToString("  ·  "), Color.parseColor("#CCDDC8"), 32f, y, false)
        } else {
            y += 20f
        }
        y += 100f

        TripReportRenderer.drawText(canvas, "OVERVIEW", Color.parseColor("#CCDDC8"), 28f, y, true)
        y += 70f
        TripReportRenderer.drawText(canvas, "${input.totalCatches} catches", Color.parseColor("#FFFFFF"), 96f, y, true)
        y += 60f

        // String.format uses the default locale, so 1.5 kg shows as "Heaviest 1.50 kg" and may
        // show a comma as the decimal separator in some locales.
        val statParts = listOfNotNull(
            input.biggestLengthCm?.let { "Longest %.1f cm".format(it) },
            input.biggestWeightKg?.let { "Heaviest %.2f kg".format(it) },
        )
        if (statParts.isNotEmpty()) {
            TripReportRenderer.drawText(canvas, statParts.joinToString("  ·  "), Color.parseColor("#CCDDC8"), 38f, y, false)
        }

        if (input.topLures.isNotEmpty()) {
            y += 100f
            TripReportRenderer.drawText(canvas, "TOP LURES", Color.parseColor("#CCDDC8"), 28f, y, true)
            // Only the first three entries are drawn, each 56 px below the last.
            input.topLures.take(3).forEach { (name, count) ->
                y += 56f
                TripReportRenderer.drawText(canvas, "$count  $name", Color.parseColor("#FFFFFF"), 38f, y, false)
            }
        }

        if (input.topTechniques.isNotEmpty()) {
            y += 80f
            TripReportRenderer.drawText(canvas, "TOP TECHNIQUES", Color.parseColor("#CCDDC8"), 28f, y, true)
            input.topTechniques.take(3).forEach { (name, count) ->
                y += 56f
                TripReportRenderer.drawText(canvas, "$count  $name", Color.parseColor("#FFFFFF"), 38f, y, false)
            }
        }

        // The footer sits at a fixed 1286. The fullest layout ends near y = 922, so the footer
        // never overlaps the content.
        TripReportRenderer.drawText(canvas, "BASSBUDDY", Color.parseColor("#80A6D5A8"), 30f, 1286f, true)

        return bitmap
    }

}
