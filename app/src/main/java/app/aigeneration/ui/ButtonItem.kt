package app.aigeneration.ui

import android.view.View

/**
 * List row showing a button; text may be null while the listener is required.
 */
data class ButtonItem(
    val listener: View.OnClickListener,
    val text: String? = null
) : ListItem {
    override fun getViewType(): ItemViewType = ItemViewType.BUTTON
}
