/*
 * Draws single-line text onto a report card canvas 1080 px wide. Each call builds its own Paint,
 * left-aligns the text at the padding, and shortens it with an ellipsis so it fits inside both
 * margins.
 */
package za.co.soltara.bassfishing.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Renders a 1080 px wide trip report card with [android.graphics.Canvas].
 */
internal object TripReportRenderer {

    private const val canvasSize = 1080
    private const val padding = 64f

    /**
     * The pattern uses the default locale as read when this object first initializes.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault())

    @JvmStatic
    fun drawText(
        canvas: Canvas,
        text: String,
        color: Int,
        sizePx: Float,
        y: Float,
        bold: Boolean = false,
    ) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = sizePx
            typeface = Typeface.create(Typeface.SANS_SERIF, if (bold) Typeface.BOLD else Typeface.NORMAL)
            isSubpixelText = true
        }
        // The usable width is 1080 − 2 × 64 = 952 px.
        val maxWidth = canvasSize - (padding * 2)
        // Truncate to a single line with an ellipsis if the string overflows
        // the margins.
        val draw = if (p.measureText(text) <= maxWidth) text else {
            var trimmed = text
            // Characters come off the end one at a time until the text plus the ellipsis fits, but
            // at least one character is always kept even if it still overflows.
            while (trimmed.length > 1 && p.measureText("$trimmed…") > maxWidth) {
                trimmed = trimmed.substring(0, trimmed.length - 1)
            }
            "$trimmed…"
        }
        // The `y` value is the text baseline, not the top of the glyphs.
        canvas.drawText(draw, padding, y, p)
    }

}
