/*
 * Shows a bottom sheet for choosing a price range, with a two-thumb slider and min/max text fields
 * that follow each other. Arguments give the content id, the slider's top bound, any previous
 * bounds, an average price, a result count and a JSON category list. The currency prefix comes
 * from the activity-scoped view model. Slider drags and each field's Done action both go through
 * updateSlider, which takes any side it is not given from the other field and caps the upper value
 * at maxPrice. close posts a copy of the view model's filter with the parsed prices and the
 * argument categories, while resetFilter sends a price-only filter to updateFilter for contentId.
 */
package com.nordator.app.presentation.filter

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.nordator.app.R
import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.filter.data.Filter
import viewmodel.FilterViewModel
import ui.getPlaceholderIcon
import databinding.DialogFragmentPriceFilterBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FilterByPriceFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogFragmentPriceFilterBinding
    private val viewModel: FilterViewModel by activityViewModel()
    private var contentId = 0
    /**
     * This is the slider's top bound. It is overwritten by the "max" argument, which reads as 0
     * when that key is absent.
     */
    private var maxPrice = 1f
    /**
     * A value of 0 means there is no previous upper bound, so maxPrice is used instead.
     */
    private var filterMax = 0f
    private var filterMin = 0f
    private var currencyPrefix = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_fragment_price_filter, null, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { args ->
            contentId = args.getInt("content")
            maxPrice = args.getFloat("max")
            filterMax = args.getFloat("filter_max")
            filterMin = args.getFloat("filter_min")
            currencyPrefix = viewModel.currency.prefix()
            showResultCount(args.getInt("count"))
            // Prefills the max field with the previous upper bound if one was set, otherwise with
            // maxPrice.
            showMaxPrice(
                when {
                    filterMax > 0f -> filterMax
                    else -> maxPrice
                }
            )
            binding.minPriceInput.setText(formatPrice(filterMin))
            args.getFloat("middle").also {
                // The average price line appears only for a positive value, printed as the prefix
                // followed by the raw float.
                if (it > 0f) binding.middlePrice.text = getString(R.string.store_filter_middle_price, "$currencyPrefix$it")
            }
            binding.priceSlider.apply {
                setRange(0f, maxPrice, u)
                // Any exception from g is swallowed, so the sheet still opens after the range has
                // been set.
                kotlin.runCatching {
                    g(filterMin, filterMax.takeIf { filterMax > 0f } ?: maxPrice)
                }
                setOnRangeChangedListener(object : OnRangeChangedListener {
                    override fun onRangeChanged(
                        view: RangeSeekBar?,
                        leftValue: Float,
                        rightValue: Float,
                        isFromUser: Boolean
                    ) {
                        // Only user drags are copied back. Callbacks with isFromUser false are
                        // ignored.
                        if (isFromUser) {
                            updateSlider(
                                this@FilterByPriceFragment,
                                f1 = leftValue,
                                f2 = rightValue
                            )
                        }
                    }

                    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
                    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
                })
            }
            binding.minPriceLayout.prefixText = currencyPrefix
            binding.maxPriceLayout.prefixText = currencyPrefix
            binding.maxPriceInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    return when(actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            // A comma is read as a decimal point, so "12,50" parses as 12.5. Text
                            // that still fails to parse counts as maxPrice.
                            val f1 = v.text.toString().replace(",", ".").toFloatOrNull() ?: maxPrice
                            // Example with maxPrice 100: entering 150 rewrites the field to 100.00
                            // and leaves the slider unchanged. Entering 80 moves the upper thumb
                            // to 80, and the lower thumb takes the min field's value.
                            if (f1 > maxPrice) {
                                showMaxPrice(maxPrice)
                            } else {
                                updateSlider(this@FilterByPriceFragment, f2 = f1)
                            }
                            true
                        }
                        else -> false
                    }
                }
            })
            binding.minPriceInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    return when(actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            // An unparsable min entry falls back to maxPrice, and the upper thumb
                            // is taken from the max field.
                            val f1 = v.text.toString().replace(",", ".").toFloatOrNull() ?: maxPrice
                            updateSlider(this@FilterByPriceFragment, f1 = f1)
                            true
                        }
                        else -> false
                    }
                }
            })
            viewModel.resultCount.observe(viewLifecycleOwner) {
                showResultCount(it)
            }
        }
    }

    private fun close() {
        // Posts the built filter, which may be null, and then closes the sheet.
        viewModel.filterLiveData.value = buildFilter()
        dismiss()
    }

    private fun buildFilter(): Filter? {
        // This is null when the view model has no filter yet. An empty or unparsable min field
        // becomes 0, and an empty or unparsable max field becomes maxPrice.
        val filter = viewModel.filterLiveData.value?.copy(minPrice = parseMinPrice(), maxPrice = parseMaxPrice())
        filter?.categories = Gson().fromJson(arguments?.getString("categories"), object : TypeToken<List<Category>>(){}.type)
        filter?.mergeMode = Filter.MergeMode.BY_CATEGORIES_QUICK_SELECT
        return filter
    }

    private fun parseMinPrice() = binding.minPriceInput.text.toString().replace(",", ".")
        .toFloatOrNull() ?: 0f

    private fun parseMaxPrice() = binding.maxPriceInput.text.toString().replace(",", ".")
        .toFloatOrNull() ?: maxPrice

    private fun resetFilter() {
        // Starts from a new Filter holding only the two parsed prices, not from the current
        // filterLiveData value.
        Filter(minPrice = parseMinPrice(), maxPrice = parseMaxPrice()).apply {
            viewModel.updateFilter(contentId, this)
            // The label is blanked and a placeholder icon is set. A later resultCount emission
            // rewrites the label through the observer.
            binding.showButton.apply {
                text = " "
                icon = getPlaceholderIcon(this@FilterByPriceFragment)
            }
        }
    }

    private fun showResultCount(count: Int?) {
        binding.showButton.text = getString(R.string.store_filter_show, count ?: 0)
    }

    private fun showMaxPrice(newMax: Float) {
        // Never shows more than maxPrice.
        binding.maxPriceInput.setText(if (newMax > maxPrice) formatPrice(maxPrice) else formatPrice(newMax))
    }

    companion object {
        /**
         * String.format uses the default locale, so the decimal separator may be a comma, which
         * the parse functions accept.
         */
        private fun formatPrice(price: Float) = "%.2f".format(price)

        /**
         * The defaults read the current fields, so a caller that passes only one side keeps the
         * other thumb at its field's value. The upper value is capped at maxPrice before g is
         * called.
         */
        private fun updateSlider(fragment: FilterByPriceFragment, f1: Float = fragment.parseMinPrice(), f2: Float = fragment.parseMaxPrice()) {
            fragment.binding.priceSlider.g(f1, if (f2 > fragment.maxPrice) fragment.maxPrice else f2)
        }
    }
}
