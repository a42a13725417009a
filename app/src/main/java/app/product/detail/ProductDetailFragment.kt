/*
 * Shows a product's detail page as one recycler list and runs the booking steps started from its
 * buy button. The view model owns all page state: the product, dates, participant categories, time
 * slots and the preview player. So a recreated view reuses them rather than loading again. Every
 * observed value calls buildItems, which rebuilds the whole row list from the current view model
 * values and returns early until the product has arrived. The buy button opens the calendar
 * dialog, the participants/time slot dialog, or checkout. Date picks and category changes come
 * back through onDateSelected and onCategoriesChanged, which update the view model and move the
 * flow on.
 */
package app.product.detail

import app.event.coroutines.formatDurationRange
import app.event.coroutines.formatPrice
import com.nordator.app.presentation.product.data.TimeslotItem

import app.databinding.StoreDetailBinding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.nordator.app.R
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.StoreTicket
import com.nordator.app.network.data.store.response.tourTypeRes
import com.nordator.app.network.data.store.response.hasTimeslots
import com.nordator.app.network.data.store.response.isTicket
import com.nordator.app.network.data.store.response.language
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import com.nordator.app.presentation.screens.checkout.data.DatePojo
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.toStoreCategory
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.checkout.viewmodel2.ProfileViewModel
import events.ProductLoadEvent
import app.text.ProductReceiver
import app.timeslots.CalendarDialogFragment
import app.timeslots.CalendarDialogListener as CalendarListener
import app.timeslots.FailureResult as ParticipantsListener
import app.timeslots.ParticipantsDialogFragment as TimeslotsDialogFragment
import analytics.identifyUserFromFragment
import analytics.logFragmentScreenEvent
import dateutils.toDisplayString
import dateutils.toRequestString
import androidx.media3.exoplayer.ExoPlayer
import com.nordator.app.presentation.screens.product.main.ProductActivity
import app.aigeneration.ui.ListItem
import product.items.BookingItem
import product.items.CardListItem
import com.nordator.app.presentation.product.data.ImageItem
import com.nordator.app.presentation.product.data.InfoItem
import com.nordator.app.presentation.product.data.AudioPreviewItem
import com.nordator.app.presentation.product.data.ReviewsItem
import product.items.ProductItem
import com.nordator.app.presentation.product.data.ReviewItem as CommentItem
import com.nordator.app.presentation.product.data.ButtonItem
import com.nordator.app.presentation.product.data.MoreDescriptionItem as AuthorBioItem
import com.nordator.app.presentation.product.data.AuthorItem
import product.items.ParticipantsItem
import com.nordator.app.presentation.product.data.TextItem
import com.nordator.app.presentation.product.data.TitleFavoriteItem
import app.aigeneration.ui.TitleItem

/**
 * The fragment is also the listener for its dialogs and several rows, which are handed this
 * fragment as listener or receiver.
 */
class ProductDetailFragment : Fragment(), CalendarListener, ParticipantsListener, ProductReceiver {

    /**
     * The adapter is created once per fragment and reused across view recreation.
     * It takes the page's player (its constructor's first argument), which the preview row's controls drive: the view model
     * prepares it with the tour's preview.
     */
    private val productAdapter by lazy { ProductAdapter(viewModel.player, categoryReceiver = this) }

    /**
     * Set in onCreateView and replaced on each view recreation, so it must not be read before
     * onCreateView runs.
     */
    private lateinit var binding: StoreDetailBinding

    val viewModel: ProfileViewModel by viewModel()

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * The one working list that buildItems fills. The adapter only ever receives copies of it.
     */
    private val items = arrayListOf<ListItem>()

