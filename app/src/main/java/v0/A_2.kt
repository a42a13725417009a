package v0

/** The minified build's name for Compose's Color, as the kit's list items take tints and link colours. */
typealias A_2 = androidx.compose.ui.graphics.Color
