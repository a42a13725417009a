package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * The settings screens' edge-to-edge insets (cases 23 and 24, the currency screen's last row and its
 * options): the view is padded at the bottom by the system bars; the insets go on unconsumed.
 */
class InsetsListener(val caseIndex: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        return insets
    }
}
