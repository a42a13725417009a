package app.refresh

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Pull to refresh as the AI tab calls it (in no file): a remembered state and a container over Material 3's box. */
@OptIn(ExperimentalMaterial3Api::class)
object PullToRefreshHelper {
    class State(refreshing: Boolean, val pull: PullToRefreshState) {
        val isRefreshing: MutableState<Boolean> = mutableStateOf(refreshing)
    }

    @Composable
    fun rememberState(refreshing: Boolean): State {
        val pull = rememberPullToRefreshState()
        return remember(pull) { State(refreshing, pull) }
    }

    /**
     * Pulling calls [onRefresh]; the indicator shows while [state] or [refreshing] says so. The header,
     * indicator and footer slots, when given, draw with the content (the box keeps its own threshold).
     */
    @Composable
    fun Container(
        state: State,
        onRefresh: () -> Unit,
        modifier: Modifier,
        refreshing: Boolean,
        threshold: Float,
        header: (@Composable () -> Unit)?,
        indicator: (@Composable () -> Unit)?,
        footer: (@Composable () -> Unit)?,
        manualSwipe: Boolean,
        content: @Composable () -> Unit,
    ) {
        PullToRefreshBox(
            isRefreshing = state.isRefreshing.value || refreshing,
            onRefresh = onRefresh,
            modifier = modifier,
            state = state.pull,
        ) {
            header?.invoke()
            Box { content() }
            indicator?.invoke()
            footer?.invoke()
        }
    }
}
