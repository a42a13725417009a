/*
 * Builds the checkout confirmation screen entirely in onCreateView from values passed in the
 * fragment arguments: product, payment data, payment response, discount, chosen date and time, and
 * a JSON list of store categories. It wires two adapters and a back-press callback, then fills
 * view model fields. It assembles "label-value" info rows, dropping those whose value is missing.
 * It also fills the discount and total summaries. Participant toggles appear only when more than
 * one participant is counted.
 */
package com.nordator.app.presentation.checkout.confirm

import adapters.StoreCategoriesAdapter
import adapters.TourInfoAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.checkout.response.PaymentGeneralResponse
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.network.data.checkout.response.getPromo
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.checkout.CheckoutActivity
import com.nordator.app.presentation.checkout.data.DatePojo
import com.nordator.app.presentation.checkout.data.StoreCategory
import com.nordator.app.presentation.checkout.data.Time
import confirmation.CheckoutBackCallback
import confirmation.CheckoutConfirmationViewModel
import core.AppSession
import databinding.FragmentCheckoutConfirmationBinding
import listeners.ClickHandler
import listeners.ClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.CheckoutUtils
import utils.FragmentArgs
import utils.ObserveWithError

class CheckoutConfirmationFragment : Fragment() {
	lateinit var binding: FragmentCheckoutConfirmationBinding
	/**
	 * Koin's viewModel delegate resolves the view model lazily, on first access.
	 */
	private val viewModel by viewModel<CheckoutConfirmationViewModel>()
	lateinit var tourInfoAdapter: TourInfoAdapter
	lateinit var storeCategoriesAdapter: StoreCategoriesAdapter
	/**
	 * Read from the "all_data" argument; stays null when absent, in which case the name, email and
	 * access values taken from it are null too.
	 */
	var paymentResponse: PaymentResponse? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflated with attachToParent false, because the fragment manager attaches the returned
		// root; the host title is set only when the activity is a CheckoutActivity.
		binding =
			FragmentCheckoutConfirmationBinding.inflate(
				LayoutInflater.from(context),
				container,
				false
			)
		(requireActivity() as? CheckoutActivity)?.showTitle(R.string.checkout_confirmation_bar)

		tourInfoAdapter = TourInfoAdapter()
		storeCategoriesAdapter = StoreCategoriesAdapter(true)

		binding.setViewModel(viewModel)
		binding.R(this)
		binding.setFragment(this)
		// Both adapters exist before being attached, and are filled further down via items and
		// update.
		binding.tourInfoList.adapter = tourInfoAdapter
		binding.storeCategoriesList.adapter = storeCategoriesAdapter

