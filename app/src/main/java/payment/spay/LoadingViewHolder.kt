package payment.spay

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.evtatia.sdk.kassa.payments.R

/** The loading screen's views: its message. */
class LoadingViewHolder(private val rootView: View, val message: TextView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): LoadingViewHolder {
            val view = inflater.inflate(R.layout.spay_layout_loading, null, false)
            return LoadingViewHolder(view, view.findViewById(R.id.spay_sll_tv_message))
        }
    }
}
