package payment.spay

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible

/** The helpers screen's bonuses row: the bonuses button, or a progress wheel while it loads. */
class SpasiboUserDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val button = AppCompatButton(context).also { addView(it) }
    private val progress = ProgressBar(context).also {
        it.isVisible = false
        addView(it)
    }

    fun setSpasiboButtonState(params: SpasiboLimitParams) {
        button.text = params.text
        button.isEnabled = params.enabled
    }

    fun stateIsLoading(loading: Boolean) {
        progress.isVisible = loading
        button.isVisible = !loading
    }
}
