package app.timeslots

import android.os.Bundle
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import java.util.Calendar

/** Hears the day chosen in the calendar sheet (its host activity or fragment). */
interface CalendarDialogListener {
    fun onDateSelected(calendar: Calendar?)
}

/** Hears the participants sheet's categories when they are confirmed. */
interface FailureResult {
    fun onCategoriesChanged(categories: ArrayList<StoreCategory>)

    /** The sheet's selected categories and its arguments after each change of an amount; the hosts take the choice on
     *  confirm (`onCategoriesChanged`) and need not override it. */
    fun onParticipantsChanged(categories: ArrayList<StoreCategory>, args: Bundle) {}

    /** The sheet's reset button; hosts that keep no selection of their own need not override it. */
    fun onSelectionReset() {}
}
