/*
 * Shows a bottom sheet with a calendar for picking a date range, and keeps the show button's label
 * in step with a result count. Arguments supply the starting count, an optional
 * availableFrom/availableTo pair that preselects dates, and a JSON category list. The count comes
 * first from the arguments and then from the activity-scoped view model's resultCount.
 * applyDateFilter turns the first and last selected dates into a copy of the view model's current
 * filter and posts it to filterLiveData before dismissing.
 */
package com.nordator.app.presentation.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.filter.data.Filter
import viewmodel.FilterViewModel
import databinding.BottomSheetFilterByDateBinding
import extensions.asCalendar
import extensions.till
import extensions.toDateString
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior
import java.util.Calendar

class FilterByDateFragment : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFilterByDateBinding
    private val viewModel: FilterViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_filter_by_date, null, false)
        binding.lifecycleOwner = this
        // Opens fully expanded rather than at the peek height.
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When arguments are absent, nothing below runs, not even the resultCount observer.
        arguments?.let { args ->
            showResultCount(args.getInt("count"))
            viewModel.resultCount.observe(viewLifecycleOwner) {
                showResultCount(it)
            }
            with(binding.calendarView) {
                // Day 0 on a lenient Calendar rolls back to the last day of the previous month,
                // which becomes the minimum date.
                setMinimumDate(Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 0)
                })
                setDisabledDays(currentPageDate till Calendar.getInstance())
                setOnDayClickListener {
                    // Each tap resets the label to the argument count, not the latest observed
                    // one, and reveals the show button.
                    showResultCount(arguments?.getInt("count"))
                    binding.showButton.visibility = View.VISIBLE
                }
            }
            val availableFrom = args.getString("availableFrom")?.let { it.asCalendar() }
            // The end date is moved forward one day before the range is built, and an unparsable
            // string leaves it null.
            val availableTo = args.getString("availableTo")?.let { it.asCalendar()
                    ?.apply { add(Calendar.DAY_OF_MONTH, 1) }
            }
            // With only an end date, or with neither date, nothing is preselected.
            if (availableFrom != null && availableTo != null) {
                binding.calendarView.selectedDates = availableFrom till availableTo
            } else if (availableFrom != null) {
                binding.calendarView.setDate(availableFrom)
            }
        }
    }

    private fun applyDateFilter() {
        val filter = viewModel.filterLiveData
        // Needs at least one selected date, because first() and last() throw on an empty list. A
        // single selection gives equal from and to strings.
        filter.value = getCurrentFilter(binding.calendarView.selectedDates.first().toDateString(), binding.calendarView.selectedDates.last().toDateString())
        dismiss()
    }

    private fun getCurrentFilter(dateFrom: String, dateTo: String): Filter? {
        // This is null when the view model holds no filter yet. In that case null is posted, and
        // categories and merge mode are skipped.
        val filter = viewModel.filterLiveData.value?.copy(dateFrom = dateFrom, dateTo = dateTo)
        // Categories are replaced by the argument list, which Gson returns as null when that
        // argument is missing.
        filter?.categories = Gson().fromJson(arguments?.getString("categories"), object : TypeToken<List<Category>>(){}.type)
        filter?.mergeMode = Filter.MergeMode.BY_CATEGORIES_QUICK_SELECT
        return filter
    }

    private fun showResultCount(count: Int?) {
        // A null count is shown as 0.
        binding.showButton.text = getString(R.string.store_filter_show, count ?: 0)
    }
}
