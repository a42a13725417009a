package A0

/** The minified build's name for Compose's Painter, under which the kit's files take images and icons. */
typealias b_2 = androidx.compose.ui.graphics.painter.Painter
