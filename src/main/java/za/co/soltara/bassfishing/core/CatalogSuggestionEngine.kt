package za.co.soltara.bassfishing.core

class CatalogSuggestionEngine {

    /**
     * Pairs a catalog entry with its score. reason may be null.
     */
    data class Suggestion(
        val entry: LureCatalog.Entry,
        val score: Double,
        /** Human-readable explanation of the suggestion, if any. */
        val reason: String?,
    )
}
