package payment.spay

import imageloading.ImageLoadingClient
import imaging.RequestBuilder
import itembinding.ItemBinding
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

class HelperItemDelegate(val callback: HelperItemCallback) :
    BindingItemDelegate(HelperItemBindingInflate.instance) {
    override fun isForViewType(item: Any): Boolean {
        return item is HelperItem
    }

    override fun getItemId(item: Any): Int {
        // Equal items share an id, so duplicates collide.
        return (item as HelperItem).hashCode()
    }

    override fun bind(viewBinding: ItemBinding, item: Any) {
        viewBinding as HelperViewHolder
        item as HelperItem

        // With no SDK component the icon load is skipped but text and click still bind.
        val component = SPaySdkApp.getInstance().getSdkComponent()

        component?.let {
            it as SdkComponentImpl

            val imageLoader = it.imageLoaderHolder()

            val requestBuilder = RequestBuilder(imageLoader.context)
            requestBuilder.data = item.iconUrl
            requestBuilder.target(viewBinding.icon)
            val imageRequest = requestBuilder.build()

            (imageLoader.loader as ImageLoadingClient).enqueue(imageRequest)
        }

        viewBinding.header.text = item.header
        viewBinding.content.text = item.text
        // Holds the time of the last accepted click for debouncing
        val lastClickTime = Ref.LongRef()
        viewBinding.spaySrishClRoot.setOnClickListener(DebouncedClickListener(lastClickTime, this, item, 2))
    }
}
