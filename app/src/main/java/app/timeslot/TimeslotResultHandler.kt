package app.timeslot

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.TimeslotsRequest
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Timeslot
import com.nordator.app.presentation.screens.product.timeslot.ProductTimeSlotActivity
import java.util.Calendar

/**
 * Result callback for the timeslot screen; mode 0 receives a loaded product, any other mode
 * receives a timeslot list.
 */
class TimeslotResultHandler(
    private val activity: ProductTimeSlotActivity,
    private val mode: Int,
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                val product = p as ProductFull?
                activity.binding.availabilityView.setUseVariant(2)
                // Both listeners share this activity and differ only by mode, which picks the
                // dialog they open.
                activity.binding.availabilityView.setOnParticipantsClickListener(TimeslotClickListener(activity, 0))
                activity.binding.availabilityView.setOnDateClickListener(TimeslotClickListener(activity, 1))
                // Participants and date come back from the launching intent as JSON and are
                // restored before timeslots are requested; a screen made again (a rotation) shows the participants and the day
                // its view model holds, which a slot's tap hands on.
                activity.updateParticipants(
                    activity.viewModel.categoriesLiveData.value ?: Gson().fromJson<List<StoreCategory>>(
                        activity.intent?.getStringExtra("participants"),
                        object : TypeToken<List<StoreCategory>>() {}.type,
                    )
                )
                activity.onDateSelected(
                    activity.viewModel.dateLiveData.value ?: Gson().fromJson<Calendar>(
                        activity.intent?.getStringExtra("date"),
                        object : TypeToken<Calendar>() {}.type,
                    )
                )
                activity.daysAdapter.product = product
                val date = activity.viewModel.dateLiveData.value
                // Timeslots are requested for the date now in the view model, so this must run
                // after onDateSelected.
                activity.viewModel.loadTimeslots(TimeslotsRequest(date).date)
            }
            else -> {
                val slots = p as List<Timeslot>?
                val timeslots = slots?.filter { it.capacity > 0 } ?: emptyList()
                // With no free slots (or a failed load, which clears the list) the earlier day's slots go too.
                activity.daysAdapter.updateList(timeslots)
                val text = activity.resources.getQuantityString(R.plurals.available_timeslots, timeslots.size, timeslots.size)
                activity.binding.textView.text = text
            }
        }
    }
}
