/*
 * An activity that lists the timeslots of one product. It reads the product_id extra, has
 * TimeslotsViewModel load the product, and feeds the observed timeslots into TimeslotsAdapter.
 * Participant and calendar picker callbacks update the view model, refresh the AvailabilityView
 * and reload the timeslots for the selected date. Booking a slot serialises the product, the
 * slot's time and date, and the participants to JSON extras and starts CheckoutActivity, while
 * pressing back finishes with RESULT_CANCELED.
 */
package com.nordator.app.presentation.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil

import ab.createShareMessage

import ag.toDateString

import com.mitaro.materialprogressbutton.MaterialProgressButton
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.TimeslotsRequest
import com.nordator.app.presentation.checkout.CheckoutActivity
import com.nordator.app.presentation.checkout.data.StoreCategory
import com.nordator.app.presentation.checkout.data.Timeslot

import dm.MoreTimeslotsBinding

import do_.logEvent

import java.util.Calendar

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.evtatia.sdk.auth.getGson

import sn.TimeslotsViewModel

import tn.TimeslotClickListener
import tn.TimeslotsAdapter

import um.DatePickerListener
import um.ParticipantsPickerListener

import ym.BaseActivity

class MoreTimeslotsActivity : BaseActivity(), ParticipantsPickerListener, DatePickerListener, TimeslotClickListener {

    private lateinit var binding: MoreTimeslotsBinding

    private val viewModel: TimeslotsViewModel by viewModel()

    private val adapter = TimeslotsAdapter()

    /**
     * Logs the click with user_id when a user is stored and product_id, which falls back to 0
     * while the product is unloaded. It opens checkout only once the product has loaded.
     */
    override fun onBookButtonClick(timeslot: Timeslot, progressButton: MaterialProgressButton) {
        val map = HashMap<String, Any>()
        getAccountManager().userStorage.user?.id?.let { userId ->
            map["user_id"] = userId.toInt()
        }
        map["product_id"] = viewModel.product.value?.id ?: 0
        logEvent(
            this@MoreTimeslotsActivity,
            "final_book_button_clicked_availability",
            map
        )
        progressButton.b()
        viewModel.product.value?.let { productFull ->
            Intent(this, CheckoutActivity::class.java).let { intent ->
                intent.putExtra("product", getGson().toJson(productFull))
                intent.putExtra("time", getGson().toJson(timeslot.time))
                intent.putExtra("date", getGson().toJson(timeslot.date))
                intent.putExtra("participants", getGson().toJson(viewModel.participants.value))
                this@MoreTimeslotsActivity.startActivity(intent)
            }
        }
        progressButton.a()
    }

    override fun setupDateListener() {
        // The date row gets a listener that does nothing; it is set again each time the product
        // LiveData emits.
        val dateClickListener = View.OnClickListener {
            // Nothing to do
        }
        binding.rtAvailabilityView.setOnDateClickListener(dateClickListener)
    }

    override fun onTimeslotsLoaded(participants: ArrayList<StoreCategory>?) {
        // The list is stored even when null. A null list is shown as empty, which sums to 0 and
        // displays the choose-participant prompt, and the timeslots are then reloaded for the
        // current date.
        viewModel.participants.value = participants
        updateParticipants(if (participants == null) emptyList() else participants)
        viewModel.loadTimeslots(TimeslotsRequest(viewModel.selectedDate.value).date)
    }

    private fun updateParticipants(list: List<StoreCategory>?) {
        // Sums the amount of each category: amounts 2 and 1 give 3 and the list is stored, while
        // all zeros give 0 and only the prompt changes. A null list gives null.
        var sumParticipants: Int? = list?.map { storeCategory -> storeCategory.amount }?.sum()

        if ((sumParticipants ?: 0) > 0) {
            viewModel.participants.value = list
        }
        binding.rtAvailabilityView.setParticipantsNumbers(sumParticipants)
    }

    private fun onDateSelected(date: Calendar?) {
        // A null date is still stored and triggers a reload, but the date label keeps its old text
        // because setDate is skipped.
        viewModel.selectedDate.value = date
        (date?.toDateString())?.let { selectedDateToString ->
            binding.rtAvailabilityView.setDate(selectedDateToString)
        }
        viewModel.loadTimeslots(TimeslotsRequest(viewModel.selectedDate.value).date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_timeslots)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        adapter.listener = this

        binding.rvTimeSlots.adapter = adapter

        // A missing extra passes -1 to the view model before loadProduct runs.
        viewModel.productId = intent.getIntExtra("product_id", -1)
        viewModel.loadProduct()

        viewModel.product.observe(this) { productFull ->
            setupDateListener()
        }

        viewModel.timeslots.observe(this) { timeslots ->
            adapter.submitList(timeslots)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    override val shareMessage: String
        get() = createShareMessage(
            baseContext, viewModel.participants.value, viewModel.product.value
        )

    override fun onCalendarChanged(date: Calendar?) {
        onDateSelected(date)
    }
}
