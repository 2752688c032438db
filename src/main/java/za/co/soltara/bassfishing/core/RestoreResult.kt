package za.co.soltara.bassfishing.core

/** Returned by restore ops. The database is always replaced with the backup's
 *  contents; the counts tell how many photo files came back. */
data class RestoreResult(
    val photosRestored: Int,
    val lurePhotosRestored: Int,
    val hookPhotosRestored: Int,
) {
    /**
     * dbReplaced is not a field. It is always printed as true because every restore replaces the
     * database.
     */
    override fun toString() = "RestoreResult(dbReplaced=true, photosRestored=$photosRestored, " +
        "lurePhotosRestored=$lurePhotosRestored, hookPhotosRestored=$hookPhotosRestored)"

    /** The hash also covers the always-true dbReplaced flag shown by [toString]. */
    override fun hashCode(): Int {
        var result = true.hashCode()
        // Multiplying by 31 before each add makes the hash depend on field order, so equal counts
        // in different fields hash apart.
        result = 31 * result + photosRestored.hashCode()
        result = 31 * result + lurePhotosRestored.hashCode()
        result = 31 * result + hookPhotosRestored.hashCode()
        return result
    }
}
