package app.product.detail

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import listeners.TimeslotItemListener as TimeSlotsAction
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.product.timeslot.ProductTimeSlotActivity

class TimeSlotsOpener(
    private val fragment: ProductDetailFragment
) : TimeSlotsAction {

    /**
     * Sends the product id, the selected date and the participants as JSON extras; the result
     * comes back through the fragment's resultLauncher.
     */
    override fun launchTimeSlots() {
        val context: Context = fragment.requireContext()
        val intent = Intent(context, ProductTimeSlotActivity::class.java).apply {
            // A product that is not loaded puts a null id extra.
            putExtra("product_id", (fragment.viewModel.product.value as ProductFull?)?.id)
            putExtra("date", Gson().toJson(fragment.viewModel.selectedDate.value))
            putExtra("participants", Gson().toJson(fragment.viewModel.categories.value))
        }
        fragment.resultLauncher.launch(intent)
    }
}
