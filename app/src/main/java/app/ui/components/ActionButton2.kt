package app.ui.components

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.nordator.app.R

object ActionButton2 {
    /** The AI tab's floating button: a surface in `loading_overlay` holding the button with [textRes]. */
    @Composable
    fun drawActionButton(onClick: () -> Unit, textRes: Int) {
        Surface(color = colorResource(R.color.loading_overlay)) {
            ErrorContent(textRes, onClick)
        }
    }
}

/** The action button's content (in no file): a text button with [textRes] calling [onClick]. */
@Composable
fun ErrorContent(textRes: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(textRes)) }
}
