/*
 * Turns a text callback into a no-argument action that sends one fixed string, so a click can
 * report which text it stands for.
 */
package za.co.soltara.bassfishing.ui.map

/** Passes the captured text to the callback; every variant does the same. */
class TextForwarder(
    @JvmField val classId: Int,
    @JvmField val text: String,
    @JvmField val callback: Function1<String, Unit>,
) : Function0<Unit> {

    /**
     * Invoking it twice sends the captured string twice, since nothing is cached or cleared
     * between calls.
     */
    override fun invoke() {
        return when (classId) {
            0 -> {
                callback.invoke(text)
                Unit
            }
            1 -> {
                callback.invoke(text)
                Unit
            }
            2 -> {
                callback.invoke(text)
                Unit
            }
            3 -> {
                callback.invoke(text)
                Unit
            }
            4 -> {
                callback.invoke(text)
                Unit
            }
            5 -> {
                callback.invoke(text)
                Unit
            }
            else -> {
                callback.invoke(text)
                Unit
            }
        }
    }
}
