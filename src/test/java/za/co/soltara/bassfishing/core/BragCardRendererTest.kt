/*
 * Renders a brag card through BragCardRenderer with Robolectric's native graphics, so pixels are
 * really drawn and can be read back. The test checks that a card without a photo is a 1080 by 1080
 * square and that its bottom corner has the gradient's dark green. goldPixels scans the PB badge
 * band for gold columns, which must appear only when the catch is flagged as a global length PB.
 */
package za.co.soltara.bassfishing.core

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import za.co.soltara.bassfishing.data.entity.FishCatch

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BragCardRendererTest {

    /**
     * Every card input except the catch is fixed, so differences between cards come from the catch
     * alone.
     */
    private fun card(catch: FishCatch) = BragCardRenderer.render(BragCardInput("Sam", catch, null, "Vaal Dam", null))

    /**
     * Counts x columns, not pixels: a column counts once if any pixel in rows 395 to 432 passes
     * the gold test.
     */
    private fun goldPixels(catch: FishCatch): Int {
        val bmp = card(catch)
        // The PB badge row is drawn in gold (#FFD54F) on its baseline at y = 430.
        return (0 until 1080).count { x ->
            (395..432).any { y ->
                val c = bmp.getPixel(x, y)
                // The loose bounds allow for anti-aliased gold edges, while the high blue of white
                // text and the low red of the green gradient fail them.
                Color.red(c) > 200 && Color.green(c) > 170 && Color.blue(c) < 140
            }
        }
    }

    @Test
    fun cardWithoutPhotoIsASquareGradientAndShowsPbBadgesOnlyForPbs() {
        val plain = FishCatch(tripId = 1, caughtAt = 0, species = "Largemouth", lengthCm = 48.0, lureId = 1,
            technique = "Texas rig", createdAt = 0, updatedAt = 0)
        val bmp = card(plain)
        assertEquals(1080, bmp.width)
        assertEquals(1080, bmp.height)
        // The gradient runs from #1B4D2E at the top to #0E2A19 at the bottom.
        val bottom = bmp.getPixel(1070, 1070)
        // The bottom colour #0E2A19 has green 0x2A, inside 0x20..0x30, and red 0x0E, below 0x18.
        assertTrue(Color.green(bottom) in 0x20..0x30 && Color.red(bottom) < 0x18)
        assertEquals(0, goldPixels(plain))
        // More than 50 columns are required, so a few stray pixels cannot pass as a badge.
        assertTrue(goldPixels(plain.copy(isPbGlobalLength = true)) > 50)
    }
}
