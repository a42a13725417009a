package app.inventory.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordator.app.R

/** The AI tab with no tours yet (in no file): a line and the create-tour button calling [onCreateClick]. */
object EmptyScreenContent {
    @Composable
    fun Content(onCreateClick: () -> Unit) {
        Column(
            Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.ondemand_empty))
            Button(onClick = onCreateClick, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.create_tour)) }
        }
    }
}
