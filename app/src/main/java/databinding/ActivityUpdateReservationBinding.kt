package databinding

import android.view.View
import android.widget.TextView

/** Binding of activity_update_reservation: the reservation's ticket name in its title. */
class ActivityUpdateReservationBinding private constructor(root: View, bindings: Array<Any?>) : ViewDataBinding(null, root, 0) {
    val titleView: TextView = bindings[1] as TextView
    private var dirty = true

    var ticketName: String? = null
        set(value) {
            field = value
            dirty = true
            requestRebind()
        }

    constructor(root: View) : this(root, mapBindings(root, 2, null, null))

    init {
        (bindings[0] as View).tag = null
        titleView.tag = null
        setRootTag(root)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        titleView.text = ticketName
    }
}
