/*
 * Holds a name with an optional drawable and label, exposed as Java fields.
 */
package app.menu

import android.graphics.drawable.Drawable

class NamedIcon(
    @JvmField val name: String,
    @JvmField val drawable: Drawable?,
    @JvmField val label: String?
)
