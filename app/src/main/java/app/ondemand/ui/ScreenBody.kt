/*
 * Builds the scrolling body of the themes screen inside the Scaffold's padding: a LazyColumn
 * holding the title row and one TagChip per entry in state.themes. Each chip's selection is
 * derived from state.selectedThemesID, and chip taps are forwarded to onAction. While
 * state.showLoading is true, a Separator is drawn over the list.
 */
package app.ondemand.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.MultiBranchLambda
import app.ui.components.Separator
import com.nordator.domain.dto.ondemand.OndemandThemeResponse
import app.tour.BelriLioThemeState as TourThemeState

class ScreenBody(
    private val state: TourThemeState,
    private val onAction: MultiBranchLambda,
) {

    @Composable
    fun Content(paddingValues: PaddingValues) {
        Box(modifier = Modifier.padding(paddingValues)) {
            val scope = rememberCoroutineScope()
            val listState = rememberLazyListState()

            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The title, then a chip for each theme; a tap hands the theme's id to onAction.
                item { with(LazyTitleItem) { Content() } }
                // Each element is cast to OndemandThemeResponse; an element of another type would
                // throw ClassCastException here.
                items(state.themes) { theme ->
                    theme as OndemandThemeResponse
                    // The chip's Boolean argument is ignored and onAction receives only the id, so
                    // the next selection depends on what onAction does with it.
                    ThemeComponents.TagChip(theme.icon, theme.title, theme.id in state.selectedThemesID) { onAction(theme.id) }
                }
            }

            // Box draws later children on top, so the Separator appears over the list rather than
            // beneath it.
            if (state.showLoading.value) {
                Separator.Content()
            }
        }
    }
}
