/*
 * Renders one of two slots of the buddies screen from a shared BuddiesUiState holder and a
 * BuddiesViewModel. The body fills the padded area and shows either DisabledLanding or
 * EnabledContent, depending on sessionState.isEnabled. The actions slot shows a refresh button
 * that calls viewModel.refresh. Every read goes through state.value during composition, so a new
 * state value recomposes whichever slot is on screen.
 */
package za.co.soltara.bassfishing.ui.buddies

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Buddies screen slots: the scaffold body (classId 0) or the top app bar actions (any other classId).
 */
internal class BuddiesScaffoldSlot(
    private val viewModel: BuddiesViewModel,
    stateDelegate: State<BuddiesUiState>,
    private val classId: Int,
) {

    /**
     * Holds the State object rather than a copied value, so each read of state.value is tracked by
     * composition and the slot redraws when the state changes.
     */
    private val state: State<BuddiesUiState> = stateDelegate

    @Composable
    operator fun invoke(receiver: Any?) {
        when (classId) {
            0 -> {
                // The body slot needs the scaffold's PaddingValues as its receiver; a null
                // receiver or one of any other type makes this cast throw.
                val innerPadding = receiver as PaddingValues
                
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The disabled landing gets only the owner name and an onboarding callback,
                    // while the enabled content gets the whole state snapshot and the view model.
                    if (!state.value.sessionState.isEnabled) {
                        DisabledLanding(
                            ownerDisplayName = state.value.ownerDisplayName,
                            onOpenOnboarding = viewModel::openOnboarding,
                        )
                    } else {
                        EnabledContent(
                            state = state.value,
                            viewModel = viewModel,
                        )
                    }
                }
            }
            else -> {
                // Refresh action, only shown while the buddies session is enabled.
                if (state.value.sessionState.isEnabled) {
                    // The button is disabled while state.value.refreshing is true, so taps during
                    // a refresh do nothing.
                    androidx.compose.material3.IconButton(
                        onClick = { viewModel.refresh() },
                        enabled = !state.value.refreshing,
                        content = { Icon(Icons.Filled.Refresh, contentDescription = "Refresh") },
                    )
                }
            }
        }
    }
}
