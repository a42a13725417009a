package base

import androidx.fragment.app.Fragment
import app.event.coroutines.showFragmentErrorDialog
import ru.evtatia.sdk.gui.dialog.ProgressDialog

/**
 * The base of the store's fragments: the screen's name (the tag the app's screens go by, e.g.
 * "StoreFragment") and whether the screen draws under the status bar.
 */
open class BaseFragment(val screenName: String = "", val fullScreen: Boolean = false) : Fragment() {

    /** A page's view model loads: the kit's progress dialog shows while it does. */
    fun showProgress(loading: Boolean?) {
        if (loading == true) ProgressDialog.show(childFragmentManager) else ProgressDialog.hide(childFragmentManager)
    }

    fun showLoadingState(loading: Boolean?) = showProgress(loading)

    /** A page's content state; the store pages show their content through their lists. */
    open fun showContentState(content: Any?) {}

    /** A load failed: its message (a string id) in the app's error dialog. */
    fun showError(error: Int?) = showFragmentErrorDialog(error)
}
