/*
 * Groups option lists for catch fields; each defaults to empty, so Picklists() yields no options.
 */
package za.co.soltara.bassfishing.ui.catchentry

data class Picklists(
    val species: List<String> = emptyList(),
    val techniques: List<String> = emptyList(),
    val structures: List<String> = emptyList(),
    val retrieveSpeeds: List<String> = emptyList(),
    val waterClarities: List<String> = emptyList(),
    val hooksetLocations: List<String> = emptyList(),
)
