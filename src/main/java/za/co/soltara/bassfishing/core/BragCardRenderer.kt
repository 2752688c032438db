package za.co.soltara.bassfishing.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Draws the brag card to a square 1080×1080 bitmap: the hero photo (or a green gradient when there
 * is none) as background, with angler name, date, species, measurements, PB badges and catch
 * details drawn on top.
 */
object BragCardRenderer {

    val dateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault())

    fun render(input: BragCardInput): Bitmap {
        val w = CARD_SIZE_PX
        val h = CARD_SIZE_PX
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // 1. Background — try the photo, fall back to a gradient.
        val heroBitmap = input.heroPhotoPath?.let {
            // decodeFile returns null for a missing or unreadable file, and runCatching turns a
            // thrown error into null too, so either way the card falls back to the gradient.
            runCatching { BitmapFactory.decodeFile(it) }.getOrNull()
        }
        if (heroBitmap != null) {
            // Crop the photo to a square and scale it to the card size.
            val srcAspect = heroBitmap.width.toFloat() / heroBitmap.height.toFloat()
            val destRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
            val srcRect = if (srcAspect > 1f) {
                // Photo is wider than tall — crop horizontally
                val offset = ((heroBitmap.width - heroBitmap.height) / 2)
                android.graphics.Rect(offset, 0, offset + heroBitmap.height, heroBitmap.height)
            } else {
                // Photo taller than wide — crop top + bottom, biased towards the top
                val side = heroBitmap.width
                // The crop starts 40% of the way down the spare height, not centred. For a
                // 2000×3000 photo the offset is 400, so rows 400–2400 are used.
                val offset = (heroBitmap.height - side).times(0.4f).toInt().coerceAtLeast(0)
                android.graphics.Rect(0, offset, side, (offset + side).coerceAtMost(heroBitmap.height))
            }
            canvas.drawBitmap(heroBitmap, srcRect, destRect, Paint(Paint.FILTER_BITMAP_FLAG))
            // The photo is already drawn into bmp and is not used again, so its pixel memory can
            // be freed here.
            heroBitmap.recycle()

            // Darkening overlay for legibility
            val overlay = Paint().apply {
                shader = LinearGradient(
                    0f, 0f, 0f, h.toFloat(),
                    Color.argb(180, 0, 0, 0),
                    Color.argb(220, 0, 0, 0),
                    Shader.TileMode.CLAMP,
                )
            }
            canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), overlay)
        } else {
            // No photo — dark green vertical gradient
            val bg = Paint().apply {
                shader = LinearGradient(
                    0f, 0f, 0f, h.toFloat(),
                    Color.parseColor("#1B4D2E"),
                    Color.parseColor("#0E2A19"),
                    Shader.TileMode.CLAMP,
                )
            }
            canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), bg)
        }

        // Thin accent bar along the top edge.
        val accentBar = Paint().apply {
            color = Color.parseColor("#A6D5A8")
            // This must come after color, because setting color also replaces the alpha.
            alpha = 80
        }
        canvas.drawRect(0f, 0f, w.toFloat(), 8f, accentBar)

        val white = Color.parseColor("#FFFFFF")
        val muted = Color.parseColor("#CCDDC8")

        // 2. Angler name and catch date — small all-caps line at the top.
        val anglerNameLine = input.anglerName.uppercase(Locale.ROOT)
        val dateLine = dateFormat.format(Date(input.`catch`.caughtAt))
        drawText(canvas, "$anglerNameLine  ·  $dateLine", muted, 36f, 96f, false)

        // 3. Species name, measurements, then PB badges if applicable.
        val species = input.`catch`.species.uppercase(Locale.ROOT)
        drawText(canvas, species, white, 140f, 250f, true)

        val measureLine = StringBuilder().apply {
            input.`catch`.lengthCm?.let { append(String.format("%.1f cm", it.toDouble())) }
            input.`catch`.weightKg?.let {
                // The separator is added only when a length was already appended.
                if (isNotEmpty()) append("  ·  ")
                append(String.format("%.2f kg", it.toDouble()))
                if (input.`catch`.weightEstimated) append(" est")
            }
        }.toString()
        // The line is skipped when neither length nor weight is present.
        if (measureLine.isNotBlank()) {
            drawText(canvas, measureLine, white, 84f, 360f, false)
        }

        // PB badges
        val pbLabels = buildList {
            if (input.`catch`.isPbGlobalLength) add("PB LENGTH")
            if (input.`catch`.isPbGlobalWeight) add("PB WEIGHT")
            // A water PB label appears only when the global PB for that measure is not set, so the
            // same record is not shown twice.
            if (input.`catch`.isPbWaterLength && !input.`catch`.isPbGlobalLength) add("PB @ WATER (LEN)")
            if (input.`catch`.isPbWaterWeight && !input.`catch`.isPbGlobalWeight) add("PB @ WATER (WT)")
        }
        if (pbLabels.isNotEmpty()) {
            drawText(canvas, pbLabels.joinToString("   "), Color.parseColor("#FFD54F"), 40f, 430f, true)
        }

        // 4. Lure / technique / water / structure subtitle (smaller, secondary).
        val subLines = buildList {
            input.lure?.let { add("LURE  ${it.displayName}") }
            if (input.`catch`.technique.isNotBlank()) add("TECHNIQUE  ${input.`catch`.technique}")
            input.waterBodyName?.let { add("WATER  $it") }
            input.`catch`.structure?.let { add("STRUCTURE  $it") }
        }
        // Sub-lines start at y=600 and are spaced 56px apart, so four lines end at y=768.
        var yCursor = 600f
        subLines.forEach {
            drawText(canvas, it, muted, 40f, yCursor, false)
            yCursor += 56f
        }

        // 5. Watermark
        drawText(canvas, "BASSBUDDY", Color.parseColor("#80A6D5A8"), 30f, 1016f, true)

        return bmp
    }

    /**
     * Draws a single left-aligned line, truncating it with an ellipsis when it is wider than the
     * padded card width.
     */
    fun drawText(
        canvas: Canvas,
        text: String,
        color: Int,
        textSize: Float,
        startY: Float,
        bold: Boolean,
    ) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize
            typeface = Typeface.create(Typeface.SANS_SERIF, if (bold) Typeface.BOLD else Typeface.NORMAL)
            isSubpixelText = true
        }
        // Usable width is 1080 − 2×64 = 952px.
        val maxWidth = CARD_SIZE_PX - 2 * HORIZONTAL_PADDING_PX
        var rendered = text
        if (paint.measureText(text) > maxWidth) {
            paint.getTextBounds(text, 0, text.length, Rect())
            if (paint.measureText(text) > maxWidth) {
                // Drop characters from the end until the text plus ellipsis fits.
                var end = text.length
                // end stops at 1, so at least one character plus the ellipsis is drawn even if
                // that still overflows.
                while (end > 1 && paint.measureText(text.substring(0, end) + "…") > maxWidth) {
                    end--
                }
                rendered = text.substring(0, end) + "…"
            }
        }
        canvas.drawText(rendered, HORIZONTAL_PADDING_PX, startY, paint)
    }

    private const val CARD_SIZE_PX = 1080
    private const val HORIZONTAL_PADDING_PX = 64f
}
