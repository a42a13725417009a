package A0

/** The minified build's other name for Compose's Painter, as the action list items take their images. */
typealias b = androidx.compose.ui.graphics.painter.Painter
