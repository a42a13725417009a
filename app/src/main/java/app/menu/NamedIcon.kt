package app.menu

import android.graphics.drawable.Drawable

/**
 * The drawable and label may be null; only the name is required.
 */
internal class NamedIcon(
    val name: String,
    val drawable: Drawable?,
    val label: String?
)
