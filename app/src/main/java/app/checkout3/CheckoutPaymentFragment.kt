/*
 * Runs the payment step of checkout: it builds the payment form, fills the shared checkout data
 * from the fragment arguments and keeps the promo, discount, total and pay-button views in step
 * with that data. onViewCreated must run first, since it stores the arguments in
 * viewModel.checkoutData and wires the observers, listeners and result launchers that call back
 * into this fragment. The update methods then read that shared state, each redrawing its part.
 * When a payment succeeds, createSuccessFragment packs the current state into the arguments of the
 * confirmation screen, and analytics events are logged along the way.
 */
package app.checkout3

import app.di.ResultCallback
import app.di2.AnalyticsTracker
import app.checkout.viewmodel2.CountdownViewModel
import app.checkout.CheckoutConfirmationFragment
import app.databinding.PaymentFormBinding
import dates.DateFormatter
import app.event.coroutines.formatPrice
import app.event.coroutines.setVisible
import ru.evtatia.sdk.gui.utils.extensions.setVisible
import app.pricing.formatSummaryPrice
import app.pricing.totalAmount
import app.ui.util.isSellingToolsEnabled
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.presentation.product.ClickableLinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.checkout.response.getPromo
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.hasTimeslots
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import com.nordator.app.presentation.screens.checkout.adapters.StoreCategoriesAdapter
import com.nordator.app.presentation.screens.checkout.data.DatePojo
import com.nordator.app.presentation.checkout.data.PaymentUser
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Time
import kotlinx.coroutines.launch
import util.CursorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Calendar

/**
 * Handlers such as PaymentLambda, CheckoutClickListener and CheckoutTextWatcher take this fragment
 * plus an index that picks their action.
 */
class CheckoutPaymentFragment : Fragment() {
    val viewModel: CheckoutViewModel by viewModel()
    val paymentViewModel: CountdownViewModel by activityViewModels()

    lateinit var binding: PaymentFormBinding
    private lateinit var categoriesAdapter: StoreCategoriesAdapter
    private lateinit var resultLauncher: ActivityResultLauncher<*>
    private lateinit var datePickerLauncher: ActivityResultLauncher<*>
    lateinit var yookassa3DSecureLauncher: ActivityResultLauncher<Intent>

