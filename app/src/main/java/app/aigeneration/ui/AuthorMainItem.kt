/*
 * Wraps a product and its author as the header row of the author page list, reporting view type
 * AUTHOR.
 */
package app.aigeneration.ui

import com.nordator.app.network.data.author.AuthorResponse
import com.nordator.app.network.data.store.response.ProductFull

class AuthorMainItem(
    val product: ProductFull?,
    val author: AuthorResponse?
) : ListItem {

    override fun getViewType(): ItemViewType = ItemViewType.AUTHOR

    /**
     * Equality compares both fields by value. hashCode mixes the same two fields, as the product
     * hash times 31 plus the author hash with nulls counting as 0, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorMainItem) return false
        if (product != other.product) return false
        if (author != other.author) return false
        return true
    }

    override fun hashCode(): Int {
        val result = (product?.hashCode() ?: 0) * 31
        return result + (author?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "AuthorMainItem(product=" + this.product + ", author=" + this.author + ")"
    }

}
