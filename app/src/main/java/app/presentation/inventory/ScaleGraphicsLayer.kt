/*
 * Sets one uniform scale on both axes of a graphics layer, so the content grows and shrinks from
 * its start edge at draw time without changing layout.
 */
package app.presentation.inventory

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class ScaleGraphicsLayer(private val scale: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
        graphicsLayer.transformOrigin = TransformOrigin(0f, 0.5f) // pivot on the start edge, vertically centred
    }
}
