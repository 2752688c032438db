/*
 * Shows one of several text layouts for a nullable string, with the layout chosen by an integer
 * variant each time the composable is invoked. Variants 1 and 2 stack the string with fixed
 * guidance text in a column spaced 8 dp apart. The other variants render a single Text, either
 * templated or the bare string.
 */
package za.co.soltara.bassfishing.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/** Text content for several map screen slots; [variant] selects which layout renders [s]. */
class SpeciesFilterRowContent(private val s: String?, private val variant: Int) {
  @Composable
  operator fun invoke() {
    // Variants 1 and 2 and the fallback branch need a non-null s, while 5, 19 and 20, 24 and 28
    // accept null.
    when (variant) {
      1 -> {
        Column(
          modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalAlignment = Alignment.Start,
        ) {
          Text(text = "Your handle is:")
          Text(
            text = s!!,
            style = MaterialTheme.typography.headlineSmall,
            fontFamily = FontFamily.Monospace,
          )
          Text(
            text =
              "Share it with anglers you want to connect with, or generate a single-use code on the Add buddy tab.",
            style = MaterialTheme.typography.bodyMedium,
          )
        }
      }
      2 -> {
        Column(
          modifier = Modifier,
          verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalAlignment = Alignment.Start,
        ) {
          Text(
            text = s!!,
            style = MaterialTheme.typography.bodyMedium,
          )
          Text(
            text = "Lives for 90 days. Revoke any time from Settings \u2192 Privacy \u2192 Active public links.",
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
      5 -> {
        // Include the last species in the label when one is known
        val label = s?.let { "\u21bb Repeat last catch ($it)" } ?: "\u21bb Repeat last catch"
        // For example, s = "Carp" gives "↻ Repeat last catch (Carp)".
        Text(text = label)
      }
      // For example, s = "M" renders "Size M".
      19 -> Text(text = "Size $s")
      // These three variants share one layout, so s = "Bream" renders "Bream · low".
      20, 24, 28 -> Text(text = "$s \u00b7 low")
      else -> Text(text = s!!)
    }
  }
}
