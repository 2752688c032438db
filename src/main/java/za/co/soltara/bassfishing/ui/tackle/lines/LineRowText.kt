/*
 * Returns a composable that shows a line's title. classId 0 gives the bare line type; any other
 * value gives brand, pounds and type.
 */
package za.co.soltara.bassfishing.ui.tackle.lines

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import za.co.soltara.bassfishing.data.entity.Line

private fun LineRowText(
    line: Line,
    classId: Int,
) : @Composable () -> Unit {
    return {
        when(classId) {
            0 -> Text(line.lineType)
            else -> Text("${line.brand ?: line.lineType} · ${line.poundTest}lb (${line.lineType})")
        }
    }
}
