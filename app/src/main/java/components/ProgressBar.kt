package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The AI steps' progress (missing; written from its caller, the themes step's top bar): step [step]
 * of [steps] as a filled bar.
 */
object ProgressBar {
    @Composable
    fun Content(step: Float, steps: Float) {
        LinearProgressIndicator(progress = { step / steps }, modifier = Modifier.fillMaxWidth())
    }
}
