/*
 * Shows a bottom sheet that summarizes a checkout: the product title, its rating and review count,
 * a price subtitle, a promo code field, and a list of feature and order-info rows. Factory.create
 * stores every input as a Gson JSON string in the arguments bundle. onViewCreated reads those
 * values back into SummaryViewModel, builds the adapter rows, and wires the promo input to
 * viewModel.applyPromo and to observers of promoStatus and discount. On dismiss, the current
 * discount goes to the SummaryListener found in onAttach.
 */
package com.nordator.app.presentation.checkout.dialogs.summary

import formatting.SummaryFormatter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import session.AppSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import databinding.DialogFragmentSummaryBinding
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.hasTimeslots
import com.nordator.app.network.data.store.response.isRussian
import com.nordator.app.network.data.store.response.language
import com.nordator.app.presentation.checkout.data.DescriptionItem
import com.nordator.app.presentation.checkout.data.InfoItem
import com.nordator.app.presentation.checkout.data.StoreCategory
import com.nordator.app.presentation.checkout.data.SummaryItem
import com.nordator.app.presentation.checkout.data.TextItem
import utils.CheckoutUtils
import utils.FragmentArgs
import java.util.Calendar
import adapters.SummaryAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior
import viewmodel.PromoStatus
import viewmodel.SummaryListener
import viewmodel.SummaryViewModel

class SummaryDialogFragment : BottomSheetDialogFragment() {

    companion object
    {
        // Zero is the "no data" value: a rating or ratings count equal to it keeps that row from
        // being filled in and shown.
        const val INITIAL_STATE = 0

        // Replaces the subtitle written in onViewCreated with the total, formatted by
        // CheckoutUtils.formatPrice for the view model's product. binding is lateinit, so this
        // must run after onCreateView, and requireContext throws if the fragment is not attached.
        fun showTotal(dialog: SummaryDialogFragment, total: Double) {
            val text = CheckoutUtils.formatPrice(dialog.requireContext(), dialog.viewModel.product, total)
            dialog.binding.priceText.text = text
        }
    }

    private val viewModel: SummaryViewModel by viewModel()
    private lateinit var binding: DialogFragmentSummaryBinding
    private lateinit var adapter: SummaryAdapter
    /**
     * Stays null when neither the activity nor the parent fragment implements SummaryListener, in
     * which case dismissal reports nothing.
     */
    private var listener: SummaryListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity wins; the parent fragment is checked only when the activity does not
        // implement the interface.
        listener = activity as? SummaryListener

