package app.ui.calendar

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.city.ui.ExploreCityViewModel
import app.databinding.CalendarBinding
import app.image.MultiBranchLambda
import app.tour.preview.ObserverAdapter
import app.tour.preview.ViewModelProducer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import com.nordator.app.presentation.screens.city.data.Category
import com.nordator.app.presentation.screens.city.data.Filter
import databinding.BindingInflater
import dates.DateFormatter
import daypicker.DayClickHandler
import filter.ParentFilterListener
import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior
import java.util.Calendar

/**
 * Экран фильтра - календарь
 */
class CalendarFilterSheet : BottomSheetDialogFragment() {

    // модель экрана города, получаемая через активность
    val lazyViewModel: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelProducer(25, this) { requireActivity() })

    /**
     * Stays null when the parent fragment does not implement ParentFilterListener. In that case
     * onDismiss leaves the parent's toggles untouched.
     */
    val parentProvider: Lazy<ParentFilterListener?> = lazy { parentFragment as? ParentFilterListener }

    lateinit var binding: CalendarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BindingInflater.inflate(
            LayoutInflater.from(context),
            2131558529,
            null,
            false
        ) as CalendarBinding

        binding.fragment = this
        // The sheet behaviour state is set before the view is returned, so it applies when the
        // sheet first opens.
        getBehavior(this).w(3)
        return binding.root
    }

    /**
     * Обработчик закрытия bottomsheet
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal unchecks both booking toggles on the parent screen, whether or not a
        // date was chosen.
        super.onDismiss(dialog)
        (parentProvider.value)?.apply {
            (this as ExploreCityFragment).binding.instantBookingFilter.apply {
                tgInstantBooking.isChecked = false
                tgEveryBooking.isChecked = false
            }
        }
    }

    fun showCount(count: Int?) {
        val label = getString(2132018994, count ?: 0)
        binding.button.text = label
    }

    /**
     * Иницализация заполнения календаря при открытии
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // getInt returns 0 when "count" is absent, so the button then shows a count of 0.
            showCount(getInt("count"))
            binding.calendarView.apply {
                // min date - last day of the previous month
                setMinimumDate(Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 0)
                })
                // disable days from the shown page up to today
                setDisabledDays(DateFormatter.daysBetween(currentPageDate, Calendar.getInstance()))
                setOnDayClickListener(DayClickHandler(this@CalendarFilterSheet, 14))
            }
            (lazyViewModel.value as ExploreCityViewModel).cityResults.observe(
                viewLifecycleOwner,
                ObserverAdapter(MultiBranchLambda(this@CalendarFilterSheet, 8), 5),
            )

            val availableFrom = getString("availableFrom")?.let { DateFormatter.parseCalendar(it) }
            // The end date is moved one day later before the range is built. For example, an
            // "availableTo" of the 5th becomes the 6th.
            val availableTo = getString("availableTo")?.let { DateFormatter.parseCalendar(it) }?.apply {
                add(Calendar.DAY_OF_MONTH, 1)
            }
            if (availableFrom != null && availableTo != null) {
                binding.calendarView.setSelectedDates(DateFormatter.daysBetween(availableFrom, availableTo))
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
        // Without a current filter state, nothing is built and null is returned.
        val currentFilter = (lazyViewModel.value as ExploreCityViewModel).filterState.value as Filter?
        return currentFilter?.copy(
            dateFrom = from,
            dateTo = to,
        )?.apply {
            // If "categories" is missing, Gson gets a null string and returns null, so the
            // filter's categories become null.
            val debt = Gson().fromJson<List<Category>>(
                arguments?.getString("categories"), object : TypeToken<List<Category>>() {}.type
            )
            categories = debt
            mergeMode = Filter.MergeMode.BY_CATEGORIES_QUICK_SELECT
        }
    }
}
