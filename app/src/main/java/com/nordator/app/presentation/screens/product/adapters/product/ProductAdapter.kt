/*
 * Shows a product page as one vertical RecyclerView list whose rows are ListItem subclasses, each
 * carrying a view type. getItemViewType reports that type, onCreateViewHolder inflates the
 * matching layout into a holder, and onBindViewHolder fills a holder only when both the item's
 * class and the holder's class match one of the pairs it checks. Section titles open and close: a
 * tap goes through toggleItemExpanded, which builds a new list with the section's rows inserted or
 * removed, and the adapter hands that list to submitList. The optional audio player is held by the
 * adapter and given to every audio preview row, and taps on related products go to
 * adapterListener.
 */
package com.nordator.app.presentation.screens.product.adapters.product

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.aigeneration.ui.AuthorFragment
import app.solbera.ChipClickListener
import com.google.gson.Gson
import util.CursorUtil
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.coroutines.defaultMapPadding
import app.event.coroutines.disableMapGestures
import app.event.coroutines.dpToPx
import app.event.coroutines.setLayoutPadding
import app.event.coroutines.setVisible
import app.ui.listeners.ItemDiffCallback
import app.databinding.AbstractInfoRowBinding
import app.databinding.AbstractProductBinding
import app.databinding.AuthorInfoBinding
import app.databinding.ButtonBinding
import app.databinding.CardInfoBinding
import app.databinding.ExpandableTextBinding
import app.databinding.ImageRowBinding
import app.databinding.ItemChapterTitleBinding
import app.databinding.LabelBinding
import app.databinding.PairedItemBaseBinding
import app.databinding.ProductBinding
import app.databinding.ProductDetailsBaseBinding
import app.databinding.ProgressButtonBinding
import app.databinding.RecyclerContainerBinding
import app.databinding.ReviewBinding
import app.databinding.SliderContainerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.nordator.app.R
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.network.data.store.response.ProductType
import com.nordator.domain.dto.product.RelatedProductResponse
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern
import listeners.AdapterListener
import androidx.media3.exoplayer.ExoPlayer as AudioPlayer
import com.nordator.app.presentation.product.data.AudioPreviewItem
import com.nordator.app.presentation.product.data.AuthorItem
import com.nordator.app.presentation.product.data.AvailabilityItem
import com.nordator.app.presentation.product.data.ButtonItem
import com.nordator.app.presentation.product.data.ReviewItem as CommentItem
import com.nordator.app.presentation.product.data.MoreDescriptionItem as DropdownItem
import product.items.CardListItem as HorizontalListItem
import com.nordator.app.presentation.product.data.ImageItem
import com.nordator.app.presentation.product.data.InfoItem
import app.aigeneration.ui.ListItem
import com.nordator.app.presentation.product.data.MapItem
import product.items.RelatedProductsItem
import com.nordator.app.presentation.product.data.ReviewsItem
import com.nordator.app.presentation.product.data.TextItem
import com.nordator.app.presentation.product.data.TimeslotItem
import com.nordator.app.presentation.product.data.TitleFavoriteItem
import app.aigeneration.ui.TitleItem
import app.aigeneration.ui.ItemViewType as ViewType
import dates.DateFormatter
import app.text.MapStyleListener
import app.text.ProductReceiver

/**
 * Every argument is optional: with no audio player the audio rows get a null player, and with no
 * adapterListener a tap on a related product does nothing.
 */
