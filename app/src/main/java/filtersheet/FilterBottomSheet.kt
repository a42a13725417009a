/*
 * Shows a bottom sheet of filter rows (a rating row, four duration buckets and the categories) and
 * turns the ticked rows back into a Filter. onViewCreated parses the categories JSON and the
 * "filter" argument, then bindFilters builds the rows, hides categories past the third behind a
 * MoreItem group and observes the view model's result count for the apply button. buildFilter
 * reads the adapter's current list, marks the ticked categories in the shared categories list and
 * copies the view model's filter state with the new rating and duration range. onSaveInstanceState
 * needs the adapter that bindFilters sets.
 */
package filtersheet

import app.presentation.product.BaseQuizFragment
import app.databinding.FilterSheetClickBinding
import util.CursorUtil
import app.city.ui.ExploreCityViewModel as FilterViewModel
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.screens.city.adapters.FiltersAdapter
import com.nordator.app.presentation.screens.city.data.CheckboxItem
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.city.data.FilterItem
import com.nordator.app.presentation.screens.city.data.MoreItem
import com.nordator.app.presentation.screens.city.data.RatingItem
import com.nordator.app.presentation.screens.city.data.TitleItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior

class FilterBottomSheet : BaseQuizFragment(true) {

    /**
     * Every row in display order, rebuilt on each bindFilters call; the adapter is given a copy
     * without the hidden category rows.
     */
    private val items = arrayListOf<FilterItem>()
    private lateinit var adapter: FiltersAdapter
    /**
     * Parsed from the "categories" argument; buildFilter sets each entry's selected flag and puts
     * this same list into the Filter it returns.
     */
    private val categories = arrayListOf<Category>()
    private lateinit var binding: FilterSheetClickBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )
    : View {
        // binding.sheet gives the layout a reference to this fragment.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.filter_sheet, null, false)
        binding.sheet = this

        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments != null) {
            // When the argument is missing, Gson's fromJson returns null for a null string, so the
            // sheet starts with no categories.
            categories.addAll(
                Gson()
                    .fromJson<ArrayList<Category>>(
                        arguments?.getString("categories"),
                        object : TypeToken<ArrayList<Category>>() {}.type
                    ) ?: listOf()
            )
            // bindFilters runs only when arguments exist; otherwise the adapter stays
            // uninitialized and onSaveInstanceState writes nothing.
            bindFilters(CursorUtil.getArgument(this, "filter", Filter::class.java))
        }
    }

    /** A sheet made again (a rotation) is bound from its "filter" argument: the rows ticked go there, as the date sheet keeps its days in its arguments. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // buildFilter reads adapter.currentList, so it cannot run before bindFilters has set the
        // adapter.
        if (::adapter.isInitialized) arguments?.putString("filter", Gson().toJson(buildFilter()))
    }

    // The page's filter view model: the sheet is shown in its child fragments (the landmark page shows it itself).
    val viewModel: FilterViewModel by viewModel(ownerProducer = { parentFragment ?: requireActivity() })

    private fun addTitle(titleRes: Int) {
        items.addAll(listOf(TitleItem(getString(titleRes))))
    }

    /**
     * Clears and rebuilds all rows and installs a new adapter on each call; it uses binding and
     * viewLifecycleOwner, so it must run after the view exists.
     */
    fun bindFilters(filter: Filter?) {
        items.clear()
        addTitle(R.string.rating)

        // Any positive rating ticks the single rating row; buildFilter maps a ticked row back to
        // 4.
        val rating = filter?.rating ?: 0
        items.add(
            RatingItem(
                selected = rating > 0
            )
        )

        // The duration buckets' title, as the other version of this sheet (FilterDialogFragment) titles them; `price` is the price chip's word.
        addTitle(R.string.store_filter_duration)

        // A missing bound becomes -1, which ticks no bucket: for example, the second bucket needs
        // -1 >= 180.
        val priceFrom = filter?.durationFrom ?: -1
        val priceTo = filter?.durationTo ?: -1

        // A bucket is ticked when the stored range covers it. For example, from 0 and to 180 ticks
        // the first two buckets (0 == 0 and 180 >= 60; 0 <= 60 and 180 >= 180), but not the third,
        // which needs to >= 1440. The value 2000 is the open upper end, and it matches
        // buildFilter's default for a null `to`.
        val prices = listOf(
            CheckboxItem(
                selected = (priceFrom == 0 && priceTo >= 60),
                text = getString(R.string.to60),
                from = null,
                to = 60
            ),
            CheckboxItem(
                selected = (priceFrom <= 60 && priceTo >= 180),
                text = getString(R.string.all),
                from = 60,
                to = 180
            ),
            CheckboxItem(
                selected = (priceFrom <= 240 && priceTo >= 1440),
                text = getString(R.string.from240),
                from = 240,
                to = 1440
            ),
            CheckboxItem(
                selected = (priceFrom <= 1440 && priceTo == 2000),
                text = getString(R.string.from1440),
                from = 1440,
                to = null
            ),
        )

        items.addAll(prices)

        // Ticked as the filter has them where it holds them (Clear hands its categories cleared), else as handed to the sheet.
        val categoriesItems = categories.map {
            // Only category rows carry an id; buildFilter uses a non-null id to tell them apart
            // from duration rows.
            CheckboxItem(
                it.id,
                selected = filter?.categories?.find { c -> c.id == it.id }?.selected ?: it.selected,
                text = it.title,
                amount = it.itemsCount
            )
        }

        if (categoriesItems.isNotEmpty()) {
            addTitle(R.string.types)
            items.addAll(categoriesItems)

            // A MoreItem is added only when there are more than three categories, and it records
            // their total count.
            if (categoriesItems.size > 3) {
                items.add(MoreItem(itemsCount = categoriesItems.size))
            }
        }

        val adapter = FiltersAdapter()

        if (items.isNotEmpty()) {
            val categoriesList = items.toMutableList()
            // With five categories at indices 8 to 12 and the MoreItem at 13, the slice runs from
            // 13 - (5 - 3) = 11 until 13, so it takes the fourth and fifth categories.
            items.forEachIndexed { index, filterItem ->
                if (filterItem is MoreItem) {
                    // categories beyond the first three are hidden behind the MoreItem
                    val checks = items.slice(
                        (index - (filterItem.itemsCount - 3)) until index
                    ).toMutableList()

                    adapter.moreGroups.add(Pair(
                        first = filterItem,
                        second = checks,
                    ))

                    // Hidden rows leave the submitted list but stay in items.
                    categoriesList.removeAll(checks)
                }
            }

            adapter.submitList(categoriesList)
        }

        Log.i("RRR", "main-list: $items")
        // A tap on the rating row flips every RatingItem in items. The same mutated list is then
        // submitted again, so notifyDataSetChanged is what forces the redraw.
        adapter.listener = { i, filterItem ->
            when (filterItem) {
                is RatingItem -> {
                    items.forEach {
                        if (it is RatingItem) {
                            it.selected = !it.selected
                        }
                    }
                }
                else -> {

                }
            }
            this.adapter.submitList(items)
            this.adapter.notifyDataSetChanged()
        }

        this.adapter = adapter
        binding.categoryList.adapter = adapter

        // getInt gives 0 for a missing key; the count is null only when there are no arguments,
        // and it shows as 0.
        setProductsCount(arguments?.getInt("products_count"))

        // Counts from the view model replace the argument's count after that.
        viewModel.cityResults.observe(viewLifecycleOwner, Observer(::processState))
    }

    private fun processState(count: Int?) {
        setProductsCount(count)
    }

    /**
     * Returns null when the view model's filterState has no value.
     */
    fun buildFilter(): Filter? {
        val rating =
            adapter.currentList.toMutableList().find { it is RatingItem && it.selected } as? RatingItem

        // The range is the lowest `from` (null counts as 0) to the highest `to` (null counts as
        // 2000). Ticking 60–180 and 1440+ gives 60 to 2000; with nothing ticked, both are null.
        val priceFrom = adapter.currentList.selectedRangeItems()?.map { it.from ?: 0 }?.minOrNull()
        val priceTo = adapter.currentList.selectedRangeItems()?.map { it.to ?: 2000 }?.maxOrNull()

        val selectedCategoryIds = adapter.currentList
            .toMutableList()
            .mapNotNull { it as? CheckboxItem }
            .filter { it.id != null && it.selected }
            .mapNotNull {
                Category(
                    id = it.id ?: -1,
                    title = it.text,
                    slug = it.slug,
                    itemsCount = it.amount,
                    selected = it.selected
                )
            }

        // Updates the shared categories list in place, so it matches the ticked rows.
        categories.forEach { c -> c.selected = selectedCategoryIds.find { it.id == c.id } != null }

        return viewModel.filterState.value?.copy(
            rating = if (rating != null) 4 else null,
            durationFrom = priceFrom,
            durationTo = priceTo?.takeIf { it > 0 },
        )?.apply {
            categories = this@FilterBottomSheet.categories
            mergeMode = Filter.MergeMode.BY_CATEGORIES_QUICK_SELECT
        }
    }

    /**
     * Any exception yields null, which leaves both duration bounds null in buildFilter.
     */
    private fun List<FilterItem>.selectedRangeItems() = try {
        this
            .toMutableList()
            .mapNotNull { it as? CheckboxItem }
            .filter { it.selected && (it.from != null || it.to != null) }
    } catch (throwable: Throwable) {
        null
    }

    private fun setProductsCount(count: Int?) {
        // The count, or 0 when it is null, is formatted into the R.string.see text.
        binding.applyButton.text = getString(R.string.see, count ?: 0)
    }
}
