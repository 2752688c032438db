package za.co.soltara.bassfishing.ui.trips

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import za.co.soltara.bassfishing.core.LureCatalog
import za.co.soltara.bassfishing.data.dao.PlannedTripWithLocation
import za.co.soltara.bassfishing.data.entity.FishingLocation

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlannedTripsPaneTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val vaal = FishingLocation(id = 7, name = "Vaal Dam", type = "Dam", createdAt = 0, updatedAt = 0)
    private val tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    private val plan = PlannedTripWithLocation(3, tomorrow, null, false, 7, "Vaal Dam", null, null, null, null, null, null)
    private val entry = LureCatalog.entries.first()

    @Test
    fun openPlanShowsSuggestionsThatGoToTheShoppingList() {
        val calls = mutableListOf<Any?>()
        val added = mutableListOf<LureCatalog.Entry>()
        val state = PlannedTripsUiState(
            listOf(plan), emptyList(), listOf(vaal), emptyMap(), null, null, emptyList(), emptyList(), false, emptyMap(), emptyMap(),
        )
        val suggestions = PlannedSuggestionsState(
            locationId = 7, plannedDate = tomorrow, catalogItems = listOf(PlannedCatalogSuggestion(entry, "matches warm", false)),
        )
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            PlannedTripsPane(
                state, suggestions, null, showAdd = false, onDismiss = {}, onOpenTrip = {},
                onSave = { _, _, _, _, _, _, _, _, _, _ -> },
                onDelete = { calls += it }, onLoadSuggestions = { _, _, _ -> }, onClearSuggestions = { calls += "clear" }, onSelectDay = {},
                onAddToShoppingList = { added += it }, onOpenProposal = {}, onPropose = { _, _ -> }, onDismissProposal = {},
            )
        }
        // The open plan's button hides its forecast; Delete removes that plan.
        compose.onNodeWithText("Hide forecast").performClick()
        compose.onNodeWithText("Delete").performClick()
        assertEquals(listOf<Any?>("clear", 3L), calls)

        compose.onNodeWithText(entry.displayName).assertExists()
        compose.onNodeWithText("Shopping").performClick()
        assertEquals(listOf(entry), added)
    }
}
