package app.timeslots

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.ui.BookingFragment
import app.checkout.viewmodel.CheckoutTimeslotsLoader
import app.checkout.viewmodel.CheckoutViewModel
import app.databinding.ProductListBinding
import app.event.coroutines.showFragmentErrorDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.nordator.app.R
import com.nordator.app.presentation.screens.checkout.adapters.TimeslotsAdapter
import com.nordator.app.presentation.screens.checkout.data.StoreTimeslot
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.CursorUtil

/**
 * The time slot sheet (`dialog_fragment_timeslots`, TimeslotsBinding): the product's slots on the
 * day given as `highlight_day`, the slot given as `selected_timeslot` picked first; confirm hands the
 * picked slot to the reservation sheet that opened it ([listener]) and closes.
 */
class TimeslotsBottomSheet : BottomSheetDialogFragment() {
    val viewModelLazy: Lazy<CheckoutViewModel> = viewModel()
    val adapter = TimeslotsAdapter()
    var listener: BookingFragment? = null
    lateinit var binding: ProductListBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? BookingFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_fragment_timeslots, null, false)
        binding.productAdapter = viewModelLazy.value
        binding.loadingState = this
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = viewModelLazy.value
        val day = CursorUtil.getArgument(this, "highlight_day", Calendar::class.java) ?: Calendar.getInstance()
        val selected = CursorUtil.getArgument(this, "selected_timeslot", Calendar::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.errorRes.observe(viewLifecycleOwner) { showFragmentErrorDialog(it) }
        viewModel.timeslots.observe(viewLifecycleOwner) { slots ->
            @Suppress("UNCHECKED_CAST")
            adapter.timeslots = slots as List<StoreTimeslot?>
            val picked = adapter.timeslots.indexOfFirst {
                it != null && selected != null && it.time.hour == selected.get(Calendar.HOUR_OF_DAY) &&
                    it.time.minute == selected.get(Calendar.MINUTE)
            }
            adapter.selectedPosition = maxOf(picked, 0)
            binding.recyclerView.adapter = adapter
        }
        viewModel.isLoading.set(true)
        viewModel.viewModelScope.launch {
            CheckoutTimeslotsLoader(viewModel, arguments?.getInt("product_id") ?: -1, day).load()
        }
    }

    /** Keeps the slot tapped in the arguments, which the sheet made again picks its slot from. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter.selectedTime?.let { arguments?.putString("selected_timeslot", Gson().toJson(it.toCalendar())) }
    }
}
