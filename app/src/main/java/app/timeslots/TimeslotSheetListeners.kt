package app.timeslots

import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import java.util.Calendar

/** Hears the day chosen in the calendar sheet (its host activity or fragment). */
interface CalendarDialogListener {
    fun onDateSelected(calendar: Calendar?)
}

/** Hears the participants sheet's categories each time an amount changes. */
interface FailureResult {
    fun onCategoriesChanged(categories: ArrayList<StoreCategory>)

    /** The sheet's reset button; hosts that keep no selection of their own need not override it. */
    fun onSelectionReset() {}
}
