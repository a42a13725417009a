/*
 * Opens one of two dialogs on the product timeslot screen, chosen by mode: 0 shows the
 * participants dialog and any other value shows the calendar dialog. Each dialog gets its data as
 * bundle arguments read from the activity's view model, with categories serialized to JSON by
 * Gson. The view model's product, date and categories should therefore be set before the click.
 */
package app.timeslot

import android.os.Bundle
import android.view.View
import app.timeslots.CalendarDialogFragment
import app.timeslots.ParticipantsDialogFragment
import com.google.gson.Gson
import com.nordator.app.presentation.screens.product.timeslot.ProductTimeSlotActivity

class TimeslotClickListener(
    private val activity: ProductTimeSlotActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val categories = Gson().toJson(activity.viewModel.categoriesLiveData.value)
                val importantInfoJson = activity.viewModel.productLiveData.value?.getPrePurchaseBulleted()
                // has_date is false when no product is loaded.
                val hasDate = activity.viewModel.productLiveData.value?.hasTimeForSelect() ?: false
                val fragment = ParticipantsDialogFragment()
                fragment.arguments = Bundle().apply {
                    putString("categories", categories)
                    putString("important_info", importantInfoJson)
                    putString("info_alert_date", null)
                    putBoolean("has_date", hasDate)
                }
                fragment.show(activity.supportFragmentManager, "TimeslotsDialogFragment")
            }
            else -> {
                // Without a loaded product the calendar gets product id -1, and a null date
                // serializes to the JSON text null.
                val productId = activity.viewModel.productLiveData.value?.id ?: -1
                val date = activity.viewModel.dateLiveData.value
                val categories2 = Gson().toJson(activity.viewModel.categoriesLiveData.value)
                val fragment2 = CalendarDialogFragment()
                fragment2.arguments = Bundle().apply {
                    putInt("product_id", productId)
                    putString("highlight_day", Gson().toJson(date))
                    putString("categories", categories2)
                }
                fragment2.show(activity.supportFragmentManager, "CalendarDialogFragment")
            }
        }
    }
}
