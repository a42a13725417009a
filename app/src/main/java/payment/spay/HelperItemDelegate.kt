/*
 * Binds SingleHelperBannerItem rows in a list. It claims only that item type and uses the item's
 * hash code as its id. It loads iconUrl into the icon view through the SDK component's image
 * loader, fills the header and content text, and puts a debounced click listener on the root.
 */
package payment.spay

import androidx.viewbinding.ViewBinding as ItemBinding
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

class HelperItemDelegate(val callback: HelperItemCallback) :
    BindingItemDelegate(HelperItemBindingInflate.instance) {
    override fun isForViewType(item: Any): Boolean {
        return item is SingleHelperBannerItem
    }

    override fun getItemId(item: Any): Int {
        return (item as SingleHelperBannerItem).hashCode()
    }

    override fun bind(viewBinding: ItemBinding, item: Any) {
        viewBinding as HelperViewHolder
        item as SingleHelperBannerItem

        val component = SPaySdkApp.getInstance().getSdkComponent()

        // If the SDK component is null, no image request is made and the icon is left unloaded,
        // while the text and click binding still run.
        component?.let {
            it as SdkComponent

            val imageLoader = it.imageDeps()

            val requestBuilder = ImageRequest.Builder(imageLoader.context)
            requestBuilder.data(item.iconUrl)
            requestBuilder.target(viewBinding.icon)
            val imageRequest = requestBuilder.build()

            imageLoader.imageLoader.enqueue(imageRequest)
        }

        viewBinding.header.text = item.header
        viewBinding.content.text = item.text
        // Holds the time of the last accepted click for debouncing
        val lastClickTime = Ref.LongRef()
        // A new LongRef is created on every bind, so the debounce time starts over whenever the
        // row is rebound.
        viewBinding.spaySrishClRoot.setOnClickListener(DebouncedClickListener(lastClickTime, this, item, 2))
    }
}
