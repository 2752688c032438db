/*
 * Maps a list index to the key computed from that item.
 */
package za.co.soltara.bassfishing.ui.buddies

class InboxTabItemKey<T>(
    private val items: List<T>,
    private val key: (T) -> Any,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
