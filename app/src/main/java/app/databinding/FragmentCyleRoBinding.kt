package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.nordator.app.R

/**
 * The tour-code screens' view binding (layout fragment_cyle_ro). The intro screen names the code
 * field [text] and its apply button [join]; the code sheet calls them [codeInput] and [submitButton].
 */
class FragmentCyleRoBinding private constructor(private val rootView: View) : ViewBinding {
    val titleText: TextView = rootView.findViewById(R.id.title_text)
    val descriptionText: TextView = rootView.findViewById(R.id.description_text)
    val text: EditText = rootView.findViewById(R.id.text)
    val loadingIndicator: ProgressBar = rootView.findViewById(R.id.loading_indicator)
    val join: Button = rootView.findViewById(R.id.join)
    val button: Button = rootView.findViewById(R.id.button)
    val start: Button = rootView.findViewById(R.id.start)
    val codeInput: EditText get() = text
    val submitButton: Button get() = join

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            FragmentCyleRoBinding(inflater.inflate(R.layout.fragment_cyle_ro, parent, attachToParent))
    }
}
