/*
 * Shows available timeslots as cards with a date, an optional start time and a people-count
 * subtitle, and opens checkout with the chosen slot when a card's button is tapped. Each
 * assignment to `list`, directly or through `updateList`, rebinds every row. The subtitle and the
 * checkout data come from the host activity's view model at bind and click time, so `activity`
 * must be set for them to work. `product` only decides whether the start time is written.
 */
package com.nordator.app.presentation.screens.product.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindingadapters.formatPeopleCount
import com.nordator.app.R
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.hasTimeslots
import com.nordator.app.presentation.screens.checkout.data.Timeslot
import com.nordator.app.presentation.screens.product.timeslot.ProductTimeSlotActivity
import app.databinding.ProgressButtonBinding
import android.content.Intent
import com.google.gson.Gson
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import dates.DateFormatter.formatDate
import dates.DateFormatter.formatTime
import java.util.Calendar
import kotlin.properties.Delegates

class FastAvailableDaysAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The observer runs on every assignment, even of an equal list, and calls notifyDataSetChanged
     * with no diffing, so all visible rows are rebound.
     */
    var list: List<Timeslot> by Delegates.observable(
        initialValue = emptyList<Timeslot>()
    ) { _, _, _ ->
        notifyDataSetChanged()
    }

    var activity: ProductTimeSlotActivity? = null
    var product: ProductFull? = null

    override fun getItemCount(): Int {
        // Without a host activity only a limited number of days is shown
        if (activity == null && list.size >= TIMESLOT_MAX_CARDS) {
            return TIMESLOT_MAX_CARDS
        }
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ProgressButtonBinding>(
            inflater,
            R.layout.kek_checkout_availability_item, parent, false
        )
        return TimeslotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TimeslotViewHolder
        // getItemCount never exceeds list.size, so `list[position]` stays in range once these
        // guards pass.
        if (position != RecyclerView.NO_POSITION && list.isNotEmpty()) {
            val timeslot = list[position]
            // With no activity the subtitle text is set to null, which a TextView shows as empty.
            viewHolder.binding.subtitleText.text = activity?. let {
                formatPeopleCount(
                        it.baseContext,
                        it.viewModel.categoriesLiveData.value,
                        it.viewModel.productLiveData.value,
                        false)
                    }
            // The Calendar starts at the current moment and only year, month and day are replaced.
            // Calendar months count from 0, so subtracting MONTH_ADJUST maps a timeslot month of 3
            // to 2.
            val dateCalendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, timeslot.date?.year ?: DEFAULT_YEAR)
                set(Calendar.MONTH, (timeslot.date?.month ?: DEFAULT_MONTH) - MONTH_ADJUST)
                set(Calendar.DATE, timeslot.date?.day ?: DEFAULT_DAY)
            }
            val formatDateCalendar = formatDate(dateCalendar)
            viewHolder.binding.titleText.text = formatDateCalendar

            if(product.hasTimeslots) {
                // Only hour and minute are replaced, so this Calendar keeps today's date and the
                // current seconds.
                val startTime = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, timeslot.time?.hour ?: DEFAULT_HOUR_OF_DAY)
                    set(Calendar.MINUTE, timeslot.time?.minute ?: DEFAULT_MINUTE)
                }
                val formatTimeStarted = formatTime(startTime)
                viewHolder.binding.countText.text = formatTimeStarted
            }

            // R8's ChipClickListener(12, this, timeslot): the chosen slot goes to checkout with the product, its time and date,
            // and the participants (its analytics event is left out).
            viewHolder.binding.progressButton.setOnClickListener {
                // The listener keeps the `timeslot` from this bind but reads the host and product
                // at click time; if either is missing, the tap does nothing.
                val host = activity ?: return@setOnClickListener
                val selectedProduct = host.viewModel.productLiveData.value ?: return@setOnClickListener
                host.startActivity(Intent(host, CheckoutActivity::class.java).apply {
                    // Each value is sent as a Gson JSON string; a null time or date becomes the
                    // string "null".
                    putExtra("product", Gson().toJson(selectedProduct))
                    putExtra("time", Gson().toJson(timeslot.time))
                    putExtra("date", Gson().toJson(timeslot.date))
                    putExtra("participants", Gson().toJson(host.viewModel.categoriesLiveData.value))
                })
            }
        }
    }

    /**
     * Assigning triggers the `list` observer, so no separate notify call is needed.
     */
    fun updateList(timeslots: List<Timeslot>) { list = timeslots }

    inner class TimeslotViewHolder(val binding: ProgressButtonBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The defaults fill in missing date or time parts. MONTH_ADJUST converts a 1-based month to
     * Calendar's 0-based one, and TIMESLOT_MAX_CARDS caps the card count when there is no
     * activity.
     */
    companion object {
        internal const val DEFAULT_HOUR_OF_DAY = 0
        internal const val DEFAULT_MINUTE = 0
        internal const val DEFAULT_YEAR = 0
        internal const val DEFAULT_MONTH = 0
        internal const val MONTH_ADJUST = 1
        internal const val DEFAULT_DAY = 0
        internal const val TIMESLOT_MAX_CARDS = 6
    }
}
