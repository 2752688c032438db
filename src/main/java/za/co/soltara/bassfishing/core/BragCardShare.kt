package za.co.soltara.bassfishing.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shares a rendered card (brag card, trip report) as a PNG through the system share sheet. */
object BragCardShare {

    /**
     * Writes the bitmap to cache/share/<name>.png and offers it through the app's FileProvider. The
     * same name overwrites the earlier file, so repeated shares of one catch keep one file.
     */
    suspend fun share(ctx: Context, bitmap: Bitmap, name: String) {
        val file = withContext(Dispatchers.IO) {
            val dir = File(ctx.cacheDir, "share").apply { mkdirs() }
            File(dir, "$name.png").also { f ->
                f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        ctx.startActivity(Intent.createChooser(send, "Share"))
    }
}
