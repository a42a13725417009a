package app.inventory.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.aigeneration.AddToursClick
import app.aigeneration.GenerationAction
import app.aigeneration.HomeAIGenerationState
import com.nordator.app.R

/**
 * The AI tab's tours list (in no file; the pending `TourScreens.kt` beside it holds another screen, the
 * services one): the tours left with add tours, then the user's tours, whose rows poll their progress
 * and open or download the tour.
 */
object TourScreens {
    @Composable
    fun Screen(state: HomeAIGenerationState, onAction: (GenerationAction) -> Unit) {
        val tours = state.generatedTours.collectAsLazyPagingItems()
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            item {
                AddToursButton.Content({ onAction(AddToursClick) }, state.availableToursCount)
            }
            items(tours.itemCount) { index ->
                val tour = tours[index] ?: return@items
                LaunchedEffect(tour) { InventoryActionLambda(onAction, tour, 0)() }
                Column(Modifier.fillMaxWidth().clickable(onClick = InventoryActionLambda(onAction, tour, 1)).padding(vertical = 12.dp)) {
                    Text(tour.title, style = MaterialTheme.typography.titleMedium)
                    if (tour.bookingStatus == "generating") {
                        Text(stringResource(R.string.text_progress_caption, (tour.progressGenerated.floatValue * 100).toInt()))
                    }
                }
            }
        }
    }
}
