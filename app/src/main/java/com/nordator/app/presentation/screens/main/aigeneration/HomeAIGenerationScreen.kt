package com.nordator.app.presentation.screens.main.aigeneration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.paging.compose.collectAsLazyPagingItems
import app.aigeneration.AddToursClick
import app.aigeneration.AiScreenDestination
import app.aigeneration.CreateTourClick
import app.aigeneration.GenerationViewModel
import app.aigeneration.LoadTours
import app.aigeneration.SignUpClick
import app.aigeneration.UpdateLazyPendingItems
import app.inventory.ui3.AddToursButton
import app.inventory.ui3.InventoryActionLambda
import app.inventory.ui3.SignUpSection
import com.nordator.app.R
import com.nordator.app.presentation.common.data.InventoryItem
import kotlinx.coroutines.flow.MutableStateFlow

/** The main screen's shared state that the AI tab changes: the plan bought on the payment sheet. */
class MainViewModel : ViewModel() {
    val planType = MutableStateFlow<String?>(null)

    fun updatePlanType(planName: String) {
        planType.value = planName
    }
}

@Composable
fun TMPTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/**
 * The home AI tab: without a session, the sign-up offer; with one, the tours left (add tours), the
 * create-tour button and the user's tours, whose rows open or download a tour and whose generation
 * progress is polled. Navigation goes through the view model's actions.
 */
@Composable
fun HomeAIGenerationWithState(
    sharedViewModel: MainViewModel,
    viewModel: GenerationViewModel,
    onNavigate: (AiScreenDestination, InventoryItem?) -> Unit,
) {
    val state by viewModel.uiStateFlow.collectAsState()
    if (!state.isAuthorized) {
        SignUpSection.Content { viewModel.onAction(SignUpClick) }
        return
    }
    // A plan bought on the payment sheet: the tours left are loaded again, and the plan taken, so that the same plan
    // bought again is seen again (a state flow does not repeat an equal value).
    val plan by sharedViewModel.planType.collectAsState()
    LaunchedEffect(plan) { if (plan != null) { viewModel.onAction(LoadTours(true)); sharedViewModel.planType.value = null } }
    val tours = state.generatedTours.collectAsLazyPagingItems()
    LaunchedEffect(tours) { viewModel.onAction(UpdateLazyPendingItems(tours)) }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item {
            Column(Modifier.padding(vertical = 16.dp)) {
                AddToursButton.Content({ viewModel.onAction(AddToursClick) }, state.availableToursCount)
                Button(onClick = { viewModel.onAction(CreateTourClick) }, Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    Text(stringResource(R.string.create_tour))
                }
            }
        }
        items(tours.itemCount) { index ->
            val tour = tours[index] ?: return@items
            // The tab ends its polls as it stops (HomeAIGenerationFragment.onStop): a row asks again each time the tab starts.
            LifecycleStartEffect(tour) { InventoryActionLambda(viewModel::onAction, tour, 0)(); onStopOrDispose { } }
            Column(Modifier.fillMaxWidth().clickable(onClick = InventoryActionLambda(viewModel::onAction, tour, 1)).padding(vertical = 12.dp)) {
                Text(tour.title, style = MaterialTheme.typography.titleMedium)
                if (tour.bookingStatus == "generating") {
                    Text(stringResource(R.string.text_progress_caption, (tour.progressGenerated.floatValue * 100).toInt()))
                }
            }
        }
    }
}
