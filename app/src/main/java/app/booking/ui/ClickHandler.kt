/*
 * Carries out the booking screen's taps, one listener per row or badge, with kind choosing the
 * action. Kinds 0 and 3 open the chat. Kind 2 reveals the date and time rows and wires the date
 * row to kind 4. Kind 1 opens the time slot sheet, and any other value opens the calendar dialog.
 * Both dialogs get their inputs as Bundle arguments, with Calendar values and categories turned
 * into JSON by Gson.
 */
package app.booking.ui

import android.os.Bundle
import android.view.View
import app.event.coroutines.setVisible
import app.timeslots.CalendarDialogFragment
import app.timeslots.TimeslotsBottomSheet
import com.google.gson.Gson
import com.nordator.app.R
import java.util.Calendar

class ClickHandler(val owner: BookingFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?): Unit {
        when (this.kind) {
            0 -> {

                this.owner.openChat()
            }
            1 -> {

                // getInt yields 0 for a missing key, so -1 appears only when the fragment has no
                // arguments.
                val productId: Int = this.owner.arguments?.getInt("product_id") ?: -1
                val highlightDay = this.owner.viewModel.selectedDate.value as Calendar?
                val selectedTimeslot = this.owner.viewModel.selectedTime.value as Calendar?
                val sheet = TimeslotsBottomSheet()
                val bundle = Bundle()
                bundle.putInt("product_id", productId)
                // Gson writes a null Calendar as the text null, so the sheet always receives a
                // string for both keys.
                bundle.putString("highlight_day", Gson().toJson(highlightDay))
                bundle.putString("selected_timeslot", Gson().toJson(selectedTimeslot))
                sheet.arguments = bundle
                // The child fragment manager makes the sheet belong to this fragment.
                sheet.show(this.owner.childFragmentManager, "TimeslotsDialogFragment")
            }
            2 -> {

                // The change row gives way to the date and time rows.
                setVisible(owner.binding.primaryInfo.root, false)
                setVisible(owner.binding.secondaryInfo.root, true)
                setVisible(owner.binding.tertiaryInfo.root, true)

                owner.binding.tertiaryInfo.titleView.setText(owner.getString(R.string.reservation_choose_time))
                owner.binding.tertiaryInfo.iconView.setImageResource(R.drawable.ic_reservation_time)
                owner.binding.secondaryInfo.rootLayout.setOnClickListener(ClickHandler(this.owner, 4))
                // Applies the inactive look while no date is chosen, or the active look and the
                // kind 1 handler if a date already exists.
                owner.updateDateDisplay()
            }
            3 -> {

                this.owner.openChat()
            }
            else -> {
                // Reached with kind 4 from the date row; the current day and the view model's
                // categories go to the calendar dialog.
                val productId: Int = owner.arguments?.getInt("product_id") ?: -1
                val highlightDay = owner.viewModel.selectedDate.value as Calendar?
                val json = Gson().toJson(owner.viewModel.selectedCategories.value)
                val dialog = CalendarDialogFragment()
                val bundle2 = Bundle()
                bundle2.putInt("product_id", productId)
                bundle2.putString("highlight_day", Gson().toJson(highlightDay))
                bundle2.putString("categories", json)
                dialog.arguments = bundle2
                dialog.show(this.owner.childFragmentManager, "CalendarDialogFragment")
            }
        }
    }
}
