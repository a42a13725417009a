package payment.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** The card rows' clicks: the banner the user taps. */
typealias BnplListLayoutInflater = (MajorHelperBannerItem) -> Unit

/** A row kind of the helpers list whose items are of one type and whose row is a [CardItemBinding]. */
abstract class DynamicBottomSheetItemAdapterBase<T : Any>(
    private val inflater: (LayoutInflater, ViewGroup, Boolean) -> CardItemBinding
) : ItemDelegate {

    abstract fun getItemId(item: T): Int

    abstract fun bind(binding: CardItemBinding, item: T)

    abstract fun isCardItem(item: Any): Boolean

    override fun handles(item: Any) = isCardItem(item)

    override fun inflate(parent: ViewGroup): ViewBinding = inflater(LayoutInflater.from(parent.context), parent, false)

    @Suppress("UNCHECKED_CAST")
    override fun bindItem(binding: ViewBinding, item: Any) = bind(binding as CardItemBinding, item as T)
}
