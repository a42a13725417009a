/*
 * Handles the three author-page LiveData streams, chosen by mode. Mode 0 takes a new author
 * response and starts loading its first products page. Mode 1 takes a products page and rebuilds
 * the whole page list in a fresh AuthorAdapter. Any other mode shows the value as a fragment
 * message. Mode 1 reads the author and product from the view model, so its rows reflect whatever
 * author data is present when the products arrive.
 */
package app.aigeneration.ui

import androidx.lifecycle.viewModelScope
import app.event.coroutines.showFragmentMessage
import com.nordator.app.R
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.author.AuthorResponse
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.author.AuthorAdapter
import kotlinx.coroutines.launch

class AuthorObserver(
    private val fragment: AuthorFragment,
    private val mode: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                // A null response still launches the loader, with a null nickname.
                val response = o as AuthorResponse?
                val viewModel = fragment.getViewModel()
                val nickname = response?.nickname
                viewModel.viewModelScope.launch {
                    AuthorProductsLoader(viewModel, 1, nickname)()
                }
            }
            1 -> {
                val response = o as PaginationResponse<*>?
                if (response != null) {
                    val binding = fragment.binding
                    // A new adapter is created on every products update, so the whole list is
                    // replaced rather than extended.
                    val authorAdapter = AuthorAdapter()
                    val author = fragment.getViewModel().author.value as AuthorResponse?
                    val product = fragment.getViewModel().product.value as ProductFull?
                    val items = ArrayList<ListItem>()
                    // The header row always comes first, even when the author or product is null.
                    items.add(AuthorMainItem(product, author))
                    val nameSafe = author?.nameSafe
                    if (nameSafe != null) {
                        items.add(TitleItem(fragment.getString(R.string.kpu_who_tour_held,
                        nameSafe)))
                    }
                    val productsCount = author?.productsCount
                    if (productsCount != null) {
                        // Zero or negative counts add no row. For example, productsCount 4 adds a
                        // tours-number row showing 4.
                        val count = productsCount.toInt()
                        if (count > 0) {
                            items.add(DescriptionItem(fragment.getString(R.string.kpu_tours_number_added, count),
                            R.drawable.ic_author_tours))
                        }
                    }
                    val placeOfStay = author?.placeOfStay
                    if (placeOfStay != null) {
                        items.add(DescriptionItem(fragment.getString(R.string.kpu_lives_in_city, placeOfStay.name),
                        R.drawable.ic_author_place))
                    }
                    val languages = if (author != null) author.languages else null
                    // An empty languages list adds no row. Otherwise the names are joined with a
                    // comma and no space, so languages named A and B give "A,B".
                    if (languages != null && !languages.isEmpty()) {
                        val authorLanguages = if (author != null) author.languages else null
                        val speaks = if (authorLanguages != null) {
                            authorLanguages.joinToString(",", transform = LanguageNameMapper.DEFAULT)
                        } else {
                            null
                        }
                        items.add(DescriptionItem(fragment.getString(R.string.kpu_speaks_languages, speaks), R.drawable.ic_author_languages))
                    }
                    val results = response.results
                    if (results != null) {
                        items.add(TitleItem(fragment.getString(R.string.kpu_all_products_button)))
                        // At most three products are shown inline. Five results give three product
                        // rows plus a show-all button, while exactly three give no button.
                        for (item in results.take(3)) {
                            items.add(ProductItem(item as Product))
                        }
                        if (results.size > 3) {
                            items.add(ButtonItem(ShowAllListener(fragment, 0)))
                        }
                    }
                    val reviews = if (author != null) author.reviews else null
                    // The reviews section appears only when the author has at least one review. It
                    // holds a rating row, up to three review rows, and a show-all button when
                    // there are more than three reviews.
                    if (reviews != null && !reviews.isEmpty()) {
                        if (author != null) {
                            items.add(RatingItem(author))
                        }
                        if (author != null) {
                            val authorReviews = author.reviews
                            if (authorReviews != null) {
                                for (item2 in authorReviews.take(3)) {
                                    items.add(ReviewItem(item2))
                                }
                            }
                        }
                        val reviewsSize = if (author != null) {
                            val authorReviews2 = author.reviews
                            if (authorReviews2 != null) authorReviews2.size else null
                        } else {
                            null
                        }
                        if (reviewsSize!! > 3) {
                            items.add(ButtonItem(ShowAllListener(fragment, 1)))
                        }
                    }
                    authorAdapter.setItems(items)
                    binding.pageList.setAdapter(authorAdapter)
                }
            }
            else -> {
                // A null message is shown as an empty string.
                val error = o as String?
                val modifiedError = error ?: ""
                fragment.showFragmentMessage(modifiedError)
            }
        }
    }

}
