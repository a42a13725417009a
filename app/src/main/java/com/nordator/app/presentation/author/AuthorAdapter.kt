/*
 * Feeds a RecyclerView from a mixed list of ListItem subtypes. getItemViewType takes each item's
 * own viewType.type, and onCreateViewHolder maps that number to a layout and holder class.
 * onBindViewHolder then picks a branch by the item's runtime class and casts the holder with as?.
 * If an item's view type and class disagree, its row is inflated but left unbound. Items are only
 * appended, through setItems.
 */
package com.nordator.app.presentation.author

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import app.databinding.AbstractProductItemBinding
import app.databinding.AbstractRatingBinding
import app.databinding.ButtonBinding
import app.databinding.ImageTextBaseBinding
import app.databinding.ProductItemBaseBinding
import app.databinding.ReviewBinding
import app.databinding.TitleTextBinding
import app.aigeneration.ui.AuthorMainItem
import app.aigeneration.ui.ButtonItem
import app.aigeneration.ui.DescriptionItem
import app.aigeneration.ui.ItemViewType
import app.aigeneration.ui.ListItem
import app.aigeneration.ui.ProductItem
import app.aigeneration.ui.RatingItem
import app.aigeneration.ui.ReviewItem
import app.aigeneration.ui.TitleItem

class AuthorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is public and mutable; anything added here directly, rather than through setItems,
     * is never announced to the RecyclerView.
     */
    val items = arrayListOf<ListItem>()

    /**
     * Appends to the end and treats null as an empty list. The range reported starts at the index of
     * the first appended item and spans them all: 5 existing plus 3 new gives 3 from 8 - 3 = 5.
     */
    fun setItems(newList: ArrayList<ListItem>?) {
        val added = newList ?: arrayListOf()
        items.addAll(added)
        notifyItemRangeInserted(items.size - added.size, added.size)
    }

    override fun getItemCount() = items.size

    /**
     * The returned number must be one of the ItemViewType values handled in onCreateViewHolder, or
     * the row falls back to a title layout.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType.type


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentElement = items[position]

        // Items of any ListItem subtype not listed here get no binding at all.
        when (currentElement) {
            is AuthorMainItem -> {
                // The safe cast means a holder of another class skips the bind instead of
                // throwing.
                val authorHoler = holder as? AuthorItemViewHolder
                authorHoler?.let {

                    it.binding.product = currentElement.product
                    it.binding.author = currentElement.author
                    // Takes the first character of the author name, or an empty string with no name.
                    it.binding.label = currentElement.product?.author?.name?.firstOrNull()?.toString() ?: ""

                    it.binding.imageView.setOnClickListener {
                        currentElement
                    }
                }
            }

            is TitleItem -> {
                val titleHolder = holder as? TitleItemViewHolder
                titleHolder?.let {
                    it.binding.title = currentElement.title
                    // title is a plain field, which marks nothing to rebind: a row bound again rebinds whole.
                    it.binding.invalidateAll()
                }
            }

            is DescriptionItem -> {
                val descriptionHolder = holder as? DescriptionItemViewHolder
                descriptionHolder?.let {
                    // These views are set directly rather than through binding variables, so the
                    // values show at once without a pending rebind.
                    it.binding.iconView.setImageResource(currentElement.iconRes)
                    it.binding.labelView.text = currentElement.text
                }
            }

            is ProductItem -> {
                val productHolder = holder as? ProductItemViewHolder
                productHolder?.let {
                    it.binding.setProduct(currentElement.product)
                    it.binding.cardView.setOnClickListener {
                        currentElement
                    }
                }
            }

            is ButtonItem -> {
                val buttonHolder = holder as? ButtonItemViewHolder
                buttonHolder?.let {
                    // With null text the button keeps whatever text it had, which for a recycled
                    // holder is the previous item's text.
                    currentElement.text?.let { text ->
                        it.binding.actionButton.text = text
                    }
                    // The listener is replaced on every bind, so a recycled button never keeps an
                    // earlier item's action; a null listener clears it.
                    it.binding.actionButton.setOnClickListener(currentElement.listener)
                }
            }

            is RatingItem -> {
                val ratingHolder = holder as? RatingItemViewHolder
                ratingHolder?.let {
                    val author = currentElement.author

                    val title = author.ratingFormatted
                    val rating = author.safeRating
                    // reviewsCount feeds the photo count and ratingsCount the review count; a null
                    // count shows as 0.
                    val photoCount = author.reviewsCount ?: 0
                    val reviewCount = author.ratingsCount ?: 0
                    // Fixed to true, so the checked state is set on every rating row.
                    val hasGuarantee = true

                    it.binding.setTitle(title)
                    it.binding.setRating(rating)
                    it.binding.setPhotoCount(photoCount)
                    it.binding.setReviewCount(reviewCount)
                    it.binding.setChecked(hasGuarantee)
                }
            }

            is ReviewItem -> {
                val reviewerHolder = holder as? ReviewItemViewHolder
                reviewerHolder?.let {
                    val review = currentElement.review

                    val user = review.user
                    val authorName = user?.avatar
                    val authorTitle = review.user?.getFirstNameSafe()
                    // Calling toString on a null Char gives the text "null", so a user without a
                    // first name yields "null" here, and the same holds for author2.
                    val initials = user?.firstName?.firstOrNull().toString()
                    val date = review.dateFormatted
                    val rating = review.rating ?: 0
                    val ratingFormatted = review.ratingFormatted
                    val title = review.productTitle
                    val summary = review.text ?: ""
                    val author2 = review.user?.firstName?.firstOrNull().toString()


                    // The avatar value goes into the title variable and the first-name text goes
                    // into author, exactly as listed here.
                    it.binding.setTitle(authorName)
                    it.binding.setAuthor(authorTitle)
                    it.binding.setDate(initials)
                    it.binding.setSubtitle(date)
                    it.binding.setRating(rating)
                    it.binding.setLabel(ratingFormatted)
                    it.binding.setBody(title)
                    it.binding.setCaption(summary)
                    // setDate was already called above; this second call decides what the date
                    // variable holds, and both values come from the same first-name expression.
                    it.binding.setDate(author2)

                    it.binding.summaryText.setOnClickListener {
                        currentElement to reviewerHolder
                    }
                }
            }

        }
    }

    /**
     * Each view type inflates its own layout with attachToRoot false, because the RecyclerView
     * adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ItemViewType.AUTHOR.type -> {
                AuthorItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.product_detail,
                        parent,
                        false
                    )
                )
            }

            ItemViewType.TITLE.type -> {
                TitleItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.title_text,
                        parent,
                        false
                    )
                )
            }

            ItemViewType.DESCRIPTION.type -> {
                DescriptionItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.image_text,
                        parent,
                        false
                    )
                )
            }

            ItemViewType.PRODUCT.type -> {
                ProductItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.product_item,
                        parent,
                        false
                    )
                )
            }

            ItemViewType.BUTTON.type -> {
                ButtonItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.kek_item_product_button,
                        parent,
                        false
                    )
                )
            }

            ItemViewType.RATING.type -> {
                RatingItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.rating,
                        parent,
                        false
                    )
                )
            }

            ItemViewType.REVIEW.type -> {
                ReviewItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.kek_product_comment,
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Any unknown view type gets a title holder; unless the item is a TitleItem,
                // onBindViewHolder leaves it unbound.
                TitleItemViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.title_text,
                        parent,
                        false
                    )
                )
            }

        }
    }

    /**
     * Every holder just keeps its binding so onBindViewHolder can reach the generated views and
     * variables.
     */
    class AuthorItemViewHolder(val binding: AbstractProductItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TitleItemViewHolder(val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root)
    class DescriptionItemViewHolder(val binding: ImageTextBaseBinding) : RecyclerView.ViewHolder(binding.root)
    class ProductItemViewHolder(val binding: ProductItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ButtonItemViewHolder(val binding: ButtonBinding) : RecyclerView.ViewHolder(binding.root)

    class RatingItemViewHolder(val binding: AbstractRatingBinding) : RecyclerView.ViewHolder(binding.root)

    class ReviewItemViewHolder(val binding: ReviewBinding) : RecyclerView.ViewHolder(binding.root)
}
