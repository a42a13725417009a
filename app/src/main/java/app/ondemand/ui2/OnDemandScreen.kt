/*
 * Draws the on-demand screen by choosing one body from the user's state. Signed-out users see a
 * sign-up section, and a disabled feature shows a pull-to-refresh container. An empty finished
 * load shows an empty-screen prompt, and anything else shows the tour list. Paging items are
 * collected here and handed back through onAction, an optional action button is layered on top,
 * and each visible branch fires its load callback and analytics once when it appears.
 */
package app.ondemand.ui2

import app.aigeneration.CreateTourClick
import app.aigeneration.GenerationAction
import app.aigeneration.GenerationFragmentAction
import app.aigeneration.HomeAIGenerationState
import app.aigeneration.UpdateLazyPendingItems
import app.dropdown.PullToRefreshContent
import app.inventory.ui3.EmptyScreenContent
import app.inventory.ui3.ScreenActionLambda
import app.inventory.ui3.SignUpSection
import app.inventory.ui3.TourScreens
import app.refresh.PullToRefreshHelper
import app.ui.components.ActionButton2
import app.util.AnalyticsTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

object OnDemandScreen {
    @Composable
    fun drawContent(
        state: HomeAIGenerationState,
        isEnabled: Boolean,
        onAction: (GenerationAction) -> Unit,
        onLoad: GenerationFragmentAction,
        onEmptyLoad: GenerationFragmentAction
    ) {
        val context = LocalContext.current
        // The effect below is keyed on this object, so the UpdateLazyPendingItems action is sent
        // again only when a new paging items object is produced.
        val downloadItemsState = state.generatedTours.collectAsLazyPagingItems()

        LaunchedEffect(downloadItemsState) {
            onAction.invoke(UpdateLazyPendingItems(downloadItemsState))
        }

        Box(modifier = Modifier
            .fillMaxSize()) {

            // The order of checks matters: authorization wins over isEnabled, and both win over
            // the paging state.
            if (!state.isAuthorized) {
                LaunchedEffect(Unit) {
                    onLoad.invoke()
                }

                SignUpSection.Content(ScreenActionLambda(onAction, 3))
            } else if (!isEnabled) {
                drawButton(state,
                    onClick = ScreenActionLambda(onAction, 4))
            } else if (downloadItemsState.loadState.refresh is LoadState.NotLoading && downloadItemsState.itemSnapshotList.isEmpty()) {
                EmptyScreenContent.Content(
                    {
                        onAction(CreateTourClick)
                        AnalyticsTracker.logEvent(context, "on_demand_create_click", null)
                    }
                )

                // Keyed on Unit, this runs once each time the branch enters composition, not on
                // every recomposition, so the event is logged once per appearance of the empty
                // screen.
                LaunchedEffect(Unit) {
                    onEmptyLoad.invoke()
                    AnalyticsTracker.logEvent(context, "ondemand_empty_screen", null)
                }
            } else {
                TourScreens.Screen(state, onAction)

                LaunchedEffect(Unit) {
                    onLoad.invoke()
                    AnalyticsTracker.logEvent(context, "ondemand_not_empty_screen", null)
                }
            }

            // Declared after the branch content inside the Box, so it is drawn above whichever
            // screen is showing.
            if (state.showActionButton) {
                ActionButton2.drawActionButton(
                    ScreenActionLambda(onAction, 5),
                    state.actionButtonState
                )
            }
        }
    }

    @Composable
    fun drawButton(
        state: HomeAIGenerationState,
        onClick: () -> Unit
    ) {
        val pendingItems = state.lazyPendingItems
        // The container starts out not refreshing, and a pull invokes onClick.
        val pullToRefreshState = PullToRefreshHelper.rememberState(false)

        PullToRefreshHelper.Container(
            pullToRefreshState, onClick, Modifier.fillMaxSize(), false, 0f, null, null, null, false,
            PullToRefreshContent(pullToRefreshState, pendingItems, state, 3)
        )
    }
}
