package za.co.soltara.bassfishing.ui.manual

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManualScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun manualShowsItsSectionsFromTheAsset() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ManualScreen {} }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Home")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Home").assertIsDisplayed()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Catch map"))
        compose.onNodeWithText("Catch map").assertIsDisplayed()
    }

    @Test
    fun markdownSplitsIntoHeadingsParagraphsAndBullets() {
        val blocks = parseMarkdown("# Title\n\nOne line\nand the next.\n- first\n* second\n\n## Part")
        assertEquals(
            listOf(
                MdBlock.Heading(1, "Title"),
                MdBlock.Paragraph("One line and the next."),
                MdBlock.Bullet("first"),
                MdBlock.Bullet("second"),
                MdBlock.Heading(2, "Part"),
            ),
            blocks,
        )
    }
}
