package listeners

import app.menu.NamedIcon

/** A tapped app of `ApplicationsAdapter`'s list. */
fun interface AppSelectionListener {
    fun onAppSelected(app: NamedIcon)
}
