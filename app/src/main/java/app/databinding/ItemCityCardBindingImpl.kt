/*
 * Binds one city card in a list: executeBindings fills two text views from the city's name and
 * item count and attaches a click listener to the card container. That listener passes the city to
 * the view holder's listener. invalidateAll sets the full-rebind bit 0x4, which both the text mask
 * and the listener check.
 */
package app.databinding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import com.nordator.app.R

class ItemCityCardBindingImpl private constructor(view: View, objects: Array<Any?>) : ItemCityCardBinding(
    null, view, objects[2] as TextView?, objects[3] as ImageView?, objects[1] as TextView?,
    objects[0] as CardView?
), ClickHandler {
    var mMDirtyFlags: Long = -1
    val mCallback1: ClickListener

    init {
        this.cityName.tag = null
        this.cityCount.tag = null
        container.tag = null
        setRootTag(view)
        mCallback1 = ClickListener(this, 1)
        invalidateAll()
    }

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 4, null, sViewsWithIds))

    /**
     * callbackId is ignored because only the container uses this listener; a null city is passed
     * on as is, and nothing happens without a view holder.
     */
    override fun onClick(view: View?, callbackId: Int) {
        val city = this.city
        val viewHolder = this.viewHolder
        if (viewHolder != null) {
            viewHolder.listener?.onCityClick(city)
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mMDirtyFlags
            mMDirtyFlags = 0L
        }

        val city = this.city
        // 5 is 0x1 or 0x4, so the texts are also refreshed on invalidateAll.
        val cityFlags = dirtyFlags and 5L
        var itemsCount: Int? = null
        var itemsCountText: String? = null
        var name: String? = null
        if (cityFlags != 0L) {
            if (city != null) {
                name = city.name
                itemsCount = city.itemsCount
            }
            cityName.resources.getQuantityString(R.plurals.tours_count, itemsCount!!, itemsCount)
            // The plural form is chosen by itemsCount and formatted with the same number; with
            // English rules, 1 picks the one form and 3 the other form.
            itemsCountText = cityName.resources.getQuantityString(R.plurals.tours_count, itemsCount, itemsCount)
        }
        if (cityFlags != 0L) {
            // The count text goes to cityName and the name to cityCount; the views are fed by this
            // code, not by their names.
            BindingAdapters.setText(cityName, itemsCountText)
            BindingAdapters.setText(cityCount, name)
        }
        if (dirtyFlags and 4L != 0L) {
            // Attached only on a full rebind (bit 0x4).
            container.setOnClickListener(mCallback1)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mMDirtyFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) { mMDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, source: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            // imageView goes to slot 3 of the 4-slot array, which the parent receives as its
            // ImageView.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.imageView, 3)
        }
    }
}
