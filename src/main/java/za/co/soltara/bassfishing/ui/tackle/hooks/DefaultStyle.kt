package za.co.soltara.bassfishing.ui.tackle.hooks

import androidx.compose.runtime.MutableState

/** Picks the first available style as the default when none is set yet. */
internal fun defaultStyle(
    styles: List<String>,
    style: MutableState<String>,
) {
    // Only an empty value is replaced; with no styles it stays empty.
    if (style.value.isEmpty()) style.value = styles.firstOrNull().orEmpty()
}
