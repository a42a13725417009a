/*
 * Handles the author-page toolbar buttons. Mode 0 delegates back navigation to the activity's back
 * dispatcher, and other modes share the nickname read from the view model at click time.
 */
package app.aigeneration.ui

import android.view.View
import util.CursorUtil

class ToolbarClickListener(
    private val fragment: AuthorFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {
                val context = fragment.requireContext()
                CursorUtil.share(context, fragment.getViewModel().nickname.value as String?)
            }
        }
    }

}
