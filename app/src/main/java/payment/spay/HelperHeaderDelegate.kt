package payment.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.Ref

/** The helpers list's banner rows ([HelperBannerItem]): header and text; a tap goes to [onItemClick]. */
class HelperHeaderDelegate(val onItemClick: (HelperBannerItem) -> Unit) : ItemDelegate {

    override fun handles(item: Any) = item is HelperBannerItem

    override fun inflate(parent: ViewGroup): ViewBinding = HelperViewHolder.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(binding: ViewBinding, item: Any) {
        binding as HelperViewHolder
        item as HelperBannerItem
        binding.header.text = item.header
        binding.content.text = item.text
        binding.spaySrishClRoot.setOnClickListener(DebouncedClickListener(Ref.LongRef(), this, item, 1))
    }
}
