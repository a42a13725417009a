/*
 * List row wrapping an author response, shown with the RATING view type.
 */
package app.aigeneration.ui

import com.nordator.app.network.data.author.AuthorResponse

data class RatingItem(val author: AuthorResponse) : ListItem {
    override fun getViewType(): ItemViewType = ItemViewType.RATING
}
