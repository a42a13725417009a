/*
 * Builds the checkout confirmation screen when its view is created, from fragment arguments read
 * through CursorUtil and from a categories JSON string. The product, payment data, categories,
 * discount and payment response go into the view model, the tour info rows, the participant
 * adapter and the header rows. paymentResponse stays on the fragment because CheckoutClickListener
 * reads it on tap. The layout is bound to both the fragment and its view model. Tour info rows are
 * written as "label-value", and a row whose value came out as "null", such as a missing date, is
 * dropped.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.databinding.TourDetailBinding
import app.event.coroutines.formatPrice
import app.integrations.RouteService
import androidx.databinding.DataBindingUtil
import util.CursorUtil
import dates.DateFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.network.data.checkout.response.getPromo
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import com.nordator.app.presentation.screens.checkout.adapters.StoreCategoriesAdapter
import com.nordator.app.presentation.screens.checkout.adapters.TourInfoAdapter
import com.nordator.app.presentation.screens.checkout.data.DatePojo
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Time
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckoutConfirmationFragment : Fragment() {

    lateinit var binding: TourDetailBinding
    lateinit var tourInfoAdapter: TourInfoAdapter
    lateinit var storeCategoriesAdapter: StoreCategoriesAdapter
    private val viewModelLazy = viewModel<CheckoutConfirmationViewModel>()
    private val reviewService: RouteService by inject()
    var paymentResponse: PaymentResponse? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment manager attaches
        // the returned root.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.tour_detail,
            container,
            false
        )
        (requireActivity() as? CheckoutActivity)?.setTitleResource(R.string.payment_resume)
        tourInfoAdapter = TourInfoAdapter()
        storeCategoriesAdapter = StoreCategoriesAdapter(true)
        binding.apply {
            viewModel = this@CheckoutConfirmationFragment.viewModel()
            fragment = this@CheckoutConfirmationFragment
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            lifecycleOwner = this@CheckoutConfirmationFragment

            galleryView.adapter = tourInfoAdapter
            rvParticipants.adapter = storeCategoriesAdapter
        }
        // Back on this page ends the checkout, as the toolbar's back does here (the order is made).
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { requireActivity().finish() }
        // Each argument is typed as nullable, and the code below handles absence through safe
        // calls.
        val product: ProductFull? = CursorUtil.getArgument(this, "product", ProductFull::class.java)
        val data: PaymentData? = CursorUtil.getArgument(this, "paymentData", PaymentData::class.java)
        // Categories arrive as a JSON string, and a missing string falls back to an empty list
        // through the elvis.
        val lists = Gson().fromJson<List<StoreCategory>>(
            arguments?.getString("categories"),
            object : TypeToken<List<StoreCategory>>() {}.type
        ) ?: emptyList()
        val price = formatPrice(requireContext(), product, data?.price, false)
        paymentResponse = CursorUtil.getArgument(this, "all_data", PaymentResponse::class.java)
        // These view model values feed the layout's bound fields.
        viewModel().customerName.value = paymentResponse?.customer?.firstName + " " + paymentResponse?.customer?.lastName
        viewModel().customerEmail.value = paymentResponse?.customer?.email
        viewModel().product.value = product
        viewModel().discount.value = CursorUtil.getArgument(this, "discountResponse", DiscountResponse::class.java)
        Booking(paymentResponse?.access)
        val selectedTime  = CursorUtil.getArgument(this, "selectedTime", Time::class.java)?.toCalendar()
        val selectedDate = CursorUtil.getArgument(this, "selectedDate", DatePojo::class.java)?.toCalendar()

        // Rows are "label-value"; rows without a value are left out
        tourInfoAdapter.items = listOf(
            "${getString(R.string.tickets)}-${data?.id}",
            "${getString(R.string.date)}-${selectedDate?.let { DateFormatter.formatDate(it) }}",
            "${getString(R.string.time)}-${selectedTime?.let { DateFormatter.formatTime(it) }}",
            "${getString(R.string.number_of_people)}-${lists.sumOf { it.amount }}"
        ).filter { it.split("-")[1] != "null" }

        storeCategoriesAdapter.updateCategories(lists, product)
        // With at most one participant, the arrow and the title row are hidden, so the title's tap
        // listener set later cannot be reached. For example, amounts 1 and 0 sum to 1.
        if (lists.sumOf { it.amount } <= 1) {
            binding.imageView.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        } else {
            // With several participants, the list starts collapsed and a tap on the price row
            // toggles it through mode 0.
            binding.priceRow.setOnClickListener(CheckoutClickListener(this, 0))
            binding.rvParticipants.visibility = View.GONE

            // The title row is also hidden when the product has no tour id.
            if (product?.tour?.id == null) {
                binding.titleText.visibility = View.GONE
            }
        }
        // The discount row shows the promo code and the discount amount with a leading minus.
        viewModel().discount.value?.let {
            binding.header.apply {
            valueView.text = getString(R.string.code_used, it.getPromo())
                labelView.text = "-${it.discount}"
                dividerView.visibility = View.VISIBLE
            }
        }
        // The discount header appears only when a discount argument was found.
        binding.header.root.visibility = if (viewModel().discount.value != null) View.VISIBLE else View.GONE
        // The total row and ratingText both show the same formatted price.
        binding.reviewsHeader.apply {
            valueView.text = getString(R.string.total)
            labelView.text = price
            dividerView.visibility = View.VISIBLE
        }
        binding.ratingText.text = price
        // Mode 1 makes a tap on the title row open ButtonListener with the payment link and QR
        // code.
        val clickListener = CheckoutClickListener(this, 1)
        binding.titleText.setOnClickListener(clickListener)
        // The "review" flag limits the request to screens where the flag is not yet set. The
        // callback stores true, so later visits skip the call once it has run.
        if (!viewModel().storage.preferences.getBoolean("review", false)){
            reviewService.request(requireActivity()) {
                viewModel().storage.preferences.edit().apply {
                    this.putBoolean("review", true)
                }.apply()
            }
        }
        // Pending bindings run now, so bound values are in place before the root is returned.
        binding.executePendingBindings()

        return binding.root
    }

    /**
     * This reads the lazy delegate, so the view model is created on first use, during
     * onCreateView.
     */
    fun viewModel(): CheckoutConfirmationViewModel = viewModelLazy.value as CheckoutConfirmationViewModel

}
