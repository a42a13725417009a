/*
 * Shows a bottom-sheet list of filter rows built from a Filter and a categories JSON passed in the
 * arguments: section titles, a rating toggle, language, duration and interest checkboxes, and
 * "more" rows. populateItems builds the full row list, and groups longer than three rows start
 * collapsed. The rows past the first three are kept in the adapter's expandedGroups under their
 * MoreItem, and populateInner toggles them back in. buildFilter reads only the adapter's current
 * list into a copy of the view model's filter, so rows in a collapsed group count as unselected.
 * The button label follows a product count, first taken from the arguments and then from the view
 * model.
 */
package com.nordator.app.presentation.filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.filter.data.CheckboxItem
import com.nordator.app.presentation.filter.data.Filter
import com.nordator.app.presentation.filter.data.FilterItem
import com.nordator.app.presentation.filter.data.MoreItem
import com.nordator.app.presentation.filter.data.RatingItem
import com.nordator.app.presentation.filter.data.TitleItem
import adapter.FilterAdapter
import args.FragmentArgs
import databinding.FilterBottomSheetBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior
import ui.BaseBottomSheetFragment
import viewmodel.FilterViewModel

class FilterDialogFragment : BaseBottomSheetFragment(skipCollapsed = true) {

    /**
     * Scoped to the activity, so filterLiveData and productsCountLiveData come from the same
     * instance as the caller's.
     */
    private val viewModel by activityViewModel<FilterViewModel>()

    /**
     * Filled from the "categories" argument. buildFilter rewrites the selected flags here and puts
     * this same list on the returned Filter.
     */
    private val categories = ArrayList<Category>()

    lateinit var binding: FilterBottomSheetBinding

    /**
     * Set only by populateItems, so buildFilter and populateInner must not run before it.
     */
    lateinit var adapter: FilterAdapter

