/*
 * Binds one attraction card: the title shows a pluralised activity count, the subtitle the
 * attraction's name, and a card click is passed to the view holder's listener. invalidateAll sets
 * dirty bit 0x4. executeBindings rebinds the texts when the 0x6 mask matches, and attaches the
 * click listener only on 0x4. No observables are registered, so only invalidation and
 * requestRebind calls trigger a pass.
 */
package app.databinding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import databinding.ViewDataBinding
import callback.ClickListener
import callback.OnClickCallback
import com.nordator.app.R

class ItemAttractionCardBinding private constructor(root: View, bindings: Array<Any?>) : AttractionItemBinding(
    null,
    root,
    bindings[2] as TextView?,
    bindings[3] as ImageView?,
    bindings[1] as TextView?,
    bindings[0] as CardView?
), OnClickCallback {

    // listeners
    private val mCallback: ClickListener
    /**
     * All bits set until invalidateAll in init replaces them with 0x4.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Only the icon is found by id (slot 3); slots 0 to 2 are the card, subtitle and title views
     * cast in the constructor call.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds))

    init {
        titleView.setTag(null)
        subtitleView.setTag(null)
        cardView.setTag(null)
        setRootTag(root)
        // listeners
        mCallback = ClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside the 0x6 text mask, so a full invalidation also rebinds both texts.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // There are no included bindings, so only this binding's own flags count.
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Nothing is observed, so no field change causes a rebind.
     */
    override fun onFieldChange(mLocalFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val attractionAttraction = attraction
        val attractionFlags = dirtyFlags and 0x6L
        var attractionName: String? = null
        var androidStringDynamicParametersypeJava01GetItemsCount: String? = null
        if (attractionFlags != 0L) {
            val attractionItemsCount: Int
            if (attractionAttraction != null) {
                attractionName = (attractionAttraction.name)
                // A null attraction or itemsCount gives 0; with 3, getQuantityString picks the
                // plural form for 3 and formats 3 into it.
                attractionItemsCount = (attractionAttraction.itemsCount ?: 0)
            } else {
                attractionItemsCount = 0
            }
            titleView
                .getResources()
                .getQuantityString(R.plurals.activity_s, attractionItemsCount, attractionItemsCount)
            androidStringDynamicParametersypeJava01GetItemsCount =
                titleView
                    .getResources()
                    .getQuantityString(R.plurals.activity_s, attractionItemsCount, attractionItemsCount)
        }
        if (attractionFlags != 0L) {
            // The title view gets the count text and the subtitle view the attraction name.
            BindingAdapters.setText(titleView, androidStringDynamicParametersypeJava01GetItemsCount)
            BindingAdapters.setText(subtitleView, attractionName)
        }
        if (dirtyFlags and 0x4L != 0L) {
            cardView.setOnClickListener(mCallback)
        }
    }

    override fun _internalCallbackOnClick(view: View, sourceId: Int) {
        val attractionAttraction = attraction
        val viewHolderAttractionAdapterViewHolder = viewHolder
        // Clicks do nothing until a view holder is set; its listener, if present, receives the
        // bound attraction.
        if (viewHolderAttractionAdapterViewHolder != null) {
            val clickedAttraction = attractionAttraction!!
            val viewHolderListener = viewHolderAttractionAdapterViewHolder.listener
            viewHolderListener?.onAttractionClick(clickedAttraction)
        }
    }

    companion object {
        @JvmStatic
        private val sViewsWithIds =
            SparseIntArray()

        init {
            sViewsWithIds.put(R.id.icon, 3)
        }
    }
}
