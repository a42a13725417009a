package app.dropdown

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aigeneration.HomeAIGenerationState
import app.downloads.DownloadItemsState
import app.refresh.PullToRefreshHelper
import com.nordator.app.R

/**
 * The AI tab's content while offline (in no file; [kind] is the caller's slot number): the
 * no-connection line over the tours already loaded, scrollable so that it can be pulled.
 */
fun PullToRefreshContent(
    refreshState: PullToRefreshHelper.State,
    items: DownloadItemsState?,
    state: HomeAIGenerationState,
    kind: Int,
): @Composable () -> Unit = {
    LazyColumn(Modifier.fillMaxSize()) {
        item { Text(stringResource(R.string.no_internet_connection), Modifier.padding(16.dp)) }
        items(items?.itemCount ?: 0) { index ->
            items?.peek(index)?.let { Text(it.title, Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) }
        }
    }
}
