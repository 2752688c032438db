/*
 * Does one of three jobs over a single captured list, picked by classId. Id 0 turns a buddy handle
 * into a label by searching the list as BuddyProfile values. Id 1 appends one JSON object per
 * BuddyProfile to a JsonArrayBuilder, and any other id does the same per InboxItem. The list is
 * cast unchecked, so a list of the wrong element type fails with ClassCastException only when an
 * element is read.
 */
package za.co.soltara.bassfishing.ui.buddies

import coil.util._FileSystems

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject

import za.co.soltara.bassfishing.data.entity.BuddyProfile
import za.co.soltara.bassfishing.data.entity.InboxItem

class BuddiesScreenKtExternalSyntheticLambda22(
    val items: List<*>,
    val classId: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val handle = arg as String
                // Shows the buddy's local alias, else the display name, else the raw handle.
                val profile = (items as List<BuddyProfile>).firstOrNull { it.handle == handle }
                // The first profile with a matching handle wins. For example, an alias of null and
                // a display name of "Reel" yields "Reel", and no match at all yields the handle
                // itself.
                return profile?.localAlias ?: profile?.displayName ?: handle
            }
            1 -> {
                val builder = arg as JsonArrayBuilder
                // Objects are appended in list order, and an empty list leaves the builder
                // untouched. The result is always Unit because the builder itself carries the
                // output.
                for (profile in items as List<BuddyProfile>) {
                    val jsonObject = buildJsonObject {
                        _FileSystems.put(this, "handle", profile.handle)
                        _FileSystems.put(this, "display_name", profile.displayName)
                        _FileSystems.put(this, "local_alias", profile.localAlias)
                        _FileSystems.put(this, "added_at_epoch_ms", profile.addedAt)
                    }
                    builder.add(jsonObject)
                }
                return Unit
            }
            else -> {
                val builder = arg as JsonArrayBuilder
                for (item in items as List<InboxItem>) {
                    val jsonObject = buildJsonObject {
                        _FileSystems.put(this, "kind", item.kind)
                        _FileSystems.put(this, "from_handle", item.fromHandle)
                        _FileSystems.put(this, "trip_id", item.tripId)
                        _FileSystems.put(this, "received_at_epoch_ms", item.receivedAt)
                        _FileSystems.put(this, "payload_json", item.payloadJson)
                    }
                    builder.add(jsonObject)
                }
                return Unit
            }
        }
    }
}