    /**
     * Forwards the legacy result callback to checkoutData.handleActivityResult, with two callbacks
     * into this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.checkoutData.handleActivityResult(
            requestCode,
            data,
            ViewModelLambda(this, 0),
            ViewModelLambda(this, 1),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val layoutInflater = LayoutInflater.from(context)
        // Setting lifecycleOwner lets LiveData expressions in the layout refresh; the binding's
        // paymentViewModel variable gets the fragment's CheckoutViewModel.
        binding = DataBindingUtil.inflate<PaymentFormBinding>(
            layoutInflater,
            R.layout.fragment_checkout_payment,
            container,
            false,
        ).apply {
            fragment = this@CheckoutPaymentFragment
            lifecycleOwner = this@CheckoutPaymentFragment
            paymentViewModel = viewModel
        }
        // The hint text needs linksClickable and a link movement method so its links react to
        // taps.
        binding.hintText.apply {
            linksClickable = true
            movementMethod = ClickableLinkMovementMethod(this@CheckoutPaymentFragment, requireContext())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as? CheckoutActivity)
            ?.setTitleResource(R.string.payment_form_title)

        val checkoutData = viewModel.checkoutData
        val context = requireContext()
        // Starts the availability check in the view's lifecycle scope, so it stops with the view.
        checkoutData.checkAvailability(context, viewLifecycleOwner.lifecycleScope)

        categoriesAdapter = StoreCategoriesAdapter(false)
        binding.apply {
            // The promo field and button show unless the product is marked free; a product that is
            // not loaded yet (null) also shows them, because null != true.
            tilPromocode.setVisible(viewModel.checkoutData.product.value?.free != true)
            btnApplyPromo.setVisible(viewModel.checkoutData.product.value?.free != true)

            btnApplyPromo.setOnClickListener(CheckoutClickListener(this@CheckoutPaymentFragment, 0))
            tilPromocode.setErrorIconOnClickListener(CheckoutClickListener(this@CheckoutPaymentFragment, 1))
            tePromocode.apply {
                setOnEditorActionListener(CheckoutEditorActionListener(this@CheckoutPaymentFragment, 0))
                addTextChangedListener(CheckoutTextWatcher(this@CheckoutPaymentFragment, 2))
            }

            // Promo progress changes re-run the enable check for the apply button.
            viewModel.promoInProgress.addListener { updateApplyButton(this@CheckoutPaymentFragment) }
            viewModel.errorMessage.observe(viewLifecycleOwner, Observer(PaymentLambda(this@CheckoutPaymentFragment, 10)))
            viewModel.result.observe(viewLifecycleOwner, Observer(PaymentLambda(this@CheckoutPaymentFragment, 11)))

            resultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ResultCallback(this@CheckoutPaymentFragment, 2)::onActivityResult,
            )

            datePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaymentLambda(this@CheckoutPaymentFragment, 2)::invoke)

            yookassa3DSecureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PaymentLambda(this@CheckoutPaymentFragment, 3)::invoke)

            viewModel.checkoutData.viewModelJob.observe(viewLifecycleOwner, Observer(PaymentLambda(this@CheckoutPaymentFragment, 4)))
            viewModel.checkoutData.viewModelState.observe(viewLifecycleOwner, Observer(PaymentLambda(this@CheckoutPaymentFragment, 5)))

            summary.setOnClickListener(CheckoutClickListener(this@CheckoutPaymentFragment, 2))
            cardRadio.setOnCheckedChangeListener(CheckoutCheckedChangeListener(this@CheckoutPaymentFragment, 0))
            cardInputWidget.apply {
                setCardNumberTextWatcher(CheckoutTextWatcher(this@CheckoutPaymentFragment, 0))
                setExpiryDateTextWatcher(CheckoutTextWatcher(this@CheckoutPaymentFragment, 1))
            }

            viewModel.checkoutData.selectedId.observe(viewLifecycleOwner, Observer(PaymentLambda(this@CheckoutPaymentFragment, 6)))
            viewModel.checkoutData.viewModelDate.observe(viewLifecycleOwner, Observer(PaymentLambda(this@CheckoutPaymentFragment, 7)))
            viewModel.checkoutData.viewModelPayment.observe(viewLifecycleOwner, Observer(PaymentLambda(this@CheckoutPaymentFragment, 8)))
            viewModel.checkoutData.viewModelDiscount.observe(viewLifecycleOwner, Observer(PaymentLambda(this@CheckoutPaymentFragment, 9)))

            // Categories arrive as a JSON string; Gson gives null for missing JSON, and orEmpty
            // turns that into an empty list.
            val productInitial = CursorUtil.getArgument(this@CheckoutPaymentFragment, "product", ProductFull::class.java)
            val categoriesJson = arguments?.getString("categories")
            val gson = Gson()
            val categoriesInitial =
                gson.fromJson<List<StoreCategory>>(
                    categoriesJson,
                    object : TypeToken<List<StoreCategory>>() {}.type,
                ).orEmpty()

            // The arguments are stored first, because generatePassengers and formatSummaryPrice
            // below read the storeCategories and product values set here.
            viewModel.checkoutData.apply {
                discountResponse = CursorUtil.getArgument(this@CheckoutPaymentFragment, "discount", DiscountResponse::class.java)
                paymentUser.value = CursorUtil.getArgument(this@CheckoutPaymentFragment, "payment_user", PaymentUser::class.java)
                product.value = productInitial
                storeCategories.value = categoriesInitial

                val selectedDatePojo = CursorUtil.getArgument(this@CheckoutPaymentFragment, "selectedDate", DatePojo::class.java)
                reservationDate.value = selectedDatePojo?.toCalendar()
                val selectedTime = CursorUtil.getArgument(this@CheckoutPaymentFragment, "selectedTime", Time::class.java)
                endDate.value = selectedTime?.toCalendar()

                passengers.value = viewModel.generatePassengers(categoriesInitial)

                totalText.text = requireContext().formatSummaryPrice(
                    storeCategories.value,
                    product.value,
                    false,
                )
            }

            categoriesAdapter.updateCategories(categoriesInitial, productInitial)

            list.adapter = categoriesAdapter
            cardInputWidget.postalCodeRequired = false

            // The time stays null when the product has no timeslots, but becomes an empty string
            // when it has timeslots and no end date is set, so updateSummary gets these two cases
            // apart.
            viewModel.checkoutData.apply {
                val date = reservationDate.value?.let {
                    DateFormatter.formatDate(it)
                }.orEmpty()
                val time = if (product.value.hasTimeslots) {
                    endDate.value?.let {
                        DateFormatter.formatTime(it)
                    }.orEmpty()
                } else {
                    null
                }
                val quantity = storeCategories.value.totalAmount().toString()

                summary.updateSummary(
                    date,
                    time,
                    quantity,
                    product.value?.bgImage,
                    product.value?.title
                )

                // Both calls read discountResponse, which must already hold the value from the
                // arguments.
                updateSumView(discountResponse?.price)
                updateDiscountView(discountResponse)
            }

            // The contact and address blocks are shown only when isSellingToolsEnabled returns
            // true.
            setVisible(contactLayout.root, isSellingToolsEnabled())
            setVisible(addressLayout.root, isSellingToolsEnabled())

            progress.visibility = View.VISIBLE
            paymentGroup.visibility = View.VISIBLE
            divider.visibility = View.GONE
            cardRadio.visibility = View.VISIBLE
        }

        trackStepView()

        // The countdown is collected only while the view is at least STARTED (ViewLifecycleCollector).
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleCollector(this@CheckoutPaymentFragment).collect() }
    }

    /** The countdown's remaining seconds as the payment time (StateCollector hands each value here). */
    fun showRemainingTime(value: Int?) {
        val dto = viewModel.checkoutData
        // For example, a value of 0 or -5 clears the payment time to an empty string, and 90 is
        // passed to DateFormatter.formatTime.
        val time = if (value == null || value <= 0L) {
            ""
        } else {
            DateFormatter.formatTime(value)
        }

        dto.paymentTime.value = time
    }

