/*
 * Handles clicks on the product screen, and the kind fixed at construction picks the action. Kind
 * 0 shares the product's tour URL and title through a chooser, kind 1 finishes the hosting
 * activity, and any other value scrolls to the product row and opens a date or timeslot dialog.
 * Product data is read from the view model at click time, so a product that isn't loaded yet gives
 * null extras.
 */
package app.product.detail

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.c0_2
import com.nordator.app.network.data.store.response.ProductFull
import product.items.ProductItem

class ProductClickListener(
    private val fragment: ProductDetailFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> { // share the product link
                val tourUrl = (fragment.viewModel.product.value as ProductFull?)?.tourUrl
                val title = (fragment.viewModel.product.value as ProductFull?)?.title
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra(Intent.EXTRA_TEXT, tourUrl)
                }
                fragment.startActivity(Intent.createChooser(shareIntent, "Share via"))
            }

            1 -> {
                fragment.requireActivity().finish()
            }

            else -> { // scroll to the product item, then pick a date or a time
                val context = fragment.requireContext().applicationContext
                val smoothScroller = c0_2(fragment, context, 3)
                val index = fragment.productAdapter.currentList.indexOfFirst { it is ProductItem }
                // indexOfFirst returns -1 when the list has no ProductItem, so the scroll is
                // skipped but a dialog still opens.
                if (index >= 0) {
                    smoothScroller.targetPosition = index
                    fragment.binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
                // A null product makes this comparison false, so it falls through to the timeslots
                // dialog, and the calendar appears only when hasTimeForSelect returns true.
                if ((fragment.viewModel.product.value as ProductFull?)?.hasTimeForSelect() == true) {
                    fragment.showCalendarDialog()
                } else {
                    fragment.showTimeslotsDialog(true)
                }
            }
        }
    }
}
