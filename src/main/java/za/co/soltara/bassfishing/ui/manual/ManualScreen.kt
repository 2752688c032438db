/*
 * Reads the bundled manual.md asset on the IO dispatcher and turns it into headings, paragraphs
 * and bullets with a small line-based parser. It then shows one list row per block. Until the read
 * finishes the list is empty, so the screen shows only its top bar. The parser knows only these
 * three block kinds, and other Markdown marks such as emphasis or links stay in the text as
 * written.
 */
package za.co.soltara.bassfishing.ui.manual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One block of the manual's Markdown: a heading, a paragraph or a bullet. */
sealed class MdBlock {
    data class Heading(val level: Int, val text: String) : MdBlock()
    data class Paragraph(val text: String) : MdBlock()
    data class Bullet(val text: String) : MdBlock()
}

/**
 * Splits Markdown into blocks: `#` lines are headings (the number of `#` is the level), `- ` or
 * `* ` lines are bullets, and other lines run together into a paragraph until a blank line.
 */
fun parseMarkdown(text: String): List<MdBlock> {
    val blocks = mutableListOf<MdBlock>()
    val paragraph = StringBuilder()
    // Skipping an empty builder means runs of blank lines, or a heading right after a blank line,
    // add no empty paragraphs.
    fun flush() {
        if (paragraph.isNotEmpty()) blocks += MdBlock.Paragraph(paragraph.toString())
        paragraph.clear()
    }
    for (raw in text.lines()) {
        // Trimming first means indented lines are classified the same as unindented ones. A bare
        // `- ` trims to `-` and falls through to paragraph text.
        val line = raw.trim()
        when {
            line.isEmpty() -> flush()
            line.startsWith("#") -> {
                flush()
                // For example, `## Setup` gives level 2 and text `Setup`, and `#Intro` without a
                // space is also a heading, at level 1 with text `Intro`.
                val level = line.takeWhile { it == '#' }.length
                blocks += MdBlock.Heading(level, line.drop(level).trim())
            }
            line.startsWith("- ") || line.startsWith("* ") -> {
                flush()
                blocks += MdBlock.Bullet(line.drop(2).trim())
            }
            else -> {
                // Lines of one paragraph are joined with single spaces, so the source's line
                // breaks do not reach the screen.
                if (paragraph.isNotEmpty()) paragraph.append(' ')
                paragraph.append(line)
            }
        }
    }
    // Emits a paragraph left open when the text does not end in a blank line.
    flush()
    return blocks
}

@Composable
fun RenderBlock(block: MdBlock) {
    // Level 1 gets the larger headline style, and every deeper level shares titleMedium.
    when (block) {
        is MdBlock.Heading -> Text(
            block.text,
            style = if (block.level <= 1) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = 8.dp),
        )
        is MdBlock.Paragraph -> Text(block.text, style = MaterialTheme.typography.bodyMedium)
        is MdBlock.Bullet -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("\u2022", style = MaterialTheme.typography.bodyMedium)
            Text(block.text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** The user manual: the `manual.md` asset, one list item per block. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManualScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    var blocks by remember { mutableStateOf<List<MdBlock>>(emptyList()) }
    // Keyed on Unit, so the asset is read once while this screen stays in composition.
    LaunchedEffect(Unit) {
        blocks = withContext(Dispatchers.IO) {
            // `use` closes the reader after the whole file is read into one string.
            parseMarkdown(context.assets.open("manual.md").bufferedReader().use { it.readText() })
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("User manual") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each block is one item keyed by its index.
            blocks.forEachIndexed { index, block ->
                item(key = index) { RenderBlock(block) }
            }
        }
    }
}