		// Handle hardware back button
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, CheckoutBackCallback(this))

		// Getting passed data
		val productF = FragmentArgs.read(this, "product", ProductFull::class.java)
		val paymentData = FragmentArgs.read(this, "paymentData", PaymentGeneralResponse::class.java)
		val gson = Gson()
		// The anonymous TypeToken subclass keeps the List<StoreCategory> type, so Gson builds
		// StoreCategory objects rather than generic maps.
		val listType = object : TypeToken<List<StoreCategory>>() {}.type
		// Gson returns null for a null or empty string, so a missing "categories" argument gives
		// an empty list.
		val categories: List<StoreCategory> = gson.fromJson(arguments?.getString("categories"), listType)
			?: emptyList()
		val selectedDate: DatePojo? = FragmentArgs.read(
			this,
			"selectedDate",
			DatePojo::class.java
		)
		val selectedTime: Time? = FragmentArgs.read(
			this,
			"selectedTime",
			Time::class.java
		)

		val amount = paymentData?.data?.price
		var price = CheckoutUtils.formatPrice(requireContext(), productF, amount)

		//GETTING PAYMENT RESPONSE DATA
		paymentResponse =
			FragmentArgs.read(this, "all_data", PaymentResponse::class.java)

		// Обновляем UI при загрузке фрагмента
		viewModel.fullName.k(paymentResponse?.customer?.firstName + " " + paymentResponse?.customer?.lastName)
		viewModel.email.k((paymentResponse?.customer?.email))
		viewModel.product.k((productF))
		viewModel.discount.k(
			(FragmentArgs.read(
				this,
				"discountResponse",
				DiscountResponse::class.java
			))
		)
		//accessId
		val accessId = Booking(paymentResponse?.access)

		// Four slots, filled in order as "label-value" strings; the filter below splits on "-" to
		// find the value part.
		var inform = arrayOfNulls<String>(4)
		//Setting up confirmation page bookingNumberInfo
		val formattedDate = selectedDate?.toCalendar()
		val formattedTime = selectedTime?.toCalendar()

		// If paymentData or its id is null, the interpolation produces the text "null" after the
		// dash.
		inform[0] = getString(R.string.checkout_confirmation_order_number) + "-${paymentData?.data?.id}"
		// With no selectedDate, the let block is skipped, giving "-null", and the row is dropped
		// later; the time row below works the same way.
		inform[1] =
			getString(
				R.string.checkout_confirmation_date
			) + "-${formattedDate?.let {
				AppSession.formatDate(
					it
				)
			}}"
		inform[2] =
			getString(
				R.string.checkout_confirmation_time
			) + "-${formattedTime?.let {
				AppSession.formatTime(
					it
				)
			}}"
		// Sums each category's amount, e.g. amounts 2 and 1 give "-3"; an empty list gives "-0",
		// so this row is always kept.
		inform[3] =
			getString(R.string.checkout_confirmation_participants) + "-${categories.sumOf {
				ages ->
				ages.amount
			}}"

		// Keeps entries whose piece after the first "-" is not "null", e.g. "Date-null" splits to
		// ["Date","null"] and is removed.
		val size = inform.filter { strings ->
			strings?.split("-")!![1] != "null"
		}

		// The adapter receives between one and four rows, since the participants row is never
		// filtered out.
		tourInfoAdapter.items = size

		storeCategoriesAdapter.update(categories, productF)


		// A total of 0 or 1 hides the divider and both toggle buttons, leaving the list visible. A
		// larger total starts with the list hidden and lets the show button reveal it.
		if (categories.sumOf { ages -> ages.amount } <= 1) {
			binding.participantsDivider.visibility = View.GONE
			binding.hideParticipantsButton.visibility = View.GONE
			binding.showParticipantsButton.visibility = View.GONE
		} else {
			binding.showParticipantsButton.setOnClickListener(ClickListener(this, 2))
			binding.storeCategoriesList.visibility = View.GONE
		}


		// Binding summary layout
		val summary = binding.discountSummary

		val discount = viewModel.discount.d()
		// With a discount, the title is built from getPromo() and the value is the discount text
		// prefixed with a minus sign.
		if (discount != null) {
			summary.title.text = getString(R.string.checkout_discount_summary, discount.getPromo())
			summary.value.text = "-" + discount.discount//TODO Дисконт пока без валюты.
			summary.content.visibility = View.VISIBLE
		}

		// Binding total bottom section

		summary.root.visibility =
			if (viewModel.discount.d() != null) View.VISIBLE else View.GONE

		val total = binding.totalSummary
		total.title.text = getString(R.string.checkout_confirmation_total)
		// The same formatted price fills both the total summary and priceText.
		total.value.text = price
		total.content.visibility = View.VISIBLE
		binding.priceText.text = price

		// Set regardless of the participant count, even when the button is hidden above.
		binding.hideParticipantsButton.setOnClickListener(ClickHandler(this, 2))

		// Passes viewModel.state.errors() together with a callback that calls
		// viewModel.state.reload().
		ObserveWithError.observe(
			requireContext(),
			viewModel.state.errors()
		) { viewModel.state.reload() }

		binding.h()

		return binding.root


	}

	companion object {
	}
}
