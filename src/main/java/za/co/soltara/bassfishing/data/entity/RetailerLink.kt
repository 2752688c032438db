package za.co.soltara.bassfishing.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.net.URLEncoder

/**
 * User-editable customisable retailer deep-link.
 *
 * The URL template holds a `$query` placeholder which [urlFor]
 * replaces with the URL-encoded search term. Templates without
 * `$query` (e.g. a fixed category page) pass through unchanged.
 */
@Entity(tableName = "retailer_links")
data class RetailerLink(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val label: String,
    val urlTemplate: String,
    val sortOrder: Int = 0,
    val active: Boolean = true,
) {
    /** Substitutes [searchTerm] into `urlTemplate`, URL-encoding it. */
    fun urlFor(searchTerm: String): String {
        // Form-style encoding: "spinner bait" becomes "spinner+bait".
        val encoded = URLEncoder.encode(searchTerm, "UTF-8")
        // The backslash keeps `$query` literal instead of a template. Every occurrence is
        // replaced.
        return urlTemplate.replace("\$query", encoded)
    }
}
