/*
 * Connects a price filter sheet's buttons to actions: one click dismisses the sheet, one resets
 * the range bar, and one writes a new filter into the view model's filter state, then dismisses.
 * The filter gets the typed min and max prices and categories parsed from a JSON argument. The
 * binding observes no data; its only dirty bit, 4, is set by requestRebind and makes
 * executeBindings attach the three listeners. filterState, read through presenter, is the sheet
 * every click acts on, and each click does nothing while it is null.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.jaygoo.widget.RangeSeekBar
import com.nordator.app.R
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.city.dialogs.price.PriceCategoryListToken as CategoriesTypeToken

class FragmentPriceFilterBinding private constructor(
    view: View,
    objects: Array<Any?>
) : PriceFilterBinding(
    null,
    view,
    objects[3] as MaterialButton?,
    objects[2] as TextView?,
    objects[9] as TextInputEditText?,
    objects[7] as TextInputEditText?,
    objects[5] as RangeSeekBar?,
    objects[8] as TextInputLayout?,
    objects[6] as TextInputLayout?,
    objects[4] as TextView?,
), ClickHandler {
    /**
     * Only bit 4 is used; the -1 start value is replaced by 4 when init calls requestRebind.
     */
    var mMDirtyFlags: Long = -1
    val mClearButton: ImageButton
    val mResetCallback: ClickListener
    val mApplyCallback: ClickListener
    val mCloseCallback: ClickListener
    /** The sheet, under the name the clicks read it. */
    private val presenter get() = filterState

    init {
        // view that is only looked up by id
        objects[10] as LinearLayout?
        this.applyButton.tag = null
        this.resultCountText.tag = null
        (objects[0] as LinearLayout).tag = null
        // This slot is kept as a field here because it is not passed to the parent binding.
        mClearButton = objects[1] as ImageButton
        mClearButton.tag = null
        setRootTag(view)
        // Ids 2, 3 and 1 are the cases onClick switches on.
        mResetCallback = ClickListener(this, 2)
        mApplyCallback = ClickListener(this, 3)
        mCloseCallback = ClickListener(this, 1)
        // requestRebind sets the dirty bit itself, so init needs no separate invalidateAll.
        requestRebind()
    }

    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(
            view, 11, null,
            VIEW_INDEX_MAP
        )
    )

    override fun onClick(view: View?, callbackId: Int) {
        when (callbackId) {
            1 -> {
                presenter?.dismiss()
            }
            2 -> {
                val fragment = presenter
                if (fragment != null) {
                    // Sets the bar back to the full span from 0 to the sheet's maxValue.
                    fragment.binding.priceRangeBar.setProgress(0f, fragment.maxValue)
                }
            }
            3 -> {
                val fragment = presenter
                if (fragment != null) {
                    val viewModelLazy = fragment.viewModelLazy
                    // If the current filter is null, newFilter stays null, null is written back
                    // and the sheet still closes.
                    val filter = viewModelLazy.value.filterState.getValue()
                    var newFilter: Filter? = null
                    if (filter != null) {
                        // copy keeps the other filter fields and replaces only the two prices read
                        // from the inputs.
                        newFilter = filter.copy(
                            priceFrom = fragment.getMinInput(),
                            priceTo = fragment.getMaxInput()
                        )
                        val gson = Gson()
                        val categories = fragment.arguments?.getString("categories")
                        // A missing argument gives a null string, and Gson returns null for null
                        // input, so categories become null.
                        newFilter.categories = gson.fromJson(categories, CategoriesTypeToken().type)
                        // Set after copy, so it overrides whatever merge mode the old filter had.
                        newFilter.mergeMode = Filter.MergeMode.BY_CATEGORIES_QUICK_SELECT
                    }
                    viewModelLazy.value.filterState.setValue(newFilter)
                    fragment.dismiss()
                }
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mMDirtyFlags
            mMDirtyFlags = 0L
        }

        // The apply callback goes to applyButton, the reset callback to resultCountText and the
        // close callback to mClearButton.
        if (dirtyFlags and 4L != 0L) {
            this@FragmentPriceFilterBinding.applyButton.setOnClickListener(mApplyCallback)
            this@FragmentPriceFilterBinding.resultCountText.setOnClickListener(mResetCallback)
            this@FragmentPriceFilterBinding.mClearButton.setOnClickListener(mCloseCallback)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mMDirtyFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        requestRebind()
    }

    /**
     * The bit is set before the parent call so the pass it schedules finds work; assigning 4 is
     * enough since 4 is the only bit.
     */
    override fun requestRebind() {
        synchronized(this) { mMDirtyFlags = 4L }
        super.requestRebind()
    }

    /**
     * Nothing is registered with updateRegistration, so no field change asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, source: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        /**
         * Slots 4 to 10 of the 11-slot array, for views found by id.
         */
        val VIEW_INDEX_MAP = SparseIntArray()

        init {
            VIEW_INDEX_MAP.put(R.id.no_results_layout, 4)
            VIEW_INDEX_MAP.put(R.id.price_range_bar, 5)
            VIEW_INDEX_MAP.put(R.id.tag_max_view, 6)
            VIEW_INDEX_MAP.put(R.id.tag_max_edit, 7)
            VIEW_INDEX_MAP.put(R.id.tag_min_view, 8)
            VIEW_INDEX_MAP.put(R.id.tag_min_edit, 9)
            VIEW_INDEX_MAP.put(R.id.close_button, 10)
        }
    }
}