    fun showMessage(message: String) {
        CursorUtil.showMessage(this, message)
    }

    fun onPromoCodeChanged(text: String) {
    }

    /**
     * The travel-date trait gets the current time only when the product has tickets, and null
     * otherwise. The date, time and product are passed on as the raw argument strings, while the
     * categories, the date data and the discount are serialized again from the current checkout
     * state.
     */
    fun createSuccessFragment(paymentResponse: PaymentResponse): CheckoutConfirmationFragment {
        val hasTickets = viewModel.checkoutData.product.value?.hasTickets == true
        val timeInMillis = Calendar.getInstance().timeInMillis
        val timeMillis = if (hasTickets) timeInMillis else null

        AnalyticsTracker.setUserTraits(
            requireContext(),
            hashMapOf(
                Pair("last_product_checkout_succeed_name", viewModel.checkoutData.product.value?.title),
                Pair("last_product_travel_date_at", timeMillis)
            )
        )

        val storeCategoriesJson = Gson().toJson(viewModel.checkoutData.storeCategories.value)

        val selectedDate = arguments?.getString("selectedDate")
        val selectedTime = arguments?.getString("selectedTime")
        val product = arguments?.getString("product")
        val paymentData = Gson().toJson(viewModel.checkoutData.viewModelDate.value)
        val discountResponse = Gson().toJson(viewModel.checkoutData.discountResponse)

        return CheckoutConfirmationFragment().apply {
            arguments = Bundle().apply {
                putString("categories", storeCategoriesJson)
                putString("selectedDate", selectedDate)
                putString("selectedTime", selectedTime)
                putString("product", product)
                putString("all_data", Gson().toJson(paymentResponse))
                putString("paymentData", paymentData)
                putString("discountResponse", discountResponse)
            }
        }
    }

    /**
     * Needs a CheckoutActivity host, because the unchecked cast throws for any other activity,
     * unlike the safe cast in onViewCreated.
     */
    fun startPayment() {
        val clickId = (activity as CheckoutActivity).getQueryParam("click_id")
        val affiliateName = (activity as CheckoutActivity).getQueryParam("affiliate_name")

        viewModel.confirmWithCallback(clickId, affiliateName, PaymentLambda(this, 0))
    }

