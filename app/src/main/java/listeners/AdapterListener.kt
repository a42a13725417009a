package listeners

import com.nordator.domain.dto.product.RelatedProductResponse

/** Takes the product adapter's click on a related product. */
interface AdapterListener {
    fun onRelatedItemClick(product: RelatedProductResponse)
}