    /**
     * The one-shot timeslots observer waiting to open the next booking step. It is held so a
     * second onCategoriesChanged can remove it before adding its own, leaving at most one pending.
     */
    private var timeslotsObserver: Observer<Any?>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.store_detail, container, false)

        // One player for the view model's life: a view made again (a turn, or back from another page) keeps the one its preview was prepared in.
        if (viewModel.player == null) viewModel.player = ExoPlayer.Builder(requireContext()).setHandleAudioBecomingNoisy(true).build()
        // Playback ends at the end of the preview rather than looping.
        viewModel.player?.repeatMode = ExoPlayer.REPEAT_MODE_OFF

        binding.viewModel = viewModel

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Clears the view model's paused flag each time the page comes back to the foreground.
        viewModel.paused = false
    }

    override fun onStop() {
        super.onStop()
        // stop() leaves the player idle, so the preview has to be prepared again before it can
        // play after the page returns.
        viewModel.player?.pause()
        viewModel.player?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // buildItems clears the list again itself, so this only empties it before the first
        // rebuild of the new view.
        items.clear()

        // The view model outlives the view, so a rotation or return to this page keeps the loaded
        // product and makes no new requests. Only the first view loads the product and its time
        // slots.
        if (viewModel.product.value == null) {
            // A missing "productId" argument, or no arguments at all, gives -1.
            viewModel.productId = arguments?.getInt("productId", -1) ?: -1

            viewModel.loadProduct(viewModel.productId, Locale.getDefault().language)
            viewModel.loadTimeSlots(viewModel.productId)
        }

        // LiveData hands each new observer its current value at once. On a recreated view, every
        // observer below therefore fires immediately and the list is rebuilt several times in a
        // row.
        viewModel.product.observe(viewLifecycleOwner) {
            // The bottom bar (price, buy label, missing-product panel) reads the binding's store: nothing handed it on.
            binding.store = it
            binding.invalidateAll()
            buildItems()
        }

        // Each of these values feeds some row (the date panel, participants, slots, the favourite
        // mark), so any change rebuilds the full list.
        viewModel.availableDates.observe(viewLifecycleOwner) {
            buildItems()
        }

        viewModel.blockedDates.observe(viewLifecycleOwner) {
            buildItems()
        }

        viewModel.categories.observe(viewLifecycleOwner) {
            buildItems()
        }

        viewModel.timeslots.observe(viewLifecycleOwner) {
            buildItems()
        }

        viewModel.refreshing.observe(viewLifecycleOwner) {
            buildItems()
        }

        viewModel.unavailableDates.observe(viewLifecycleOwner) {
            buildItems()
        }

        viewModel.favorite.observe(viewLifecycleOwner) {
            buildItems()
        }

        // The toolbar names the product once its title row has scrolled away.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Rows 0 and 1 are the gallery and the title row, so the name shows once the first
                // visible position is 2 or more. With a layout manager that is not linear, the
                // position falls back to 0 and the toolbar title stays empty.
                val titleGone = ((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0) > 1
                binding.toolbarBinding.titleText.text = if (titleGone) viewModel.product.value?.title else ""
            }
        })

        // Finishes the hosting activity only when the launched screen returns RESULT_OK with a
        // "closed" extra set to true. Any other result leaves this page open.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra("closed", false) == true) {
                activity?.finishAfterTransition()
            }
        }

        viewModel.handleEvent(ProductLoadEvent)

        binding.toolbarBinding.backButton.setOnClickListener {
            requireActivity().finishAfterTransition()
        }

        // The toolbar's reviews button (menuButton) opened openFragment(AppFragments.REVIEWS_FRAGMENT): no reviews screen is in the tree (README).

        binding.buyButton.setOnClickListener {
            // The buy button decides the first step. A product for which hasTimeForSelect is true
            // starts with the calendar.
            if (viewModel.product.value?.hasTimeForSelect() == true) {
                showCalendarDialog()
            } else if (viewModel.categories.value?.all { it.amount <= 0 } != false) {
                showTimeslotsDialog(skipDate = true)
            } else {
                goToCheckout()
            }
        }

        binding.contentLayout.visibility = View.VISIBLE
    }

    private fun buildItems() {
        // The adapter is attached from here, not from onCreateView. This keeps the lazy adapter,
        // with its read of viewModel.player, from being built before onCreateView has made the
        // player. A recreated view's new recycler starts without an adapter and gets the same one
        // back.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = productAdapter
        }

        val product = viewModel.product.value
        if (binding.recyclerView.adapter == null || product == null) return

        // Each rebuild starts from an empty list and hands the adapter a new instance: ListAdapter
        // ignores a submit of the list it already holds.
        items.clear()
        // reopenSections runs on the filled working list before it is copied, so the copy already
        // holds any reopened section rows.
        productAdapter.submitList(
            ArrayList(items.apply {
                // The background image comes first, or an empty string when it is null, followed
                // by every full-size image. For example, no background image and two images give
                // ["", first, second].
                val galleryImages = ArrayList(arrayListOf(product.bgImage ?: "")).apply {
                    addAll(product.images?.map { it.full } ?: emptyList())
                }
                // The gallery takes half the screen height in pixels, for example 1200 on a
                // 2400-pixel-tall screen.
                add(
                    ImageItem(
                        height = resources.displayMetrics.heightPixels / 2,
                        images = galleryImages
                    )
                )
                add(
                    TitleFavoriteItem(
                        text = product.title ?: "",
                        isShow = true,
                        isFavorite = viewModel.favorite.value ?: false,
                        listener = this@ProductDetailFragment
                    )
                )
                add(
                    ReviewsItem(
                        isBigText = false,
                        product = product,
                        listener = this@ProductDetailFragment
                    )
                )
                // A null result, not an empty string, is what drops the duration row further down.
                val duration = formatDurationRange(
                    requireContext(),
                    product.durationMin,
                    product.durationMax
                )

                // The info rows follow a fixed order: meeting point, preorder, print, skip the
                // line, guide language, duration, distance, auto confirmation. Each row appears
                // only when its own check holds.
                if (product.hasTickets) {
                    add(
                        createInfoItem(R.drawable.ic_checkout_departure, getString(R.string.meeting_point))
                    )
                }
                if (product.preorder == true) {
                    add(
                        createInfoItem(R.drawable.ic_notification, getString(R.string.info_preorder))
                    )
                }
                // The print row and the guide language row below are both shown only for products
                // that are not tickets.
                if (product.isTicket.not()) {
                    add(
                        createInfoItem(R.drawable.ic_download, getString(R.string.info_print))
                    )
                }
                product.ticket?.let {
                    if (it.skipTheLine) {
                        add(
                            createInfoItem(R.drawable.ic_priority, getString(R.string.skip_line))
                        )
                    }
                }
                if (product.isTicket.not()) {
                    add(
                        createInfoItem(
                            R.drawable.ic_supervised,
                            getString(R.string.guieded_language, product.language(requireContext()))
                        )
                    )
                }
                duration?.let {
                    add(
                        createInfoItem(R.drawable.ic_hourglass, it)
                    )
                }
                product.distance?.let {
                    add(
                        createInfoItem(R.drawable.ic_distance, it)
                    )
                }
                // Only the first ticket's autoConfirmation counts. An empty tickets list adds no
                // row.
                product.tickets?.let { tickets ->
                    tickets.firstOrNull()?.let {
                        if (it.autoConfirmation) {
                            add(
                                createInfoItem(R.drawable.ic_telegram, getString(R.string.autoconfirmation))
                            )
                        }
                    }
                }

                val context = requireContext()
                // The three guarantee rows are always present in the Details section.
                val guaranteeItems = arrayListOf<ListItem>(
                    InfoItem(
                        icon = R.drawable.ic_lightning,
                        title = context.getString(R.string.secure_payment),
                        desc = context.getString(R.string.ssl_encryption),
                        style = R.style.MediumText
                    ),
                    InfoItem(
                        icon = R.drawable.ic_download,
                        title = context.getString(R.string.free_cancellation_title),
                        desc = context.getString(R.string.info_free_cancellation_description),
                        style = R.style.MediumText
                    ),
                    InfoItem(
                        icon = R.drawable.ic_calendar,
                        title = context.getString(R.string.easy_rescheduling_title),
                        desc = context.getString(R.string.info_easy_rescheduling_description),
                        style = R.style.MediumText
                    )
                )
                // Inserting at index 0 puts the AI badge above the three guarantees.
                if (product.tour?.isGeneratedByAi == true) {
                    guaranteeItems.add(0, InfoItem(
                        icon  = R.drawable.ic_ai,
                        title = getString(R.string.ai_generated_badge),
                        desc  = getString(R.string.ai_generated_badge_desc),
                        style = R.style.MediumText
                    ))
                }
                add(
                    TitleItem(
                        title = getString(R.string.details),
                        items = guaranteeItems
                    )
                )

                // Unlike the included/excluded section, the highlights section is added even when
                // the product has no highlights.
                val highlightItems = product.highlights.map { text ->
                    InfoItem(
                        icon = R.drawable.ic_highlight,
                        style = R.style.RegularText,
                        title = text
                    )
                }

                add(
                    TitleItem(
                        title = getString(R.string.highlights),
                        items = highlightItems
                    )
                )

                // Only these five named HTML entities are turned into their characters. Any other
                // entity text stays in the description as written.
                product.description?.let { description ->
                    add(
                        TitleItem(
                            title = getString(R.string.about_label),
                            items = listOf(
                                TextItem(
                                    description
                                        .replace("&laquo;", "\u00ab").replace("&raquo;", "\u00bb").replace("&nbsp;", "\u00a0").replace("&mdash;", "\u2014").replace("&ndash;", "\u2013"),
                                    style = R.style.RegularText,
                                    title = null,
                                    body = null
                                )
                            )
                        )
                    )
                }

                // The preview row is added only when the tour has a preview. Its callback ignores
                // both of its arguments.
                product.tour?.preview?.let {
                    add(
                        AudioPreviewItem(product) { _, _ -> }
                    )
                }

                val inclusions = product.inclusions.map { text ->
                    InfoItem(
                        icon = R.drawable.ic_regular_highlight,
                        style = R.style.MediumText,
                        title = text
                    )
                }

                val exclusions = product.exclusions.map { text ->
                    InfoItem(
                        icon = R.drawable.ic_not_included,
                        style = R.style.MediumText,
                        title = text
                    )
                }

                // Exclusions are listed before inclusions. The section is left out only when both
                // lists are empty.
                if (inclusions.isNotEmpty() || exclusions.isNotEmpty()) {
                    add(
                        TitleItem(
                            title = getString(R.string.review_hidden_category),
                            items = exclusions + inclusions,
                            contentDesc = true
                        )
                    )
                }

                product.advisoryInformation?.let {
                    add(
                        TextItem(
                            text = it,
                            style = R.style.AdvisoryText,
                            title = getString(R.string.advisory_information_label),
                            body = getString(R.string.advisory_information_template)
                        )
                    )
                }
                add(ProductItem(product, this@ProductDetailFragment))
                // The day's free slots (at most six) follow the product row of a product with time slots, each priced
                // for the chosen participants; a slot's tap opens the time slot screen (TimeSlotsOpener).
                val chosen = viewModel.categories.value.orEmpty().filter { it.amount > 0 }
                // The product.hasTimeslots check is inside the filter, so a product without time
                // slots adds no slot rows at all. Otherwise the first six slots with capacity
                // above 0 are shown, in the order the view model holds them.
                viewModel.timeslots.value.orEmpty().filter { product.hasTimeslots && it.capacity > 0 }.take(6).forEach { slot ->
                    val total = chosen.sumOf { ((slot.price?.get(it.pricingCategoryId)?.toDouble() ?: it.price) * it.amount) }
                    add(TimeslotItem(slot, product.hasTimeslots, formatPrice(requireContext(), product, total, false), TimeSlotsOpener(this@ProductDetailFragment)))
                }

                val attractions = product.attractions

                // The "what to see" cards need at least three attractions. Their avatar height is
                // a quarter of the screen width, for example 270 pixels on a 1080-pixel-wide
                // screen.
                if ((attractions?.size ?: 0) > 2) {
                    add(
                        TitleItem(
                            title = getString(R.string.what_to_see)
                        )
                    )
                    add(
                        CardListItem(
                            dateCards = false,
                            avatarHeight = (requireActivity().resources.displayMetrics.widthPixels * 0.25).toInt(),
                            attractions = product.attractions
                        )
                    )
                }

                // Bullets come from importantInfo first, then from the ticket's must-know,
                // pre-purchase, post-purchase, good-to-know and usage lists, in that order.
                val linkedList = product.importantInfo.map {
                    createBulletItem(it)
                }.toMutableList()

                product.ticket?.let { ticket ->
                    if (ticket.formattedMustKnow.isNotEmpty()) {
                        linkedList.addAll(ticket.formattedMustKnow.mapTo(arrayListOf()) {
                            createBulletItem(it)
                        })
                    }

                    if (ticket.formattedPrePurchase.isNotEmpty()) {
                        linkedList.addAll(ticket.formattedPrePurchase.mapTo(arrayListOf()) {
                            createBulletItem(it)
                        })
                    }

                    if (ticket.formattedPostPurchase.isNotEmpty()) {
                        linkedList.addAll(ticket.formattedPostPurchase.mapTo(arrayListOf()) {
                            createBulletItem(it)
                        })
                    }

                    if (ticket.formattedGoodToKnow.isNotEmpty()) {
                        linkedList.addAll(ticket.formattedGoodToKnow.mapTo(arrayListOf()) {
                            createBulletItem(it)
                        })
                    }

                    if (ticket.formattedUsage.isNotEmpty()) {
                        linkedList.addAll(ticket.formattedUsage.mapTo(arrayListOf()) {
                            createBulletItem(it)
                        })
                    }
                }

                // The whole section is left out when every one of those sources is empty.
                if (linkedList.isNotEmpty()) {
                    add(
                        TitleItem(
                            title = getString(R.string.important_information),
                            items = linkedList
                        )
                    )
                }

                // The date is null when none has been picked yet.
                add(BookingItem(
                    adults = viewModel.adultsCount(),
                    date = viewModel.selectedDate.value?.toDisplayString(),
                    condition = viewModel.isAvailable(),
                    product = product,
                    reviewViewHelper = null // app.integrations.ReviewViewHelper, an R8 merge of unrelated classes; the panel reads nothing from it
                ))

                add(ParticipantsItem(viewModel.categories.value))

                // A null or empty category list adds neither the heading nor the date cards. A
                // product without a city puts an empty string into the heading.
                viewModel.categories.value?.let { categories ->
                    if (categories.isNotEmpty()) {
                        add(
                            TitleItem(
                                title = getString(R.string.store_hidden_category_pattern, product.city?.name ?: "")
                            )
                        )
                        add(
                            CardListItem(
                                span = categories,
                                dateCards = true
                            )
                        )
                    }
                }

                // The tour type's label is passed twice into the experience sentence.
                val tourType = getString(product.tourTypeRes)
                add(
                    TitleItem(
                        title = getString(R.string.experience_label),
                        items = listOf(
                            TextItem(
                                getString(R.string.experience_would_be, tourType, tourType),
                                style = R.style.RegularText,
                                title = getString(R.string.experience_limitation),
                                body = getString(R.string.may_have_more_participants)
                            )
                        )
                    )
                )

                // Author rows appear only for products that are not tickets. The bio row also
                // needs a non-empty bio.
                if (product.isTicket.not()) {
                    add(AuthorItem(product,
                        receiver = this@ProductDetailFragment
                    ))
                    if (product.author?.bio.isNullOrEmpty().not()) {
                        add(AuthorBioItem(
                            product.author?.bio ?: "")
                        )
                    }
                }

                // This second, large-text reviews row gets no listener, unlike the one under the
                // title.
                add(ReviewsItem(
                    isBigText = true,
                    product = product,
                    listener = null
                ))

                // Every review the product carries becomes its own row.
                if (product.reviews.isNullOrEmpty().not()) {
                    product.reviews?.forEach { review ->
                        add(CommentItem(
                            review = review
                        ))
                    }

                    // The show-all button depends on ratingsCount being above 3, not on how many
                    // reviews are in the list. Its handler does nothing.
                    if (product.ratingsCount > 3) {
                        add(ButtonItem(
                            title = getString(R.string.action_show_all),
                            handler = {
                                // openFragment(AppFragments.REVIEWS_FRAGMENT): no reviews screen is in the tree (README).
                            }
                        ))
                    }
                }
            }.also { reopenSections(it) })
        )
    }

    /**
     * A section open before a rebuild (an equal title in the shown list) stays open with its rows: the new title comes closed,
     * and as an equal item its row keeps the open arrow.
     */
    private fun reopenSections(items: MutableList<ListItem>) {
        // Open sections are read from the list the adapter is showing now, before the new one
        // replaces it.
        val open = productAdapter.currentList.filter { it is TitleItem && it.isShow == true }
        // Matching uses equality, so a title counts as the same section across rebuilds even
        // though each rebuild makes new TitleItem objects.
        items.filterIsInstance<TitleItem>().filter { it in open }.forEach { title ->
            title.isShow = true
            // The index is looked up by identity, after any earlier insertions have shifted
            // positions, so each title's rows go directly beneath it. For example, an open Details
            // section followed by Highlights becomes Details, its three or four guarantee rows,
            // then Highlights.
            items.addAll(items.indexOfFirst { it === title } + 1, title.items)
        }
    }

    /**
     * The short info rows keep InfoItem's default style and description.
     */
    private fun createInfoItem(icon: Int, title: String) = InfoItem(
        icon = icon,
        title = title
    )

    /**
     * Bullet rows for the important-information section, in regular text with the bullet icon.
     */
    private fun createBulletItem(it: String) = InfoItem(
        icon = R.drawable.ic_bullet,
        style = R.style.RegularText,
        title = it
    )

    /**
     * Sends the checkout view event and records the last checkout name and id on the user. With a
     * null product, every value is null.
     */
    private fun trackCheckoutView(product: ProductFull?) {
        logFragmentScreenEvent("checkout_view", mapOf(
            "product_id" to product?.id,
            "type" to product?.getContentType(),
            "name" to product?.title
        ))
        identifyUserFromFragment(mapOf(
            "last_checkout_name" to product?.title,
            "last_checkout_id" to product?.id
        ))
    }

    /**
     * A request from a row to reopen the calendar, for example to change the date.
     */
    override fun onCalendarClick() {
        showCalendarDialog()
    }

    /**
     * Comes back with the chosen participant categories and picks the next step from them.
     */
    override fun onCategoriesChanged(categories: ArrayList<StoreCategory>) {
        // Setting the view model's categories also makes the list rebuild through the categories
        // observer.
        applyCategoryAmounts(categories)
        if (viewModel.product.value?.hasTimeForSelect() == true) {
            // For a product where hasTimeForSelect holds, the next step waits on the time slots. A
            // product with time slots then opens the time slot dialog, and one without goes to
            // checkout.
            val hasTimeslots = viewModel.product.value.hasTimeslots

            // LiveData hands its current value to a new observer right away, so this runs at once
            // when timeslots are already loaded, else on the next change, and only once. A later
            // call replaces a pending observer, and hasTimeslots is fixed at the moment of the call.
            timeslotsObserver?.let { viewModel.timeslots.removeObserver(it) }
            // Removes itself before acting, so the dialog or checkout starts only once even if the
            // slots change again.
            val observer = object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    viewModel.timeslots.removeObserver(this)
                    timeslotsObserver = null
                    if (hasTimeslots) {
                        showTimeslotsDialog(skipDate = false)
                    } else {
                        goToCheckout()
                    }
                }
            }
            timeslotsObserver = observer
            viewModel.timeslots.observe(viewLifecycleOwner, observer)
        } else {
            goToCheckout()
        }
    }

    override fun onDateSelected(calendar: Calendar?) {
        setSelectedDate(calendar)
    }

    /**
     * The dialog gets the categories as JSON, which is "[]" when none are loaded, plus the
     * product's pre-purchase text.
     */
    private fun showTimeslotsDialog(skipDate: Boolean) {
        val categoriesJson = Gson().toJson(viewModel.categories.value ?: emptyList<StoreCategory>())
        val importantInfo = viewModel.product.value?.getPrePurchaseBulleted()

        // The result of this check is not used.
        viewModel.categories.value?.any { it.capacity > 0 }

        // Called from the buy button with skipDate set to true, so has_date is false there. Called
        // from onCategoriesChanged with skipDate set to false on a product where hasTimeForSelect
        // holds, so has_date is true.
        val hasDate = (viewModel.product.value?.hasTimeForSelect() ?: false) && !skipDate

        TimeslotsDialogFragment().apply {
            arguments = Bundle().apply {
                putString("categories", categoriesJson)
                putString("important_info", importantInfo)
                putString("info_alert_date", null)
                putBoolean("has_date", hasDate)
            }
        }.show(childFragmentManager, "TimeslotsDialogFragment")
    }

    private fun applyCategoryAmounts(categories: ArrayList<StoreCategory>?) {
        val storeCategories = viewModel.product.value?.ticket?.pricingCategories?.map { pricingCategory ->
            pricingCategory.toStoreCategory(viewModel.product.value, viewModel.categories.value)
        }

        storeCategories?.forEach { category ->
            category.amount = categories?.firstOrNull {
                it.pricingCategoryId == category.pricingCategoryId
            }?.amount ?: 0
        }

        // The view model's categories become exactly the list passed in, which the categories
        // observer then turns into a rebuild.
        viewModel.categories.value = categories
    }

    /**
     * The calendar's pick is stored first, so the availability call and any rebuild see the new
     * date.
     */
    private fun setSelectedDate(calendar: Calendar?) {
        viewModel.selectedDate.value = calendar

        val product = viewModel.product.value
        val productId = product?.id.toString()
        val dateStr = calendar?.toRequestString() ?: ""
        // True only when the product has a tour and that tour is not AI-generated. A missing tour
        // takes the else branch.
        val useScores = product?.tour?.isGeneratedByAi == false

        // A null calendar sends an empty date string.
        if (useScores) {
            viewModel.mergeAvailabilityAndCategories(productId, dateStr)
        } else {
            // Assigning the categories their own value notifies the observers, so the list
            // rebuilds with the new date even though nothing is reloaded.
            viewModel.categories.value = viewModel.categories.value
        }
    }

    /**
     * With no product loaded, the dialog receives -1 as its product id. A missing date or category
     * list is sent as the JSON text "null".
     */
    private fun showCalendarDialog() {
        val productId = viewModel.product.value?.id ?: -1
        val selectedDate = viewModel.selectedDate.value
        val selectedCategories = viewModel.categories.value
        val gson = Gson().toJson(selectedDate)
        val gson2 = Gson().toJson(selectedCategories)

        CalendarDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("product_id", productId)
                putString("highlight_day", gson)
                putString("categories", gson2)
            }
        }.show(childFragmentManager, "CalendarDialogFragment")
    }

    /**
     * The whole product, the date and the categories go to checkout as JSON strings. With no date
     * picked, the date extra is the JSON text "null".
     */
    private fun goToCheckout() {
        val product = viewModel.product.value
        val intent = Intent(requireContext(), CheckoutActivity::class.java).apply {
            putExtra("product", Gson().toJson(product))
            putExtra(
                "date",
                Gson().toJson(viewModel.selectedDate.value?.let {
                    DatePojo(
                        year = it.get(Calendar.YEAR),
                        month = it.get(Calendar.MONTH) + 1,
                        day = it.get(Calendar.DAY_OF_MONTH)
                    )
                })
            )
            putExtra("participants", Gson().toJson(viewModel.categories.value))
            putExtra("from_available", true)
        }
        // The analytics event is sent before the checkout screen starts.
        trackCheckoutView(product)
        startActivity(intent)
    }
}