        if (listener == null)
            listener = parentFragment as? SummaryListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is not used, so the root is inflated without a parent and is not attached;
        // the sheet dialog hosts it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_fragment_summary, null, false, null)
        // Lets LiveData used by the binding follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        // Forces the sheet to open fully expanded rather than at its collapsed height.
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Passes either the discount given to create, the one set by a successful promo, or null.
        listener?.onSummaryClosed(viewModel.discount.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SummaryAdapter()

        // With no arguments, the view model fields keep whatever they held and categoryLabels is
        // not rebuilt.
        arguments?.run {
            viewModel.product = FragmentArgs[this@SummaryDialogFragment, "product", ProductFull::class.java]
            val categoriesJson = getString("categories")
            // The TypeToken keeps the generic element type so Gson builds StoreCategory objects; a
            // missing "categories" string yields null here.
            viewModel.categories = Gson().fromJson(categoriesJson, object : TypeToken<List<StoreCategory>>() {}.type)
            viewModel.date = FragmentArgs[this@SummaryDialogFragment, "date", Calendar::class.java]
            viewModel.time = FragmentArgs[this@SummaryDialogFragment, "time", Calendar::class.java]
            viewModel.discount.value = FragmentArgs[this@SummaryDialogFragment, "discount", DiscountResponse::class.java]

            // Joins the labels of the filtered categories, skipping empty ones, with ", " only
            // after the first; for example "Adult", "", "Child" gives "Adult, Child".
            val categoryLabels = StringBuilder()

            viewModel.categories?.let { CheckoutUtils.filterCategories(it) }?.forEach {
                if (it.label.isNotEmpty()) {
                    categoryLabels.run {
                        append(
                            if (isEmpty()) it.label
                            else ", ${it.label}"
                        )
                    }
                }
            }

            viewModel.categoryLabels = categoryLabels.toString()
        }

        with(binding) {
            recyclerView.adapter = adapter

            // Falls back to an empty title when there is no product.
            titleText.text = viewModel.product?.title ?: ""

            // Only a nonzero rating is shown; exactly 5 picks the five-star icon, while 4.7 shows
            // "4.7" with the other icon.
            viewModel.product?.rating?.toFloat()?.let {
                if (it != INITIAL_STATE.toFloat()) {
                    ratingText.text = it.toString()
                    ratingIcon.setImageResource(
                        if (it == 5f) R.drawable.ic_five_star
                        else R.drawable.ic_less_five_star
                    )
                    ratingContainer.isVisible = true
                }
            }

            // The count is truncated to Int before the zero check and formatting.
            viewModel.product?.ratingsCount?.toInt()?.let {
                if (it != INITIAL_STATE) {
                    reviewsText.text = getString(R.string.checkout_summary_reviews, it)
                    reviewsContainer.isVisible = true
                }
            }

            // This subtitle stays until showTotal overwrites it.
            priceText.text = SummaryFormatter.buildSubtitle(
                context = requireContext(),
                categories = viewModel.categories,
                product = viewModel.product
            )

            // The promo field and button are hidden only when free is exactly true; a null product
            // or a null free flag keeps them visible.
            CheckoutUtils.setVisible(tilPromocode, !(viewModel.product?.free == true))
            CheckoutUtils.setVisible(btnApplyPromo, !(viewModel.product?.free == true))

            btnApplyPromo.setOnClickListener {
                viewModel.applyPromo(requireContext())
            }

            // Resetting to Initial makes the promoStatus observer clear the error text.
            tilPromocode.setErrorIconOnClickListener {
                viewModel.promoStatus.value = PromoStatus.Initial
            }

            with(tePromocode) {
                // The keyboard Done action applies the code like the button does, and returning
                // true consumes the event.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        viewModel.applyPromo(requireContext())
                        true
                    } else {
                        false
                    }
                }

                // Keeps promoCode in step with every edit, so applyPromo always sees the current
                // text.
                addTextChangedListener(onTextChanged = { text, _, _, _ ->
                    viewModel.promoCode = text.toString()
                })
            }

            // Applying swaps the input for a progress bar and disables the button; InvalidCode
            // restores both and shows an error; Initial only clears the error and does not change
            // visibility.
            viewModel.promoStatus.observe(viewLifecycleOwner) {
                when (it) {
                    PromoStatus.Applying -> {
                        CheckoutUtils.setVisible(tePromocode, false)
                        CheckoutUtils.setVisible(progressBar, true)
                        btnApplyPromo.isEnabled = false
                    }

                    PromoStatus.Error.InvalidCode -> {
                        CheckoutUtils.setVisible(tePromocode, true)
                        CheckoutUtils.setVisible(progressBar, false)
                        btnApplyPromo.isEnabled = true
                        tilPromocode.error = getString(R.string.action_apply_promocode)
                    }

                    PromoStatus.Initial -> {
                        tilPromocode.error = null
                    }
                }
            }

            // An applied discount's title is shown in the input layout's error slot with its icon
            // removed; a null discount is ignored, so an earlier title stays.
            viewModel.discount.observe(viewLifecycleOwner) {
                it ?: return@observe
                tilPromocode.error = it.title
                tilPromocode.isErrorEnabled = true
                tilPromocode.errorIconDrawable = null
            }

