/*
 * Holds a fixed in-memory list of bass lures and finds one by its formatted display name. Each
 * Entry joins brand, model and colour into displayName. match walks entries in order for an exact,
 * case-sensitive equal string and returns the first hit or null. The top-level ownedKey builds a
 * separate key from brand and model only. It drops null parts, joins them with a space and
 * lower-cases with Locale.ROOT. For example, ownedKey("Strike King", null) gives "strike king",
 * and it never includes colour.
 */
package za.co.soltara.bassfishing.core

import java.util.Locale

/**
 * A curated bass-angling lure catalogue (brand · model · colour). Each lure carries
 * a few environmental [Entry.tags].
 */
object LureCatalog {
    /**
     * One catalogue lure. As a data class, its equality covers all five fields, tags list
     * included, so two entries whose tags differ only in order are unequal.
     */
    data class Entry(
        val brand: String,
        val model: String,
        val colour: String,
        val action: String,
        val tags: List<String>,
    ) {
        /**
         * Computed on every read, not stored. Entry("Zoom", "Trick Worm", "Watermelon Red", ...)
         * gives "Zoom Trick Worm (Watermelon Red)", the exact string match compares against.
         * Entries sharing a brand, such as the several Strike King lures, stay apart only through
         * model and colour.
         */
        val displayName: String get() = "$brand $model ($colour)"
    }

    /**
     * Order matters to match, which returns the first entry whose display name equals the query.
     * If two entries ever formatted to the same name, only the earlier one could be found. action
     * holds a lure type such as Crankbait or Jig. tags mix water words (clear, stained, muddy),
     * temperatures from cold to hot, depth, cover and style words.
     */
    val entries: List<Entry> =
        listOf(
            // ── Soft plastics ─────────────────────────────────────────────
            Entry("Strike King", "Rage Bug", "Green Pumpkin", "Soft-plastic", listOf("clear", "stained", "warm", "hot", "structure", "weeds", "power")),
            Entry("Zoom", "Trick Worm", "Watermelon Red", "Soft-plastic", listOf("clear", "cool", "warm", "finesse", "post-spawn", "open-water")),
            Entry("Yamamoto", "Senko 5\"", "Green Pumpkin", "Soft-plastic", listOf("clear", "warm", "finesse", "post-spawn", "weeds")),
            Entry("Zoom", "Brush Hog", "Junebug", "Soft-plastic", listOf("stained", "muddy", "warm", "hot", "weeds", "structure", "power")),
            // ── Crankbaits ────────────────────────────────────────────────
            Entry("Strike King", "KVD 1.5", "Citrus Shad", "Crankbait", listOf("stained", "cool", "warm", "shallow", "mid-depth", "all-season")),
            Entry("Rapala", "DT-6", "Demon", "Crankbait", listOf("clear", "stained", "cool", "warm", "mid-depth", "all-season")),
            Entry("Strike King", "6XD", "Sexy Shad", "Crankbait", listOf("clear", "warm", "hot", "deep", "structure", "open-water")),
            Entry("Bagley", "Diving B 1", "Tennessee Shad", "Crankbait", listOf("muddy", "stained", "shallow", "warm", "low-light")),
            // ── Spinnerbaits & chatterbaits ───────────────────────────────
            Entry("Booyah", "Pond Magic", "White Chartreuse", "Spinnerbait", listOf("stained", "muddy", "cool", "warm", "shallow", "low-light")),
            Entry("War Eagle", "Screamin' Eagle", "Spot Remover", "Spinnerbait", listOf("clear", "stained", "cool", "warm", "shallow", "open-water")),
            Entry("Z-Man", "ChatterBait Jack Hammer", "Bluegill", "Chatterbait", listOf("stained", "muddy", "warm", "shallow", "mid-depth", "power")),
            // ── Jerkbaits ─────────────────────────────────────────────────
            Entry("Megabass", "Vision 110", "GG Megabass Kinkuro", "Jerkbait", listOf("clear", "cold", "cool", "structure", "finesse")),
            Entry("Rapala", "Husky Jerk 12", "Glass Perch", "Jerkbait", listOf("clear", "cool", "all-season", "finesse")),
            // ── Frogs & topwater ──────────────────────────────────────────
            Entry("Spro", "Bronzeye Frog 65", "Black", "Frog", listOf("warm", "hot", "weeds", "low-light", "topwater")),
            Entry("Lunkerhunt", "Lunker Frog", "Bullfrog", "Frog", listOf("warm", "hot", "weeds", "topwater")),
            Entry("Lucky Craft", "Sammy 100", "Ghost Minnow", "Topwater", listOf("clear", "warm", "hot", "open-water", "topwater")),
            Entry("Heddon", "Zara Spook", "Bone", "Topwater", listOf("clear", "warm", "hot", "open-water", "topwater")),
            // ── Jigs ──────────────────────────────────────────────────────
            Entry("Strike King", "Hack Attack Heavy Cover Jig", "Black Blue", "Jig", listOf("stained", "muddy", "cold", "cool", "weeds", "structure", "power")),
            Entry("Booyah", "Boo Jig", "Brown", "Jig", listOf("clear", "cool", "deep", "structure", "finesse")),
            // ── Swimbaits ─────────────────────────────────────────────────
            Entry("Megabass", "MagDraft 6\"", "Wakasagi", "Swimbait", listOf("clear", "cool", "warm", "deep", "open-water")),
            Entry("Keitech", "Swing Impact FAT 4.8\"", "Sexy Shad", "Swimbait", listOf("clear", "stained", "warm", "shallow", "mid-depth")),
            // ── More soft plastics & jigs ─────────────────────────────────
            Entry("Roboworm", "Straight Tail 4.5\"", "Aaron's Magic", "Soft-plastic", listOf("clear", "cool", "warm", "finesse", "deep", "structure")),
            Entry("Gary Yamamoto", "Kut Tail Worm 6.5\"", "Cinnamon Purple", "Soft-plastic", listOf("clear", "stained", "warm", "weeds", "structure")),
            Entry("Strike King", "Bitsy Bug Mini-Jig", "Green Pumpkin Craw", "Jig", listOf("clear", "cold", "cool", "finesse", "structure", "deep")),
            Entry("Berkley", "PowerBait The Champ Minnow", "Pearl Shad", "Soft-plastic", listOf("clear", "all-season", "finesse", "open-water")),
        )

    /** The entry whose [Entry.displayName] is [description]: catalog items are listed under it. */
    fun match(description: String): Entry? = entries.firstOrNull { it.displayName == description }
}

/** Brand and model as one lower-case key, so owned lures and catalogue entries compare alike. */
fun ownedKey(first: String?, second: String?): String =
    listOfNotNull(first, second).joinToString(" ").trim().lowercase(Locale.ROOT)
