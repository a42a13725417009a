package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import themes.ThemesFragmentLambda

/**
 * The AI steps' create button (missing; written from its caller, the themes step's bottom bar): the
 * label on a filled button, enabled as the caller says.
 */
object CreateRouteNewTourButton {
    @Composable
    fun Content(onClick: ThemesFragmentLambda, text: String, modifier: Modifier, enabled: Boolean) {
        Button(onClick = { onClick.invoke() }, modifier = modifier.fillMaxWidth(), enabled = enabled) {
            Text(text)
        }
    }
}
