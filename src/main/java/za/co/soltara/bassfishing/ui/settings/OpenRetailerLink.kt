package za.co.soltara.bassfishing.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import za.co.soltara.bassfishing.data.entity.RetailerLink

/** Opens the retailer's search for [query] in the browser; no browser is a silent no-op. */
fun openRetailerLink(ctx: Context, link: RetailerLink, query: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.urlFor(query)))
    runCatching { ctx.startActivity(intent) }
}
