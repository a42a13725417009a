package ru.evtatia.sdk.gui.widget.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The result mark of ProgressDialog. Its layout gives two children, the success image first and
 * the failure image second; both stay hidden until a result is shown.
 */
class ProgressResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun showSuccess() = showChild(SUCCESS)

    fun showFailure() = showChild(FAILURE)

    private fun showChild(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (i == index) VISIBLE else GONE
        }
    }

    private companion object {
        const val SUCCESS = 0
        const val FAILURE = 1
    }
}