            viewModel.let {
                // A missing date or time becomes an empty string, which suppresses the matching
                // info row below.
                val date =
                    if (it.date != null) AppSession.formatDate(it.date!!)
                    else ""

                val time =
                    if (it.time != null) AppSession.formatTime(it.time!!)
                    else ""

                // Converted to a string so it can be used as a format argument of the participants
                // label.
                val participants = SummaryFormatter.countParticipants(it.categories).toString()
                val duration = CheckoutUtils.formatDuration(
                    context = requireContext(),
                    durationMin = it.product?.durationMin,
                    durationMax = it.product?.durationMax
                )

                // Rows keep this order on screen; each DescriptionItem carries a visible flag that
                // the final filter applies, and the TextItem heads the order-info rows.
                val descriptionItems = arrayListOf<SummaryItem>(
                    DescriptionItem(
                        visible = it.product?.hasTickets ?: false,
                        icon = R.drawable.ic_horizontal_ticket,
                        label = getString(R.string.checkout_summary_has_tickets)
                    ),

                    DescriptionItem(
                        icon = R.drawable.ic_grey_headphones,
                        label = getString(R.string.checkout_summary_is_audio)
                    ),

                    DescriptionItem(
                        visible = it.product?.ticket?.skipTheLine ?: false,
                        icon = R.drawable.ic_line,
                        label = getString(R.string.checkout_summary_has_line)
                    ),

                    DescriptionItem(
                        visible = it.product?.isRussian ?: false,
                        icon = R.drawable.ic_world_language,
                        label = getString(R.string.checkout_summary_speaker, it.product?.language(requireContext()))
                    ),

                    DescriptionItem(
                        visible = duration != null,
                        icon = R.drawable.ic_duration,
                        label = duration ?: ""
                    ),

                    DescriptionItem(
                        visible = it.product?.distance != null,
                        icon = R.drawable.ic_destination,
                        label = it.product?.distance ?: ""
                    ),

                    DescriptionItem(
                        visible = it.product?.tickets?.firstOrNull()?.autoConfirmation ?: false,
                        icon = R.drawable.ic_verified_user,
                        label = getString(R.string.checkout_summary_fast_approval)
                    ),

                    TextItem(
                        label = getString(R.string.checkout_order_info)
                    )
                )

                // The date row is added only when a date was supplied.
                if (date.isNotEmpty()) {
                    descriptionItems.add(
                        InfoItem(
                            visible = true,
                            icon = R.drawable.ic_month_calendar,
                            label = getString(R.string.checkout_summary_date, date)
                        )
                    )
                }

                // The time row needs both a time value and a product with timeslots.
                if (time.isNotEmpty() && it.product.hasTimeslots()) {
                    descriptionItems.add(
                        InfoItem(
                            visible = true,
                            icon = R.drawable.ic_clock,
                            label = getString(R.string.checkout_summary_time, time)
                        )
                    )
                }

                // The participants row is always added, with the joined category labels as its
                // value.
                descriptionItems.add(
                    InfoItem(
                        visible = true,
                        icon = R.drawable.ic_participant,
                        label = getString(R.string.checkout_summary_participants, participants),
                        value = it.categoryLabels
                    )
                )

                // Only visible rows reach the adapter, which is already attached to recyclerView;
                // they are appended after any existing items.
                adapter.items.addAll(
                    descriptionItems
                        .filter { item ->
                            item.visible
                        }
                )
            }
        }
    }

    /**
     * Builds the dialog with its inputs serialized by Gson; a null input is stored as the JSON
     * text "null", which reads back as null.
     */
    object Factory {
        fun create(
            date: Calendar?,
            time: Calendar?,
            categories: MutableList<StoreCategory>?,
            product: ProductFull?,
            discount: DiscountResponse?,
        ): SummaryDialogFragment {

            return SummaryDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("date", Gson().toJson(date))
                    putString("time", Gson().toJson(time))
                    putString("categories", Gson().toJson(categories))
                    putString("product", Gson().toJson(product))
                    putString("discount", Gson().toJson(discount))
                }
            }
        }
    }
}
