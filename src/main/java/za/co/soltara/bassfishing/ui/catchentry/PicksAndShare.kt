/*
 * Pairs the given picklists with the share flag, returning both unchanged.
 */
package za.co.soltara.bassfishing.ui.catchentry

internal fun picksAndShare(picklists: Picklists, share: Boolean): Pair<Picklists, Boolean> {
    return picklists to share
}
