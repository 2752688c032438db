package za.co.soltara.bassfishing.ui.settings

import android.net.Uri

// Forwards a picked Uri, if any; classId tells the call sites apart.
internal class PickedUriForwarder(private val classId: Int, private val onPicked: Function1<Uri, Unit>) :
    Function1<Uri?, Unit> {
    /**
     * All three cases drop a null Uri, so onPicked only ever receives a non-null value.
     */
    override fun invoke(uri: Uri?) {
        when (classId) {
            0 -> if (uri != null) {
                onPicked.invoke(uri)
            }
            1 -> if (uri != null) {
                onPicked.invoke(uri)
            }
            else -> if (uri != null) {
                onPicked.invoke(uri)
            }
        }
        return
    }
}
