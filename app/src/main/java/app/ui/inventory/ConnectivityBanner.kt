package app.ui.inventory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R

/**
 * The empty bookings list's line (missing; written from `DownloadListContent`'s call): offline (the
 * screen's [isConnected] or the platform's [networkAvailable] false) it says so, else that there are
 * no bookings yet; with [onRetry] a retry button under it.
 */
@Composable
fun ConnectivityBanner(isConnected: Boolean, networkAvailable: Boolean, onRetry: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        val text = if (isConnected && networkAvailable) R.string.inventory_empty else R.string.no_internet_connection
        Text(stringResource(text))
        if (onRetry != null) {
            Button(onClick = onRetry, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.retry)) }
        }
    }
}
