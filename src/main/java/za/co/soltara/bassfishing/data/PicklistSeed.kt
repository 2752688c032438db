/*
 * Builds the starting picklist rows by flattening a fixed table of kinds, each with its values in
 * display order, into PicklistEntry objects. The output is grouped by kind in table order, and
 * each value's sortOrder is its index within its own list.
 */
package za.co.soltara.bassfishing.data

import za.co.soltara.bassfishing.data.entity.PicklistEntry

/**
 * The picklist values a new database starts with, one list per kind the app reads through
 * `picklistEntryDao().valuesFor(kind)`. sortOrder is each value's place in its list. The amenity
 * and hook_style lists are the ones the 6→7 and 9→10 migrations insert.
 */
object PicklistSeed {
    /**
     * A list of pairs keeps the kinds in the order they are declared. If a kind appeared twice,
     * its two lists would not be merged: each pair would produce its own run of rows, numbered
     * again from 0.
     */
    private val values: List<Pair<String, List<String>>> = listOf(
        "species" to listOf("Largemouth", "Smallmouth", "Spotted", "Tilapia", "Carp"),
        "technique" to listOf("Texas rig", "Carolina rig", "Drop-shot", "Wacky rig", "Jig", "Crankbait", "Spinnerbait", "Topwater", "Swimbait"),
        "structure" to listOf("Weed bed", "Rocks", "Drop-off", "Timber", "Dock", "Point", "Open water"),
        "retrieve_speed" to listOf("Dead slow", "Slow", "Medium", "Fast"),
        "water_clarity" to listOf("Clear", "Stained", "Muddy"),
        "hookset_location" to listOf("Top lip", "Bottom lip", "Corner", "Roof", "Deep"),
        "angling_mode" to listOf("Bank", "Boat", "Kayak", "Float tube"),
        "location_type" to listOf("Dam", "River", "Lake", "Farm pond"),
        "spot_type" to listOf("Access point", "Structure", "Drop-off", "Weed bed"),
        "access_mode" to listOf("Walk-in", "Boat", "Drive-up"),
        "lure_action" to listOf("Soft-plastic", "Dropshot", "Crankbait", "Spinnerbait", "Jig", "Topwater", "Swimbait"),
        "line_type" to listOf("Braid", "Mono", "Fluorocarbon"),
        "amenity" to listOf(
            "Camping", "Chalets", "Day visitors", "Boats allowed", "Boat ramp", "Electricity", "Fresh water",
            "Ablutions", "Braai facilities", "Cell signal", "Shop / kiosk", "Bait on site", "Fuel nearby",
            "Entry fee", "Permit required",
        ),
        "hook_style" to listOf(
            "Worm hook (offset)", "EWG (Extra wide gap)", "Drop-shot", "Octopus / Circle", "Treble", "Jig hook",
            "J-hook", "Weighted swimbait", "Wacky / O-ring", "Frog (double)", "Other",
        ),
    )

    /**
     * Indices restart at 0 for each kind. For example, retrieve_speed gives Dead slow 0, Slow 1,
     * Medium 2 and Fast 3. Every entry has seeded set to true.
     */
    fun all(): List<PicklistEntry> = values.flatMap { (kind, list) ->
        list.mapIndexed { i, value -> PicklistEntry(kind = kind, value = value, sortOrder = i, seeded = true) }
    }
}
