/*
 * Shows a bottom sheet for picking a price range with a range bar and two text fields, set up from
 * arguments that carry the bounds, result count and content id. onViewCreated reads those
 * arguments, fills the fields and bar, and wires the listeners. setRangeValues moves the bar to
 * the typed bounds, and applyFilter asks the page's shared view model to reload cities with them.
 * The field named minPriceInput holds the upper bound and maxPriceInput the lower, as getMaxInput
 * and getMinInput read them.
 */
package app.filter

import app.solbera.LambdaObserverAdapter
import app.image.MultiBranchLambda
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.city.ui.ExploreCityViewModel
import app.databinding.PriceFilterBinding
import androidx.lifecycle.Observer
import app.event.coroutines.createBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.R
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import com.nordator.app.presentation.screens.city.data.Filter
import filters.ParentFilterListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import rangebar.PriceRangeChangeListener

class RangeFilterDialogFragment : BottomSheetDialogFragment() {
    private var contentId = 0
    private var currencyCode = ""

    lateinit var binding: PriceFilterBinding
    // The page's view model, as the filter and date sheets have it (the sheet is the page's child).
    val viewModelLazy = viewModel<ExploreCityViewModel>(ownerProducer = { parentFragment ?: requireActivity() })
    private val viewModel: ExploreCityViewModel by viewModelLazy
    /**
     * Null when there is no parent fragment or it is not a ParentFilterListener; resolved once on
     * first use.
     */
    private val parentCallback: ParentFilterListener? by lazy { parentFragment as? ParentFilterListener }

    /**
     * Upper end of the bar and clamp for typed values; it stays 1f if the arguments have no "max".
     */
    var maxValue = 1f
    /**
     * A value of 0 means no upper bound was chosen, so maxValue is shown instead.
     */
    private var filterMax = 0f
    private var filterMin = 0f


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.price_filter,
            null,
            false
        )
        // Exposes this sheet to the layout through the binding.
        binding.fragment = this
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The chip is only unchecked when the parent is a ParentFilterListener, and that parent is
        // then cast to ExploreCityFragment.
        val parent = parentCallback ?: return
        val cityFragment = parent as ExploreCityFragment
        cityFragment.binding.filterView.secondChip.isChecked = false
    }

    override fun onStart() {
        super.onStart()
        // Resize mode lets the sheet shrink above the keyboard instead of being covered by it.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the layout is not settled yet, the hint style is deferred to its next layout;
        // otherwise it is set at once.
        if (!binding.tilMin.isLaidOut || binding.tilMin.isLayoutRequested) {
            binding.tilMin.addOnLayoutChangeListener(HintAppearanceListener(this, 0))
        } else {
            binding.tilMin.setHintTextAppearance(R.style.PriceFilterHint)
        }

        if (!binding.tilMax.isLaidOut || binding.tilMax.isLayoutRequested) {
            binding.tilMax.addOnLayoutChangeListener(HintAppearanceListener(this, 1))
        } else {
            binding.tilMax.setHintTextAppearance(R.style.PriceFilterHint)
        }

        // All field, bar and listener setup happens only when arguments are present.
        arguments?.let { arguments ->
            contentId = arguments.getInt("content")
            maxValue = arguments.getFloat("max", maxValue)
            filterMax = arguments.getFloat("filter_max")
            filterMin = arguments.getFloat("filter_min")
            currencyCode = viewModel.config.getCurrencySign()
            setCountText(arguments.getInt("count"))
            setMaxInputText(if (filterMax > 0.0f) filterMax else maxValue)
            // The lower bound goes into maxPriceInput, matching what getMinInput reads back.
            binding.maxPriceInput.setText(formatFloat(filterMin))
            // The reset text is shown only for a positive "middle", e.g. 250 with sign $ gives
            // "$250.0".
            this.arguments?.getFloat("middle")?.takeIf { it > 0 }?.also {
                binding.resetText.text = getString(R.string.filter_reset_price, "$currencyCode$it")
            }

            binding.priceRangeBar.apply {
                setRange(0.0f, maxValue, minInterval)
                // Any failure while setting the initial range is swallowed, so the sheet still
                // opens with the bar left as set by setRange.
                try {
                    setProgress(
                        filterMin,
                        if (filterMax > 0.0f) filterMax else maxValue
                    )
                } catch (_: Throwable) {
                }
                setOnRangeChangedListener(PriceRangeChangeListener(this@RangeFilterDialogFragment))
            }
            binding.tilMax.prefixText = currencyCode
            binding.tilMin.prefixText = currencyCode

            binding.minPriceInput.setOnEditorActionListener(RangeEditorActionListener(this, 0))
            binding.maxPriceInput.setOnEditorActionListener(
                RangeEditorActionListener(
                    this,
                    1
                )
            )

            // The progress icon goes and the new count shows.
            viewModel.cityResults.observe(viewLifecycleOwner, LambdaObserverAdapter(
                7,
                MultiBranchLambda(this, 17)
            ))
        }
    }

    fun getMaxInput(): Float {
        val input =
            binding.minPriceInput.text.toString().split(",").joinToString(".")
        return input.toFloatOrNull() ?: maxValue
    }

    fun getMinInput(): Float {
        val input =
            binding.maxPriceInput.text.toString().split(",").joinToString(".")
        return input.toFloatOrNull() ?: 0.0f
    }

    fun setRangeValues(
        lower: Float = getMinInput(),
        upper: Float = getMaxInput()
    ) {
        // The upper value is clamped: with maxValue 500, an upper of 800 sets the bar to 500.
        binding.priceRangeBar.setProgress(
            lower, if (upper > this.maxValue) this.maxValue else upper
        )
    }

    fun applyFilter() {
        // This is true only when there are no arguments at all; a Bundle without the key gives
        // false.
        val fromCity = arguments?.getBoolean(
            "from-city"
        ) ?: true
        viewModel.loadCities(
            contentId, (viewModel.filterState.value ?: Filter()).copy(
                priceFrom = getMinInput(),
                priceTo = getMaxInput()
            ),
            fromCity
        )
        // The count text is blanked so only the icon shows until new results arrive.
        binding.applyButton.text = " "
        val progressDrawable = createBottomSheet()
        binding.applyButton.icon = progressDrawable
    }

    fun setCountText(integer: Int?) {
        // A null count shows as 0.
        binding.applyButton.text = getString(R.string.filter_apply, integer ?: 0)
    }

    fun setMaxInputText(f: Float) {
        // Values above maxValue are clamped: with maxValue 500, 650 is written as "500.00".
        binding.minPriceInput.setText(
            if (f > this.maxValue) formatFloat(
                this.maxValue
            )
            else formatFloat(f)
        )
    }

    companion object {
        private fun formatFloat(f: Float): String {
            // This uses the default locale, so it may write a comma as the decimal mark, which the
            // input readers turn back into a point.
            return "%.2f".format(f)
        }
    }
}

// The binding's names for the sheet and its two fields' layouts.
private var PriceFilterBinding.fragment: RangeFilterDialogFragment? get() = filterState
    set(value) { filterState = value }
internal val PriceFilterBinding.tilMin get() = minPriceLayout
internal val PriceFilterBinding.tilMax get() = maxPriceLayout
