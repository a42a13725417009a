package payment.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** The helper rows' clicks: the helper the user taps. */
typealias HelperItemCallback = (SingleHelperBannerItem) -> Unit

/** A row kind of the helpers list, its row made by [inflater]. */
abstract class BindingItemDelegate(private val inflater: HelperItemBindingInflate) : ItemDelegate {

    abstract fun isForViewType(item: Any): Boolean

    abstract fun getItemId(item: Any): Int

    abstract fun bind(viewBinding: ViewBinding, item: Any)

    override fun handles(item: Any) = isForViewType(item)

    override fun inflate(parent: ViewGroup): ViewBinding = inflater.inflate(LayoutInflater.from(parent.context), parent)

    override fun bindItem(binding: ViewBinding, item: Any) = bind(binding, item)
}

/** Makes a helper row ([HelperViewHolder]). */
class HelperItemBindingInflate {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewBinding = HelperViewHolder.inflate(inflater, parent, false)

    companion object {
        @JvmField
        val instance = HelperItemBindingInflate()
    }
}
