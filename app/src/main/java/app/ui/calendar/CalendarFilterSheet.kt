/*
 * Shows a bottom-sheet calendar for picking a date range for the city page's filter, sharing
 * ExploreCityViewModel with the parent fragment, or with the activity when there is no parent.
 * onCreateView must run first because it assigns binding, which showCount and onViewCreated use.
 * The chosen range travels through the fragment arguments: onViewCreated reads "availableFrom" and
 * "availableTo" to restore the selection, and each day tap writes them back. buildFilter copies
 * the view model's current filter with the given dates and with categories parsed from the
 * "categories" JSON argument. Dismissing the sheet unchecks the parent page's first filter chip.
 */
package app.ui.calendar

import app.solbera.LambdaObserverAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.city.ui.ExploreCityViewModel
import androidx.databinding.DataBindingUtil as BindingInflater
import androidx.lifecycle.Observer
import app.databinding.CalendarBinding
import app.image.MultiBranchLambda
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.screens.city.data.Filter
import dates.DateFormatter
import filters.ParentFilterListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior
import java.util.Calendar
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener

/**
 * Экран фильтра - календарь
 */
class CalendarFilterSheet : BottomSheetDialogFragment() {

    // модель экрана города: the page's view model, as FilterBottomSheet's (the sheet is the page's child)
    val lazyViewModel: Lazy<Any?> = viewModel<ExploreCityViewModel>(ownerProducer = { parentFragment ?: requireActivity() })

    /**
     * Resolved on first access; it holds null when there is no parent fragment or the parent does
     * not implement ParentFilterListener, and onDismiss then skips its update.
     */
    val parentProvider: Lazy<ParentFilterListener?> = lazy { parentFragment as? ParentFilterListener }

    /**
     * Set only in onCreateView, so calling showCount earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CalendarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, because the fragment returns the root
        // itself from this method.
        binding = BindingInflater.inflate<CalendarBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_date_filter,
            null,
            false
        )

        // Gives the layout's data-binding expressions a reference to this sheet.
        binding.activity = this
        // Opens the sheet fully expanded so the whole calendar is visible without dragging.
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }

    /**
     * Обработчик закрытия bottomsheet
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The parent page is updated after the dialog's own dismissal handling.
        super.onDismiss(dialog)
        (parentProvider.value)?.apply {
            // The page's booking toggles (binding.instantBookingFilter) are nowhere; its date chip is unchecked.
            (this as ExploreCityFragment).binding.filterView.firstChip.isChecked = false
        }
    }

    fun showCount(count: Int?) {
        // A null count is shown as 0; a count of 12 fills the filter_apply string with 12.
        val label = getString(R.string.filter_apply, count ?: 0)
        binding.button.text = label
    }

    /**
     * Иницализация заполнения календаря при открытии
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup is skipped when the sheet has no arguments, so no minimum date, tap listener
        // or observer is installed then.
        arguments?.apply {
            // Bundle.getInt returns 0 for a missing "count" key, so the button then reads 0.
            showCount(getInt("count"))
            binding.calendarView.apply {
                // min date - last day of the previous month
                setMinimumDate(Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 0)
                })
                // disable days from the shown page up to today
                setDisabledDays(DateFormatter.daysBetween(currentPageDate, Calendar.getInstance()))
                // R8's DayClickHandler(this, 14) is nowhere; the chosen days are read when applied, and kept in the arguments (after the calendar takes the tap) so a sheet made again (a turn) shows them.
                setOnDayClickListener(object : OnDayClickListener { override fun onDayClick(eventDay: EventDay) { post { arguments?.putString("availableFrom", (selectedDates.firstOrNull() as Calendar?)?.let(DateFormatter::format)); arguments?.putString("availableTo", (selectedDates.lastOrNull() as Calendar?)?.let(DateFormatter::format)) } } })
            }
            (lazyViewModel.value as ExploreCityViewModel).cityResults.observe(
                viewLifecycleOwner,
                LambdaObserverAdapter(5, MultiBranchLambda(this@CalendarFilterSheet, 8)),
            )

            // Dates are stored as strings in DateFormatter's format and parsed back into Calendar
            // values here.
            val availableFrom = getString("availableFrom")?.let { DateFormatter.parse(it) }
            // The end date is moved forward one day before it reaches daysBetween; a stored end on
            // the 5th becomes the 6th.
            val availableTo = getString("availableTo")?.let { DateFormatter.parse(it) }?.apply {
                add(Calendar.DAY_OF_MONTH, 1)
            }
            // With both dates the whole range is selected. With only a start date the calendar
            // just moves to it. With only an end date, or no dates, the calendar keeps its default
            // page.
            if (availableFrom != null && availableTo != null) {
                binding.calendarView.selectedDates = DateFormatter.daysBetween(availableFrom, availableTo)
            } else if (availableFrom != null) {
                binding.calendarView.setDate(availableFrom)
            }
        }
    }

    /**
     * Формируем фильтр с выбранным диапазоном дат
     */
    fun buildFilter(
        from: String?,
        to: String?,
    ): Filter? {
        // Returns null when the view model holds no filter yet, so callers must handle a missing
        // filter.
        val currentFilter = (lazyViewModel.value as ExploreCityViewModel).filterState.value as Filter?
        return currentFilter?.copy(
            availableFrom = from,
            availableTo = to,
        )?.apply {
            // Gson returns null for a null JSON string, so a missing "categories" argument leaves
            // categories null.
            val debt = Gson().fromJson<List<Category>>(
                arguments?.getString("categories"), object : TypeToken<List<Category>>() {}.type
            )
            categories = debt
            mergeMode = Filter.MergeMode.BY_CATEGORIES_QUICK_SELECT
        }
    }
}
