package base

import androidx.fragment.app.Fragment

/**
 * The base of the store's fragments: the screen's name (the tag the app's screens go by, e.g.
 * "StoreFragment") and whether the screen draws under the status bar.
 */
open class BaseFragment(val screenName: String = "", val fullScreen: Boolean = false) : Fragment()
