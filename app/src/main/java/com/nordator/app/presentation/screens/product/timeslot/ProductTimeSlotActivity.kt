/*
 * Shows a product's availability, letting the user pick a date and participant categories and then
 * loading the matching timeslots. onCreate reads the product id from the intent, passes it to the
 * view model and starts loading, then observes the product and timeslot results. Date picks and
 * category changes write into the view model's live data first. They then reload timeslots for the
 * date held there, so the request always uses the stored date. Pressing Back finishes the screen
 * with a cancelled result.
 */
package com.nordator.app.presentation.screens.product.timeslot

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.activity.OnBackPressedCallback
import app.databinding.ProductAvailabilityBinding
import app.presentation.product.BaseActivity
import app.timeslot.TimeslotClickListener
import app.timeslot.TimeslotResultHandler
import app.timeslot.TimeslotViewModel
import app.timeslots.FailureResult
import app.timeslots.CalendarDialogListener as TimeslotsListener
import app.solbera.LambdaObserverAdapter
import dates.DateFormatter
import com.google.gson.Gson
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.TimeslotsRequest
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.product.adapters.FastAvailableDaysAdapter
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductTimeSlotActivity : BaseActivity(), TimeslotsListener, FailureResult{
    lateinit var binding: ProductAvailabilityBinding
    val viewModel: TimeslotViewModel by viewModel()
    val daysAdapter = FastAvailableDaysAdapter()
    @JvmField val gson = Gson()

    override fun bindListeners() {
        binding.availabilityView.setOnDateClickListener(TimeslotClickListener(this, 1))
    }

    fun updateParticipants(categories: List<StoreCategory>?) {
        // A null list gives a null count, which is passed on to the view as it is; amounts 2 and 1
        // give 3 and are stored, while all-zero amounts show 0 and keep the previous categories.
        val current = categories?.sumOf { it.amount }
        // Only a non-empty selection replaces the stored categories
        if ((current ?: 0) > 0) {
            viewModel.categoriesLiveData.value = categories
        }
        binding.availabilityView.setParticipantsNumbers(
            current
        )

    }

    override fun onDateSelected(date: Calendar?) {
        // The date is stored before the request below, which reads it back from the live data; a
        // null date skips setDate but still reloads.
        viewModel.dateLiveData.value = date
        val formattedDate = date?.let { DateFormatter.formatDate(it) }
        formattedDate?.let { binding.availabilityView.setDate(it) }
        viewModel.loadTimeslots(
            TimeslotsRequest(viewModel.dateLiveData.value).date
        )
    }

    override fun onCategoriesChanged(timeslots: ArrayList<StoreCategory>) {
        viewModel.categoriesLiveData.value = timeslots
        // Refreshes the shown participant count; the list is stored again only if its amounts sum
        // above zero.
        updateParticipants(timeslots ?: listOf())
        // Reloads so the slots reflect the new participants for the current date.
        viewModel.loadTimeslots(
            TimeslotsRequest(viewModel.dateLiveData.value).date
        )
    }

    fun onDateChanged(date: Calendar?) {
        this.onDateSelected(date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.product_availability)
        binding.activity = this
        binding.viewModel = viewModel
        binding.recyclerView.adapter = daysAdapter.apply { activity = this@ProductTimeSlotActivity }
        // A missing extra yields -1, which is passed on unchanged.
        val id = intent.getIntExtra("product_id", -1)
        // The id is assigned before loadData runs.
        viewModel.selectedId = id
        viewModel.loadData()
        // LiveData hands its latest value to a newly active observer, so a result that arrives
        // before registration is still delivered.
        viewModel.productLiveData.observe(this, LambdaObserverAdapter(14, TimeslotResultHandler(this, 0)))
        viewModel.timeslotsLiveData.observe(this, LambdaObserverAdapter(14, TimeslotResultHandler(this, 1)))
        // R8's BackPressCallback(this, 6): back reports a cancelled result, as the older slot screen's does.
        onBackPressedDispatcher.addCallback(this@ProductTimeSlotActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { setResult(RESULT_CANCELED); finish() }
        })
    }
}
