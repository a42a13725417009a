/*
 * Shows a bottom-sheet month calendar where each day is labelled with a price or availability
 * message drawn as a text icon. onViewCreated copies the product id, the highlight day and the
 * JSON categories from the arguments into the shared CheckoutViewModel, then loadAvailability
 * requests store days for the visible month. Each page flip requests them again. Every storeDays
 * emission is turned into calendar events by setEventDays. Tapping a day records it in
 * highlightDay and the arguments, then reports it to the listener found in onAttach.
 */
package app.timeslots

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import app.checkout.viewmodel.CheckoutViewModel
import app.databinding.CalendarBaseBinding
import app.event.coroutines.TextIcon
import app.event.coroutines.dpToPx
import app.event.coroutines.formatAmount

import util.CursorUtil

import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.presentation.screens.checkout.data.AvailabilityStatus
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.StoreDay

import java.util.Calendar

import org.koin.androidx.viewmodel.ext.android.getViewModel

import ru.evtatia.sdk.gui.widgetV2.dialog.getBehavior

class CalendarDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: CalendarBaseBinding

    /**
     * Resolved without synchronisation on first use; onCreateView touches it first when binding
     * mViewModel.
     */
    private val viewModel: CheckoutViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    @JvmField
    var listener: CalendarDialogListener? = null

    @JvmField
    var highlightDay: Calendar? = null

    /**
     * Rebuilds every event from scratch, so the calendar shows only the days of the latest
     * emission.
     */
    private fun setEventDays(days: List<StoreDay>, highlightDate: Calendar) {
        val events: List<EventDay> = days.map { day: StoreDay ->
            val context = requireContext()
            val price = if (day.available) {
                // An empty or unset category list leaves the currency null; an available day with
                // no minPrices is formatted as 0.0.
                val category = viewModel.categories.value?.firstOrNull()
                formatAmount(
                    null,
                    category?.currency,
                    day.minPrices.firstOrNull()?.price ?: 0.0,
                    false,
                    viewModel.categories.value?.firstOrNull()?.currencyCode
                )
            } else {
                // Unavailable days show a message chosen by status; any status not listed falls
                // back to the generic availability error.
                getString(
                    when (day.status) {
                        AvailabilityStatus.AVAILABLE -> R.string.store_event_availability_error_day_available
                        AvailabilityStatus.DAY_OFF -> R.string.store_event_availability_error_day_off
                        AvailabilityStatus.PENDING -> R.string.store_event_availability_error_day_pending
                        else -> R.string.store_event_availability_error
                    }

                )
            }

            // The highlighted day wins over availability when choosing the background colour.
            // The library's DateUtils.isEqual (a Kotlin file facade Kotlin cannot name): the same day.
            val equals = day.date.toCalendar().let { it[Calendar.YEAR] == highlightDate[Calendar.YEAR] && it[Calendar.DAY_OF_YEAR] == highlightDate[Calendar.DAY_OF_YEAR] }
            // The colour is chosen in this order: the highlighted day gets day_selected, then
            // available days get day_available, and every other day gets black.
            val backgroundColor = context.getColor(
                if (equals) R.color.day_selected
                else if (day.available) R.color.day_available
                else R.color.black
            )

            val icon = TextIcon(TextIcon.builder().apply {
                width = dpToPx(context, 50f).toInt()
                fontSize = dpToPx(context, 8f).toInt()
                cornerRadius = dpToPx(context, 8f).toInt()
                font = Typeface.DEFAULT_BOLD
                shape = RectShape()
                textColor = context.getColor(R.color.day_selected)
                // The price or message is lowercased before it is drawn into the 50 dp wide icon.
                text = price.lowercase()
                color = backgroundColor
                borderColor = R.color.day_selected
                borderThickness = 0
            })

            EventDay(day.date.toCalendar(), icon)
        }

        // setEvents replaces the previous set, so stale prices from an earlier page do not remain.
        binding.calendar.setEvents(events)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried before the parent fragment; if neither implements
        // CalendarDialogListener, taps update only the highlight.
        listener = activity as? CalendarDialogListener ?: parentFragment as? CalendarDialogListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.calendar_sheet, null, false)
        binding.mDialog = this
        binding.mViewModel = viewModel

        // The sheet opens fully expanded instead of peeking.
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt yields 0 when "product_id" is absent.
        arguments?.let { args ->
            viewModel.productId = args.getInt("product_id")
        }

        // Without a highlight argument the calendar keeps its default page and today is
        // highlighted instead. A tapped day is kept in the argument, so a sheet made again (a turn) confirms it.
        highlightDay = CursorUtil.getArgument(this, "highlight_day", Calendar::class.java)
        highlightDay?.let {
            binding.calendar.setDate(it)
        }

        // Day 0 rolls back to the last day of the previous month
        val minDate = Calendar.getInstance().also {
            // On 15 March this gives the last day of February, so every day of the current month
            // stays selectable while earlier months are blocked.
            it[Calendar.DAY_OF_MONTH] = 0
        }

        binding.calendar.apply {
            setMinimumDate(minDate)
            setCalendarDayLayout(R.layout.calendar_day)
            // The highlight is stored in the field and as JSON in the arguments before the
            // listener is told. The new colour appears only on the next storeDays emission.
            setOnDayClickListener(object : OnDayClickListener { override fun onDayClick(eventDay: EventDay) { highlightDay = eventDay.calendar; arguments?.putString("highlight_day", Gson().toJson(eventDay.calendar)); listener?.onDateSelected(eventDay.calendar) } })
            setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener { override fun onChange() = loadAvailability() })
            setOnForwardPageChangeListener(object : OnCalendarPageChangeListener { override fun onChange() = loadAvailability() })
        }

        // A missing "categories" argument makes Gson return null, which becomes an empty list.
        viewModel.categories.setValue(
            Gson().fromJson<List<StoreCategory>>(
                arguments?.getString(PARAM_CATEGORIES),
                object : TypeToken<List<StoreCategory?>?>() {}.type
            ) ?: emptyList()
        )

        loadAvailability()

        // Each emission reads highlightDay again and falls back to today when nothing is
        // highlighted.
        viewModel.storeDays.observe(viewLifecycleOwner) { days: List<StoreDay> ->
            setEventDays(days, highlightDay ?: Calendar.getInstance())
        }
    }

    private fun loadAvailability() {
        // A null productId is sent as -1; currentPageDate selects the month that is currently
        // shown.
        viewModel.loadStoreDays(viewModel.productId ?: -1, binding.calendar.currentPageDate)
    }

    companion object {
        private const val PARAM_CATEGORIES = "categories"
    }
}
