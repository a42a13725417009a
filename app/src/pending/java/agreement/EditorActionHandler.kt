/*
 * Handles keyboard actions in the phone sign-in fields. On a search action, kind 0 submits the
 * link option and any other kind submits the code option.
 */
package agreement

import android.view.KeyEvent
import android.widget.TextView
import app.databinding.PhoneLoginBinding
import common.isSearchAction

class EditorActionHandler(
    val fragment: SignInFragment2,
    val binding: PhoneLoginBinding,
    val actionType: Int
): TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        when (actionType) {
            0 -> {
                if (isSearchAction(i, keyEvent)) {
                    fragment.onProviderClicked(binding.getLink)
                }
                // Returns true even for other actions, so the keyboard never handles them itself.
                return true
            }
            else -> {
                if (isSearchAction(i, keyEvent)) {
                    fragment.onProviderClicked(binding.getCode)
                }
                return true
            }
        }
    }
}