    /**
     * A missing discount or a discount of 0.0 hides the discount labels and shows the base summary
     * price. Otherwise, for a discount of 150.0, the subtitle reads "-150.0", the title names the
     * promo, and the total is formatted from the discounted price. In both cases the pay button
     * and footer are then redrawn through updateTotalView.
     */
    fun updateDiscountView(
        discountResponse: DiscountResponse?,
    ) {
        val dto = viewModel.checkoutData
        val totalText = if (discountResponse == null || discountResponse.discount == 0.0) {
            binding.apply {
                subtitleText.visibility = View.GONE
                titleText.visibility = View.GONE
            }
            requireContext().formatSummaryPrice(
                dto.storeCategories.value,
                dto.product.value,
                false,
            )
        } else {
            binding.apply {
                subtitleText.text = "-${discountResponse.discount}"
                titleText.text = getString(R.string.discount_applied, discountResponse.getPromo())
                subtitleText.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
            }
            formatPrice(
                requireContext(),
                dto.product.value,
                discountResponse.price,
                false,
            )
        }
        updateTotalView(totalText)
    }

    fun updateTotalView(
        totalText: String?,
    ) {
        // The price comes from the last payment result, not from the discount; while there is no
        // result it is null and takes the paid branch.
        val paymentResponse = viewModel.result.value
        val price = paymentResponse?.price

        binding.apply {
            // A price of exactly 0.0 turns the button into the discount action and hides the card
            // input.
            if (price == 0.0) {
                cancelButton.text = getString(R.string.apply_discount)
                setVisible(cardInputWidget, false)
            } else {
                cancelButton.text = getString(R.string.pay_button, totalText)

                val dto = viewModel.checkoutData
                // The card input is shown here only for a non-RUB currency with the card option
                // selected; this method never hides it in that branch.
                if (!dto.isRubCurrency()) {
                    if (dto.selectedId.value == R.id.card_radio) {
                        setVisible(cardInputWidget, true)
                    }
                }
            }

            footerText.text = if (price == 0.0) {
                getString(R.string.payment_discount_when_visit)
            } else {
                totalText
            }
        }
    }

    /**
     * The choice between the two formats depends on whether discountResponse is set, not on
     * promoPrice, so a set response with a null promoPrice still goes through formatPrice.
     */
    fun updateSumView(
        promoPrice: Double?,
    ) {
        val dto = viewModel.checkoutData
        val text = if (dto.discountResponse == null) {
            requireContext().formatSummaryPrice(
                dto.storeCategories.value,
                dto.product.value,
                true,
            )
        } else {
            formatPrice(
                requireContext(),
                dto.product.value,
                promoPrice,
                true,
            )
        }
        binding.summary.setSum(text)
    }

    /**
     * Logs step 3 and the page-view event, and records the product title as the last checkout the
     * user started.
     */
    fun trackStepView() {
        AnalyticsTracker.logEvent(this, "checkout_step_view", hashMapOf("step" to 3))
        trackEvent("checkout_payment_details_page_view", null)
        AnalyticsTracker.setUserTraits(
            requireContext(), hashMapOf(Pair("last_product_checkout_initiated_name", viewModel.checkoutData.product.value?.title)),
        )
    }

    /**
     * Extends the checkout's analytics parameters: reason is added only when non-null, and
     * product_id is -1 when no product is loaded.
     */
    fun trackEvent(
        event: String,
        reason: String? = null,
    ) {
        val dto = viewModel.checkoutData
        val params = dto.buildAnalyticsParams()

        if (reason != null) {
            params["reason"] = reason
        }

        // user_id is added only when a payment user with an id exists (-1, the checkout's "no
        // user", is left out as the form leaves it out); otherwise the key is left out.
        dto.paymentUser.value?.id?.takeIf { it != -1 }?.let {
            // The id is narrowed with toInt before it is stored.
            params["user_id"] = it.toInt()
        }

        params["product_id"] = dto.product.value?.id ?: -1

        AnalyticsTracker.logEvent(this, event, params)
    }

    companion object {
        // The promo code can be applied only when it is entered and no promo request is running.
        fun updateApplyButton(fragment: CheckoutPaymentFragment) {
            val isEmpty = fragment.binding.tePromocode.text.isNullOrEmpty()
            val promoInprogress = fragment.viewModel.promoInProgress.value == true
            val error = isEmpty || promoInprogress
            fragment.binding.btnApplyPromo.isEnabled = !error
        }
    }
}
