package app.progress

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Passed as drawStopIndicator, where the default would otherwise draw a stop mark.
 */
object LinearProgressIndicatorBlock {
    // Draws nothing, so the indicator shows no stop mark at the end of the track.
    val emptyStopIndicator: DrawScope.() -> Unit = {}
}