class ProductAdapter(
    audioPlayer: AudioPlayer? = null,
    val adapterListener: AdapterListener? = null,
    val categoryReceiver: ProductReceiver? = null
) :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {
    /**
     * One player shared by all audio preview rows; inner holders read it through the adapter, so
     * every bound audio row points at the same instance.
     */
    val audioPlayer: AudioPlayer?

    init {
        this.audioPlayer = audioPlayer
    }

    // Returns a copy of the current list with the expanded state of the title at itemPosition flipped,
    // or null when the position is out of range.
    fun toggleItemExpanded(itemPosition: Int): ArrayList<ListItem>? {
        // Also rejects the -1 a holder reports when it has no adapter position, returning null so
        // the caller skips submitList.
        if (itemPosition >= 0 && itemPosition < currentList.size) {
            // The list is copied so ListAdapter sees a new list instance. The TitleItem itself is
            // mutated in place, so the diff callback compares against the same changed object.
            val items = currentList.toMutableList()
            // Only a TitleItem is changed; for any other item the copy comes back with the same
            // contents.
            val item = items[itemPosition]
            if (item is TitleItem) {
                val isShow = item.isShow
                // A null isShow marks a title that cannot open: it stays null and, since null is
                // not true, the branch below runs removeAll. For a closed title at position 3 with
                // two rows, opening inserts them at 4 and 5; closing removes every entry equal to
                // one of those rows, wherever it sits in the list.
                item.isShow = if (isShow != null) !isShow else null
                // The section's rows (the page sets them on the title) show under it while it is open.
                if (item.isShow == true) items.addAll(itemPosition + 1, item.items) else items.removeAll(item.items)
            }
            // The result is a separate list; submitList then diffs it against the current one and
            // applies the insertions or removals.
            return ArrayList<ListItem>(items)
        }
        return null
    }

    /**
     * Counts the rows of the list ListAdapter has already applied, which can lag a list just
     * passed to submitList until its diff finishes.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * The returned number is the one onCreateViewHolder compares with each ViewType's type, so an
     * item's viewType picks its layout, not its class.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType.type
    }

    /**
     * Each branch inflates with attachToParent set to false, because RecyclerView attaches the
     * holder's view itself. A type that matches no branch gets a dropdown holder, the same as
     * MORE_DESCRIPTION.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ViewType.IMAGE.type) {
            val binding =
                DataBindingUtil.inflate<SliderContainerBinding>(
                    inflater,
                    R.layout.kek_slider_container,
                    parent,
                    false
                )
            viewHolder = ImageViewHolder(binding)
        } else if (viewType == ViewType.PRODUCT_TITLE.type) {
            val binding = DataBindingUtil.inflate<ImageRowBinding>(
                inflater,
                R.layout.kek_row_with_favorite,
                parent,
                false
            )
            viewHolder = TitleFavoriteViewHolder(binding)
        } else if (viewType == ViewType.RATING_REVIEW.type) {
            val binding = DataBindingUtil.inflate<ProductBinding>(
                inflater,
                R.layout.kek_product_rating,
                parent,
                false
            )
            viewHolder = ReviewsViewHolder(binding)
        } else if (viewType == ViewType.PRODUCT_INFO.type) {
            val binding = DataBindingUtil.inflate<CardInfoBinding>(
                inflater,
                R.layout.kek_header_row,
                parent,
                false
            )
            viewHolder = InfoViewHolder(binding)
        } else if (viewType == ViewType.TITLE.type) {
            val binding = DataBindingUtil.inflate<ItemChapterTitleBinding>(
                inflater,
                R.layout.kek_cell_progress,
                parent,
                false
            )
            viewHolder = TitleViewHolder(binding)
        } else if (viewType == ViewType.MORE_DESCRIPTION.type) {
            val binding = DataBindingUtil.inflate<ExpandableTextBinding>(
                inflater,
                R.layout.kek_dropdown_menu,
                parent,
                false
            )
            viewHolder = DropdownMenuViewHolder(binding)
        } else if (viewType == ViewType.AUDIO_PREVIEW.type) {
            val binding = DataBindingUtil.inflate<AbstractProductBinding>(
                inflater,
                R.layout.kek_item_product_host,
                parent,
                false
            )
            viewHolder = AudioPreviewViewHolder(binding)
        } else if (viewType == ViewType.MAP_PREVIEW.type) {
            val binding =
                DataBindingUtil.inflate<ProductDetailsBaseBinding>(
                    inflater,
                    R.layout.kek_item_product_details,
                    parent,
                    false
                )
            viewHolder = MapViewHolder(binding)
        } else if (viewType == ViewType.RELATED_PRODUCTS.type) {
            val binding = DataBindingUtil.inflate<PairedItemBaseBinding>(
                inflater,
                R.layout.kek_item_product_paired,
                parent,
                false
            )
            viewHolder = RelatedProductViewHolder(binding)
        } else if (viewType == ViewType.HORIZONTAL_RECYCLER.type) {
            val binding = DataBindingUtil.inflate<RecyclerContainerBinding>(
                inflater,
                R.layout.kek_recycler_container,
                parent,
                false
            )
            viewHolder = HorizontalRecyclerViewHolder(binding)
        } else if (viewType == ViewType.AUTHOR.type) {
            val binding = DataBindingUtil.inflate<AuthorInfoBinding>(
                inflater,
                R.layout.kek_item_product_author,
                parent,
                false
            )
            viewHolder = AuthorViewHolder(binding)
        } else if (viewType == ViewType.COMMENT.type) {
            val binding = DataBindingUtil.inflate<ReviewBinding>(
                inflater,
                R.layout.kek_product_comment,
                parent,
                false
            )
            viewHolder = CommitViewHolder(binding)
        } else if (viewType == ViewType.TEXT.type) {
            val binding = DataBindingUtil.inflate<LabelBinding>(
                inflater,
                R.layout.kek_product_description,
                parent,
                false
            )
            viewHolder = TextViewHolder(binding)
        } else if (viewType == ViewType.BUTTON.type) {
            val binding = DataBindingUtil.inflate<ButtonBinding>(
                inflater,
                R.layout.kek_item_product_button,
                parent,
                false
            )
            viewHolder = ButtonItemViewHolder(binding)
        } else if (viewType == ViewType.TIMESLOT.type) {
            val binding = DataBindingUtil.inflate<ProgressButtonBinding>(
                inflater,
                R.layout.kek_checkout_availability_item,
                parent,
                false
            )
            viewHolder = TimeslotViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ExpandableTextBinding>(
                inflater,
                R.layout.kek_dropdown_menu,
                parent,
                false
            )
            viewHolder = DropdownMenuViewHolder(binding)
        }
        return viewHolder
    }

    /**
     * If an item's viewType leads to a holder that does not match the item's class, nothing is
     * bound and a recycled holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Built anew on every bind and given only to section titles; it turns an adapter position
        // into a new list and submits it, so opening or closing a section goes through the same
        // diff as any other update.
        val clickListener = { itemPosition: Int ->
            val items = toggleItemExpanded(itemPosition)
            if (items != null) {
                submitList(items)
            }
        }
        // Binding reads the list already applied, not one that a tap has just submitted.
        val item = currentList[position]
        // The checks run in this order and stop at the first class that matches, so an item that
        // belongs to more than one of these classes is bound by the earliest one.
        if (item is ImageItem) {
            if (holder is ImageViewHolder) {
                holder.bind(item as ImageItem)
            }
        } else if (item is TitleItem) {
            if (holder is TitleViewHolder) {
                holder.bind(item as TitleItem, clickListener)
            }
        } else if (item is TitleFavoriteItem) {
            if (holder is TitleFavoriteViewHolder) {
                holder.bind(item as TitleFavoriteItem)
            }
        } else if (item is ReviewsItem) {
            if (holder is ReviewsViewHolder) {
                holder.bind(item as ReviewsItem)
            }
        } else if (item is DropdownItem) {
            if (holder is DropdownMenuViewHolder) {
                holder.bind(item as DropdownItem)
            }
        } else if (item is InfoItem) {
            if (holder is InfoViewHolder) {
                holder.bind(item as InfoItem)
            }
        } else if (item is AudioPreviewItem) {
            if (holder is AudioPreviewViewHolder) {
                holder.bind(item as AudioPreviewItem)
            }
        } else if (item is MapItem) {
            if (holder is MapViewHolder) {
                holder.bind(item as MapItem)
            }
        } else if (item is HorizontalListItem) {
            if (holder is HorizontalRecyclerViewHolder) {
                holder.bind(item as HorizontalListItem)
            }
        } else if (item is AuthorItem) {
            if (holder is AuthorViewHolder) {
                holder.bind(item as AuthorItem)
            }
        } else if (item is CommentItem) {
            if (holder is CommitViewHolder) {
                holder.bind(item as CommentItem)
            }
        } else if (item is TextItem) {
            if (holder is TextViewHolder) {
                holder.bind(item as TextItem)
            }
        } else if (item is ButtonItem) {
            if (holder is ButtonItemViewHolder) {
                holder.bind(item as ButtonItem)
            }
        } else if (item is AvailabilityItem) {
            if (holder is AvailabilityItemViewHolder) {
                holder.bind(item as AvailabilityItem)
            }
        } else if (item is TimeslotItem) {
            if (holder is TimeslotViewHolder) {
                holder.bind(item as TimeslotItem)
            }
        } else if (item is RelatedProductsItem) {
            if (holder is RelatedProductViewHolder) {
                // A tap on either related product is passed on with its response; with no
                // adapterListener the tap is dropped.
                holder.bind(item as RelatedProductsItem) { adapterListener?.onRelatedItemClick(it) }
            }
        }
    }

    /**
     * Holds an image slider whose height comes from the item; the slides are rebuilt on every
     * bind.
     */
    class ImageViewHolder(val binding: SliderContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ImageItem) {
            // A recycled holder still carries the previous item's slides, so they are cleared
            // before new ones are added.
            binding.slider.removeAllSliders()
            val sliderLayout = binding.slider
            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height)
            sliderLayout.setLayoutParams(layoutParams)
            val images = item.images
            // toSet drops repeated image values and keeps first-seen order, so [a, b, a] gives two
            // slides, a then b.
            for (image in images.toSet()) {
                val imageSlider = DefaultSliderView(binding.root.context)
                imageSlider.image(image)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                // R8's SliderClickListener(20, this, item) (a slide's tap) is nowhere in the tree.
                sliderLayout.addSlider(imageSlider)
            }
            // The check uses the original list, which is empty exactly when the set is empty; with
            // no slides the slider stops cycling.
            if (images.size == 0) {
                sliderLayout.stopAutoCycle()
            }
        }
    }

    class TitleFavoriteViewHolder(val binding: ImageRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The heart icon is chosen only from isFavorite as it is at bind time.
         */
        fun bind(item: TitleFavoriteItem) {
            val llTitle: LinearLayout =
                binding.container
            val context = binding.root.context
            llTitle.setLayoutPadding(context)
            binding.titleView.text = item.text
            val isFavorite = item.isFavorite
            binding.iconView
                .setImageResource(if (isFavorite) R.drawable.vector_favorite_full else R.drawable.vector_favorite)
            binding.iconView.setOnClickListener(ChipClickListener(16, item, this))
        }
    }

    /**
     * Inner so the click handler can read the adapter's currentList.
     */
    inner class TitleViewHolder(val binding: ItemChapterTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TitleItem, listener: (Int) -> Unit) {
            val llTitle: LinearLayout =
                binding.contentLayout
            val context = binding.root.context
            llTitle.setLayoutPadding(context)
            binding.labelView.text = item.title
            // The arrow follows isShow; a null isShow draws the closed arrow, and the icon is
            // hidden further down.
            setIndicatorState(binding.root.context, item.isShow == true)
            // R8's AdapterClickListener(item, listener, this, binding, 2): the tap flips the section and its arrow (the title the
            // list holds, which a rebuilt page may hold in place of this equal item, is not bound again).
            binding.contentLayout.setOnClickListener {
                // The title is looked up before the listener runs because toggleItemExpanded flips
                // isShow on that same object, so reading it afterwards gives the new state and the
                // arrow changes at once. bindingAdapterPosition is read at tap time, so it stays
                // right after rows above were inserted or removed; at -1 getOrNull gives null, the
                // toggle returns null and the arrow is drawn closed.
                val title = currentList.getOrNull(bindingAdapterPosition) as? TitleItem
                listener(bindingAdapterPosition)
                setIndicatorState(binding.root.context, title?.isShow == true)
            }
            // This must come after setOnClickListener, which makes the view clickable; setting it
            // afterwards leaves a title with null isShow unclickable, and it is set again on every
            // bind for recycled holders.
            binding.contentLayout.isClickable = item.isShow != null
            val ivOrderInfo =
                binding.iconView
            setVisible(ivOrderInfo, item.isShow != null)
            // A section marked always shown opens by itself once; wasAlwaysShown is stored on the
            // item, so later binds of the same object do not flip it again.
            if (item.isAlwaysShow && !item.wasAlwaysShown) {
                item.wasAlwaysShown = true
                // post runs the toggle after this bind returns, so the list is not replaced while
                // RecyclerView is still binding; the position is read when the posted code runs.
                binding.root.post { listener(bindingAdapterPosition) }
            }
        }

        /**
         * Shared by bind and the click handler so both draw the same arrow for the same state.
         */
        fun setIndicatorState(context: Context, isShow: Boolean) {
            binding.iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (isShow) R.drawable.vector_arrow_dropdown_off else R.drawable.vector_arrow_dropdown_on
                )
            )
        }
    }

    class InfoViewHolder(val binding: CardInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Title and description are handled separately; each gets text only when it has some, and
         * the visibility calls at the end run on every bind so a recycled row hides parts the new
         * item lacks.
         */
        fun bind(item: InfoItem) {
            val llInformation = binding.rootLayout
            val context = binding.root.context
            llInformation.setLayoutPadding(context)
            binding.imageView.setImageResource(item.icon)
            val text = item.title
            val tvInfoText =
                binding.titleView
            // The item's text style is applied only together with a title; a blank or null title
            // leaves the old text in place but hidden below.
            if (text != null && !text.isBlank()) {
                tvInfoText.setTextAppearance(item.style)
                tvInfoText.text = text
            }
            val description = item.desc
            val tvInfoDescription =
                binding.subtitleView
            if (description.length > 0) {
                tvInfoDescription.text = description
            }
            setVisible(tvInfoText, !(text == null || text.isBlank()))
            setVisible(tvInfoDescription, description.length > 0)
        }
    }

    class TextViewHolder(val binding: LabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the item's text and, when both a pattern and a link are given, turns each part of
         * the text that matches the pattern into a link to that one target.
         */
        fun bind(item: TextItem) {
            val tvText = binding.textView
            val context = binding.root.context
            tvText.setLayoutPadding(context)
            val text = item.text
            val textView = binding.textView
            if (text != null && !text.isBlank()) {
                textView.text = text
            }
            val pattern = item.pattern
            // Links are added only when pattern and link are both non-empty; otherwise the text is
            // shown plain.
            if (pattern != null && pattern.length != 0) {
                val link = item.link
                if (link != null && link.length != 0) {
                    textView.setLinksClickable(true)
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    val compile = Pattern.compile(pattern)
                    binding.textView.text = text
                    // Every match of the pattern is accepted.
                    val matchFilter =
                        Linkify.MatchFilter { s: CharSequence?, start: Int, end: Int -> true }
                    // Linkify builds each URL from the scheme, here the item's link, followed by
                    // the transformed match; returning an empty string makes every match point at
                    // exactly the link. With pattern "terms" and text "See terms and terms", both
                    // words open the same link.
                    val transformFilter = Linkify.TransformFilter { match: Matcher?, url: String? ->
                        ""
                    }
                    // The item's link goes in as Linkify's scheme argument, which is why it
                    // becomes the whole target.
                    Linkify.addLinks(binding.textView, compile, link, matchFilter, transformFilter)
                }
            }
            // Hidden when there is no non-blank text, even if a pattern and link were given.
            setVisible(textView, !(text == null || text.isBlank()))
        }
    }

    inner class ButtonItemViewHolder(val binding: ButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets fixed margins and the label, and routes a tap to the item's own handler.
         */
        fun bind(item: ButtonItem) {
            val btnShowMore = binding.actionButton
            val context = binding.root.context
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // 16 dp at the sides and 8 dp above and below, converted for the screen's density and
            // truncated to whole pixels.
            layoutParams.setMargins(
                dpToPx(context, 16f).toInt(),
                dpToPx(context, 8f).toInt(),
                dpToPx(context, 16f).toInt(),
                dpToPx(context, 8f).toInt()
            )
            btnShowMore.layoutParams = layoutParams
            val label = item.title
            // A null title keeps the text the button already has, which for a recycled holder is
            // the previous item's label.
            if (label != null) {
                binding.actionButton.text = label
            }
            // The handler is read from the item at bind time, and each bind replaces the listener
            // set before.
            binding.actionButton.setOnClickListener { item.handler() }
        }
    }

    class AvailabilityItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(item: AvailabilityItem) {
        }
    }

    class TimeslotViewHolder(val binding: ProgressButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the price, the slot's date as the title, and either its time or its date again as
         * the count text.
         */
        fun bind(item: TimeslotItem) {
            val clTimeslot =
                binding.container
            val context = binding.root.context
            clTimeslot.setLayoutPadding(context)
            binding.subtitleText.text = item.totalPrice
            val titleTextView =
                binding.titleText
            // getInstance starts from the current moment; only year, month and day are replaced,
            // so the time of day stays the current one.
            val calendar = Calendar.getInstance()
            val day = item.day
            calendar[Calendar.YEAR] = day.date?.year ?: 0
            // The item's month counts from 1 while Calendar.MONTH counts from 0, so month 3 is
            // stored as 2. Missing date parts fall back to 0.
            calendar[Calendar.MONTH] = (day.date?.month ?: 0) - 1
            calendar[Calendar.DAY_OF_MONTH] = day.date?.day ?: 0
            titleTextView.text = DateFormatter.formatDate(calendar)
            // With timeslots the count text holds the slot's hour and minute; that calendar keeps
            // today's date, as only its time fields are set.
            if (item.hasTimeslots) {
                val timeCalendar = Calendar.getInstance()
                timeCalendar[Calendar.HOUR_OF_DAY] = day.time?.hour ?: 0
                timeCalendar[Calendar.MINUTE] = day.time?.minute ?: 0
                binding.countText.text = DateFormatter.formatTime(timeCalendar)
                binding.titleText.visibility = View.VISIBLE
            } else {
                // Without timeslots the count text repeats the slot's date, built the same way as
                // the title's calendar.
                val dateCalendar = Calendar.getInstance()
                dateCalendar[Calendar.YEAR] = day.date?.year ?: 0
                dateCalendar[Calendar.MONTH] = (day.date?.month ?: 0) - 1
                dateCalendar[Calendar.DAY_OF_MONTH] = day.date?.day ?: 0
                binding.countText.text = DateFormatter.formatDate(dateCalendar)
                // The timeslot branch above makes the title visible again when a recycled holder
                // is later bound to an item with timeslots.
                binding.titleText.visibility = View.GONE
            }
            // R8's DispatchingClickListener(item, 24): the slot's tap goes to the row's listener.
            binding.progressButton.setOnClickListener { item.listener.launchTimeSlots() }
            binding.progressButton.visibility = View.VISIBLE
        }
    }

    class DropdownMenuViewHolder(val binding: ExpandableTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the expandable text with the item's description; the container gets 8f as its
         * bottom padding.
         */
        fun bind(item: DropdownItem) {
            val flExpandable = binding.container
            val context = binding.root.context
            flExpandable.setLayoutPadding(context, bottom = 8f)
            binding.setText(item.description)
        }
    }

    class ReviewsViewHolder(val binding: ProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ReviewsItem) {
            // Both binding variables are set before invalidateAll, which makes every binding
            // expression run again on the next frame, so a recycled holder shows the new product
            // and text size.
            binding.product = item.product
            binding.isSelected = item.isBigText
            binding.invalidateAll()
            val clReviews = binding.root
            val context = binding.root.context
            clReviews.setLayoutPadding(context)
            // R8's DispatchingClickListener(item, 23): with reviews, the row under the title scrolls the page to its last row, the reviews.
            binding.priceContainer.setOnClickListener {
                // The row's parent is taken to be the RecyclerView, so the row must be attached
                // when tapped. With 12 rows and reviews present, this scrolls to position 11.
                val list = binding.root.parent as RecyclerView
                if (item.product.reviewsCount > 0 && item.listener != null) list.scrollToPosition(list.adapter!!.itemCount - 1)
            }
        }
    }

    class HorizontalRecyclerViewHolder(val binding: RecyclerContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HorizontalListItem) {
            val recyclerView = binding.list
            val context = binding.root.context
            // Only the list's padding, 10f, is set here; nothing is handed to the list.
            recyclerView.setLayoutPadding(context, 10f)
            // Its cards (products, or attractions with the row's listener) belong to an inner
            // AuthorAttractionAdapter, whose version in the tree (pending) holds the old rows
            // (ProductItems) and takes no listener: the row stays empty (README).
        }
    }

    /**
     * Inner so it can use the adapter's shared audioPlayer.
     */
    inner class AudioPreviewViewHolder(val binding: AbstractProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AudioPreviewItem) {
            val clAudio =
                binding.rootLayout
            val context = binding.root.context
            clAudio.setLayoutPadding(context, 10f)
            binding.product = item.product
            val author = item.product.author
            // This shows the first character of the author's name. A null author or an empty name
            // gives an empty string.
            binding.description = author?.name?.firstOrNull()?.toString() ?: ""
            binding.invalidateAll()
            // Called on every bind, so each bound row's controls follow the shared player; a null
            // player leaves them with none.
            binding.playerControls.setPlayer(audioPlayer)
            val player = audioPlayer
            if (player != null) {
                // A new listener is added to the shared player on every bind and none are removed
                // here, so the list grows with each rebind.
                // R8's AudioPreviewPlayerListener(this, this@ProductAdapter) is nowhere in the tree.
            }
            // The tap passes this holder and the item to the item's listener, so the listener can
            // reach this row's views.
            binding.coverImage.setOnClickListener { item.listener(this, item) }
        }
    }

    class AuthorViewHolder(val binding: AuthorInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the product and its author's initial, and opens the author page on tap.
         */
        fun bind(item: AuthorItem) {
            val clAuthor =
                binding.rootLayout
            val context = binding.root.context
            clAuthor.setLayoutPadding(context, bottom = 8f)
            val product = item.product
            binding.setProduct(product)
            val author = product.author
            // The first character of the author name, or an empty string when there is none.
            binding.setSubtitle(author?.name?.firstOrNull()?.toString() ?: "")
            // The author's page (R8's DispatchingClickListener(item, 21)), over the product page.
            binding.root.setOnClickListener { view ->
                val authorFragment = AuthorFragment()
                // The whole product goes to the new fragment as a JSON string under the key
                // "product", made by a new Gson at tap time.
                authorFragment.arguments = bundleOf("product" to Gson().toJson(product))
                // findFragment throws when the view is not inside a fragment, so this row works
                // only on a page hosted by a fragment; that fragment's activity and the
                // frameContainer id are passed to CursorUtil.showFragment.
                CursorUtil.showFragment(view.findFragment<Fragment>().requireActivity(), authorFragment, "AuthorFragment", R.id.frameContainer)
            }
        }
    }

    class MapViewHolder(val binding: ProductDetailsBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The product is set on the binding on every bind, but markers and camera are set up only
         * while the map has no style.
         */
        fun bind(item: MapItem) {
            val llMap = binding.root
            val context = binding.root.context
            llMap.setLayoutPadding(context)
            binding.product = item.product
            binding.invalidateAll()
            // Setup runs only while getStyle is null; after the style requested below has loaded,
            // later binds of this holder skip it.
            if (binding.map.getMapboxMap().getStyle() == null) {
                val product = item.product
                binding.map.disableMapGestures()
                val pointAnnotationManager = binding.map.annotations.createPointAnnotationManager()
                // A product without a start location is placed at longitude 0, latitude 0; first()
                // is read as longitude and second() as latitude.
                val startPoint = Point.fromLngLat(
                    product.locationWrapper?.first() ?: 0.0,
                    product.locationWrapper
                        ?.second() ?: 0.0
                )
                // A finish point exists only when the product has a finish location.
                var finishPoint: Point? = null
                val finishLocationWrapper = product.finishLocationWrapper
                if (finishLocationWrapper != null) {
                    finishPoint = Point.fromLngLat(
                        finishLocationWrapper.first(),
                        finishLocationWrapper.second()
                    )
                }
                val mapboxMap = binding.map.getMapboxMap()
                // The style listener receives both points and the annotation manager; the camera
                // below is set without waiting for the style to load.
                mapboxMap.loadStyleUri(
                    "mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41",
                    MapStyleListener(this, finishPoint, pointAnnotationManager, startPoint)
                )
                var cameraOptions: CameraOptions? = null
                if (finishPoint != null) {
                    // distanceBetween writes the distance in metres into distance[0].
                    val distance = FloatArray(1)
                    Location.distanceBetween(
                        startPoint.latitude(),
                        startPoint.longitude(),
                        finishPoint.latitude(),
                        finishPoint.longitude(),
                        distance
                    )
                    // Points more than 10 m apart are framed together with defaultMapPadding; the
                    // negated test also treats a NaN distance as far. At 10 m or less the camera
                    // stays null.
                    if (!(distance[0] <= 10f)) {
                        cameraOptions = mapboxMap.cameraForCoordinateBounds(
                            CoordinateBounds(
                                startPoint,
                                finishPoint
                            ),
                            defaultMapPadding,  /* bearing= */
                            0.0,  /* pitch= */
                            0.0
                        )
                    }
                }
                // With no finish point, or one within 10 m, the camera centres on the start at
                // zoom 15.
                mapboxMap.flyTo(
                    cameraOptions ?: CameraOptions.Builder().center(startPoint).zoom(15.0).build()
                )
            }
            // R8's MapClickListener(this, item, 0 and 1) opened the location in a map dialog
            // (showMapDialog: maps.MapsDialogNew and callbacks.MapCallback are nowhere in the tree).
        }
    }

    class RelatedProductViewHolder(val binding: PairedItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills the two slots from the first two products; with one product the second slot is
         * hidden, and products past the second are not shown.
         */
        fun bind(item: RelatedProductsItem, adapterListener: (RelatedProductResponse) -> Unit) {
            val products = item.products
            run {
                // getOrNull returns null past the end of the list, which sends that slot to the
                // hiding branch.
                val response = products.getOrNull(0)
                bindRelatedProduct(response, binding.firstItem, adapterListener)
            }
            run {
                val response = products.getOrNull(1)
                bindRelatedProduct(response, binding.secondItem, adapterListener)
            }
        }

        companion object {
            @JvmStatic
            fun bindRelatedProduct(
                response: RelatedProductResponse?, itemBinding: AbstractInfoRowBinding,
                listener: (RelatedProductResponse) -> Unit
            ) {
                if (response != null) {
                    val context = itemBinding.root.context
                    val requestManager = Glide.with(context)
                    val request =
                        requestManager.load(response.preview)
                    // R8's PreviewRequestListener(itemBinding) is nowhere in the tree.
                    request.into(itemBinding.mIconView)
                    itemBinding.mSubtitleText.text = response.name
                    // The price text is the currency symbol, a space and the price, so symbol "€"
                    // and price 25 give "€ 25".
                    val price = response.currency.symbol + " " + response.price
                    itemBinding.mPriceText.text = price
                    val regularPrice = response.upsellDiscount
                    val tvExprice =
                        itemBinding.mTitleText
                    // The upsellDiscount, when present, is shown in the title text in the same
                    // symbol-space-value form as the price.
                    if (regularPrice != null) {
                        val regPrice = response.currency.symbol + " " + response.upsellDiscount
                        tvExprice.text = regPrice
                    } else {
                        setVisible(tvExprice, false)
                    }
                    // The product's numeric type is mapped to a ProductType whose string resource
                    // becomes the date text.
                    val type = ProductType.getByNum(response.type)
                    val textRes = type.textRes
                    val root = itemBinding.root
                    val countText =
                        root.context.getString(
                            textRes
                        )
                    itemBinding.mDateText.text = countText
                    // A tap hands this slot's response to the listener.
                    root.setOnClickListener { listener(response) }
                    itemBinding.root.visibility = View.VISIBLE
                } else {
                    // A missing product hides its slot; the branch above shows it again when a
                    // recycled holder is bound to a product.
                    itemBinding.root.visibility = View.GONE
                }
            }
        }
    }

    class CommitViewHolder(val binding: ReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each binding variable is set from the review on every bind, so a recycled card shows
         * only the new review's values.
         */
        fun bind(item: CommentItem) {
            val clReviewContainer =
                binding.container
            val context = binding.root.context
            clReviewContainer.setLayoutPadding(context)
            val review = item.review
            binding.setTitle(review.avatar)
            binding.setAuthor(review.name)
            binding.setDate(review.name.firstOrNull().toString())
            binding.setSubtitle(review.dateFormatted)
            binding.setRating(review.rating)
            binding.setLabel(review.ratingFormatted)
            // The body is always set to an empty string.
            binding.setBody("")
            binding.setCaption(review.text)
        }
    }
}
