/*
 * Binds a banner item into a card row. It loads the item's icon URL into the icon view through the
 * SDK's image loader and fills the header and text. It then attaches a click listener to the root
 * view, passing it this adapter, the item and the row's own last-click holder.
 */
package payment.spay

import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

internal class CardItemAdapter(
    val presenter: BnplListLayoutInflater
) : DynamicBottomSheetItemAdapterBase<MajorHelperBannerItem>(CardItemBinding::inflate) {

    override fun getItemId(
        item: MajorHelperBannerItem
    ): Int {
        // The id comes from hashCode, so two equal items report the same id.
        return item.hashCode()
    }

    override fun bind(
        binding: CardItemBinding,
        item: MajorHelperBannerItem
    ) {

        val sdkComponent = SPaySdkApp.instance.sdkComponent

        // When the SDK component is null, no icon request is made and the icon view is left as it
        // was.
        sdkComponent?.let { imageComponent ->
            val imageDeps = (imageComponent as SdkComponent).imageDeps()
            val imageLoader = imageDeps.imageLoader
            val requestBuilder = ImageRequest.Builder(imageDeps.context)
            requestBuilder.data(item.iconUrl)
            requestBuilder.target(binding.iconView)
            val request = requestBuilder.build()
            imageLoader.enqueue(request)
        }

        binding.headerView.text = item.header

        binding.textView.text = item.text

        // State shared with the click listener across clicks
        val lastClickTime = Ref.LongRef()
        // A new holder is made on every bind, so a rebound view starts from a fresh click time.
        binding.spaySrihClRoot.setOnClickListener(DebouncedClickListener(lastClickTime, this, item, 0))
    }

    override fun isCardItem(item: Any): Boolean {
        return item is MajorHelperBannerItem
    }
}