    /**
     * Holds every row in display order, including the rows hidden from the adapter. The MoreItem
     * slicing depends on each group directly preceding its MoreItem.
     */
    private val items = ArrayList<FilterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_filter, null, false)
        binding.lifecycleOwner = this

        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED

        return binding.root
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            // A missing "categories" string makes fromJson return null, which becomes an empty
            // list.
            categories.addAll(
                Gson().fromJson<ArrayList<Category>>(
                    arguments?.getString("categories"),
                    object : TypeToken<ArrayList<Category>>() {}.type
                ) ?: emptyList()
            )
            // Categories must be loaded before this call because populateItems turns them into
            // interest rows.
            populateItems(FragmentArgs.get(this, "filter", Filter::class.java))
        }
    }

    fun populateItems(filter: Filter?) {
        items.clear()

        addTitle(R.string.store_filter_rating)

        // A null rating falls back to 0, which leaves the toggle unselected.
        val rating = filter?.rating ?: DEFAULT_INT_VALUE

        items += RatingItem(rating > DEFAULT_INT_VALUE)

        val lang = filter?.lang
        addTitle(R.string.store_filter_lang)
        val langItems = viewModel.languagesState.value.map {
            // Compares the filter's lang with each language code case-sensitively. A null code or
            // a null lang leaves the row unselected.
            val langCheckBoxItem = it.code?.let { code -> lang?.equals(code, false) ?: false } ?: false
            CheckboxItem(selected = langCheckBoxItem, code = it.code ?: "", text = it.name ?: "")
        }
        items += langItems
        // Added even for short groups. With two languages the slice range runs from ind + 1 until
        // ind, which is empty, so nothing is hidden.
        items += MoreItem(itemsCount = langItems.size)

        addTitle(R.string.store_filter_duration)

        // -1 when unset: with from = -1 and to = -1 every preset condition below is false.
        val from = filter?.durationFrom ?: -1
        val to = filter?.durationTo ?: -1

        // A preset counts as ticked when the stored range covers it. For example, from = 0 and to
        // = 2000, which buildFilter produces when the first and last presets are ticked, selects
        // all four.
        val lessThanHour = from == 0 && to >= 60
        val from1HourToHour = from <= 60 && to >= 180
        val lessThan1Day = from <= 240 && to >= 1440
        val from1DayToMore = from <= 1440 && to == 2000

        items += listOf(
            CheckboxItem(
                selected = lessThanHour,
                text = getString(R.string.store_filter_duration_less_than_1_hour),
                from = null,
                to = 60
            ),
            CheckboxItem(
                selected = from1HourToHour,
                text = getString(R.string.store_filter_duration_1_to_3_hours),
                from = 60,
                to = 180
            ),
            CheckboxItem(
                selected = lessThan1Day,
                text = getString(R.string.store_filter_duration_less_than_1_day),
                from = 240,
                to = 1440
            ),
            CheckboxItem(
                selected = from1DayToMore,
                text = getString(R.string.store_filter_duration_1_to_3_days),
                from = 1440,
                to = null
            ),
        )

        val interestsItems = categories.map {
            CheckboxItem(
                id = it.id,
                selected = it.selected,
                text = it.title,
                amount = it.itemsCount
            )
        }
        addTitle(R.string.store_filter_interest)
        items += interestsItems
        // Interests get a MoreItem only when there are more than three.
        if (interestsItems.size > 3) {
            items += MoreItem(itemsCount = interestsItems.size)
        }

        val adapter = FilterAdapter()

        val filteredItems = items.toMutableList()
        if (items.isNotEmpty()) {
            items.forEachIndexed { ind, item ->
                if (item is MoreItem) {
                    // Everything after the first three entries of a group stays hidden behind its MoreItem
                    val sub = items.slice(ind - (item.itemsCount - 3) until ind).toMutableList()
                    filteredItems.removeAll(sub)
                    // Pairs the MoreItem with its hidden rows so populateInner can find them
                    // again.
                    adapter.expandedGroups += Pair(item, sub)
                }
            }
            adapter.submitList(filteredItems)
        }

        adapter.moreClickListener = ::populateInner

        this.adapter = adapter
        binding.recyclerView.adapter = adapter

        // Yields 0 if the key is missing but arguments exist, and null only when there are no
        // arguments.
        val countArg: Int? = arguments?.getInt("products_count")
        updateShowButton(countArg)

        // Each later count replaces the initial one and clears the button icon first.
        viewModel.productsCountLiveData.observe(viewLifecycleOwner, Observer { response ->
            binding.showButton.icon = null
            updateShowButton(response?.count)
        })
    }

    private fun populateInner(item: MoreItem) {
        val expandedIndex = adapter.expandedGroups.indexOfFirst { it.first == item }
        if (expandedIndex == -1) return
        val hiddenItems = adapter.expandedGroups[expandedIndex].second
        // Collapses the group if all of its hidden rows are showing. Otherwise it inserts them at
        // the MoreItem's index, just before it. If the MoreItem is not found, the rows go to the
        // top.
        if (adapter.currentList.containsAll(hiddenItems)) {
            adapter.submitList(adapter.currentList - hiddenItems.toSet())
        } else {
            val moreIndex = adapter.currentList.indexOf(item).coerceAtLeast(0)
            adapter.submitList(adapter.currentList.toMutableList().apply { addAll(moreIndex, hiddenItems) })
        }
    }

    fun addTitle(@StringRes res: Int) {
        val titleStrings = getString(res)
        items += listOf(TitleItem(titleStrings))
    }

    /**
     * Returns null when the view model holds no filter.
     */
    fun buildFilter(): Filter? {
        val activeItems = adapter.currentList

        val ratingItem =
            activeItems.toMutableList().find { item -> (item as? RatingItem)?.selected == true }
        // Language rows are recognised by a non-empty code. The result is a comma-joined list, or
        // an empty string when none are ticked.
        val lang = activeItems
            .toMutableList()
            .filter { item -> !(item as? CheckboxItem)?.code.isNullOrEmpty() && (item as? CheckboxItem)?.selected == true }
            .map { item -> (item as? CheckboxItem)?.code }
            .joinToString(separator = ",")

        val durationItems = selectedRangeItems(activeItems)
        // A null bound counts as 0 for from and 2000 for to. For example, ticking "1 to 3 hours"
        // (60..180) and "1 to 3 days" (1440..null) gives from 60 and to 2000. With nothing ticked
        // both bounds are null.
        val durationFrom = durationItems
            ?.map { item -> (item as? CheckboxItem)?.from ?: 0 }
            ?.minByOrNull { it }
        val durationTo = durationItems
            ?.map { item -> (item as? CheckboxItem)?.to ?: 2000 }
            ?.maxByOrNull { it }?.takeIf { it > 0 }

        val selectedCategories = activeItems
            .toMutableList()
            .filter { item -> (item as? CheckboxItem)?.id != null && (item as? CheckboxItem)?.selected == true }
            .mapNotNull { item ->
                (item as? CheckboxItem)?.let { checkbox ->
                    Category(
                        id = checkbox.id ?: -1,
                        title = checkbox.text,
                        slug = checkbox.slug,
                        itemsCount = checkbox.amount,
                        selected = checkbox.selected
                    )
                }
            }
        // Used only for its side effect: each category is marked selected when its id appears
        // among the ticked interest rows on screen.
        categories.map { category ->
            category.selected = selectedCategories.find { it.id == category.id } != null
        }

        // A ticked rating toggle is written back as 4. populateItems treats any value above 0 as
        // ticked.
        return viewModel.filterLiveData.value?.copy(
            lang = lang,
            durationFrom = durationFrom,
            durationTo = durationTo,
            rating = if (ratingItem != null) 4 else null
        )?.apply {
            categories = this@FilterDialogFragment.categories
            mergeMode = Filter.MergeMode.BY_CATEGORIES_QUICK_SELECT
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun updateShowButton(count: Int?) {
        // A null count is shown as 0.
        binding.showButton.text = getString(R.string.store_filter_show, count ?: 0)
    }

    companion object {

        @JvmStatic
        fun selectedRangeItems(items: List<FilterItem>): List<FilterItem>? = runCatching {
            items.toMutableList().filter { item ->
                val checkbox = item as? CheckboxItem
                checkbox != null && checkbox.selected && !(checkbox.from == null && checkbox.to == null)
            }
        }.getOrNull()

        /**
         * Threshold above which a stored rating ticks the rating toggle.
         */
        const val DEFAULT_INT_VALUE = 0
    }
}
