/*
 * Shows a screen for changing a reservation. It fills two badges, reveals the date and time rows
 * on demand, and sends every row or badge tap through a ClickHandler whose number picks the
 * action. The picked date and time live in BookingViewModel, and each change refreshes the time
 * row's colors and the confirm button. Errors posted to the view model's errors are shown as
 * fragment messages while the view lives. onDateSelected is the callback from the calendar
 * listener interface.
 */
package app.booking.ui

import agreement.AuthViewModel
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractToolbarBinding
import app.event.coroutines.showFragmentMessage
import app.presentation.product.BaseQuizFragment
import app.timeslots.CalendarDialogListener as CalendarListener
import app.ui.tour.QuestHandler
import com.freshchat.consumer.sdk.Freshchat
import com.nordator.app.R
import dates.DateFormatter
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingFragment : BaseQuizFragment(false), CalendarListener
{
    // Optional listener for when the update finishes; OwnerAction kind 0 calls it just before
    // dismissing the fragment.
    var progressHandle: QuestHandler? = null
    lateinit var binding: AbstractToolbarBinding
    // Both view models are resolved lazily through Koin, so they are created on first access, not
    // when the fragment is constructed.
    val viewModelLazy: Lazy<BookingViewModel> = viewModel()
    val viewModel: BookingViewModel
        get() = viewModelLazy.value
    val configLazy: Lazy<AuthViewModel> = viewModel()
    private val config: AuthViewModel
        private get() = configLazy.value

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View
    {
        // The root is inflated without attaching to the parent, because the fragment manager adds
        // the returned view itself.
        this.binding = DataBindingUtil.inflate<AbstractToolbarBinding>(LayoutInflater.from(context),
            R.layout.fragment_update_reservation,
            group, false
        )
        // The binding's viewModel variable receives the fragment itself, so layout expressions
        // call into this class.
        binding.viewModel = this
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?)
    {
        // Bundle.getInt returns 0 for a missing key, so the id is null only when there are no
        // arguments at all; loadAndNotify later sends null as -1.
        viewModel.bookingId = arguments?.getInt("booking_id")
        // Tied to the view lifecycle so messages stop once the view is destroyed; a null message
        // shows as an empty string.
        viewModel.errors.observe(viewLifecycleOwner) { showFragmentMessage(it ?: "") }
        binding.titleView.text = (arguments?.getString("ticket_name") ?: "")
        // Kind 2 hides this row and reveals the date and time rows.
        binding.primaryInfo.rootLayout.setOnClickListener(
            ClickHandler(
                this,
                2
            )
        )
        binding.primaryBadge.iconView.setImageResource(R.drawable.ic_reservation_chat)
        // The card's one text holds its title and its line below.
        binding.primaryBadge.titleView.setText(getString(R.string.reservation_chat_title) + "\n" + getString(R.string.reservation_chat_subtitle))
        // Kind 3 here and kind 0 on the info badge both open the chat.
        binding.primaryBadge.cardLayout.setOnClickListener(ClickHandler(this, 3))
        binding.tertiaryBadge.iconView.setImageResource(R.drawable.ic_reservation_info)
        binding.tertiaryBadge.iconView
            .setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.reservation_inactive),
                PorterDuff.Mode.SRC_IN
            )
        binding.tertiaryBadge.titleView.setText(getString(R.string.reservation_info_title) + "\n" + getString(R.string.reservation_info_subtitle))
        binding.tertiaryBadge.cardLayout.setOnClickListener(ClickHandler(this, 0))
    }

    override fun onDateSelected(calendar: Calendar?)
    {
        if (calendar != null)
        {
            // Clearing the time first means a new date always needs a new time, so
            // updateConfirmState below turns the button off until one is chosen.
            viewModel.selectedTime.value = null
            viewModel.selectedDate.value = calendar
            binding.secondaryInfo.titleView.setText(
                getString(
                    R.string.reservation_date_format,
                    DateFormatter.formatDate(calendar)
                )
            )
            binding.tertiaryInfo.titleView.setText(getString(R.string.reservation_choose_time))
            // The date must already be stored, because updateDateDisplay reads it to pick the time
            // row's look.
            updateDateDisplay()
            updateConfirmState()
        }
    }

    fun updateDateDisplay()
    {
        // z is true once any date is picked and selects the active or inactive color for both the
        // text and the icon of the time row.
        val z = viewModel.selectedDate.value != null
        binding.tertiaryInfo.titleView
            .setTextColor(
                this.resources.getColor(
                    if (z) R.color.city_title_text else R.color.reservation_inactive,
                    this.requireActivity().theme
                )
            )
        binding.tertiaryInfo.iconView.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (z) R.color.city_title_text else R.color.reservation_inactive
            ), PorterDuff.Mode.SRC_IN
        )
        // Only with a date does the time row get its kind 1 handler, which opens the time slot
        // sheet for that day.
        if (z)
        {
            binding.tertiaryInfo.rootLayout.setOnClickListener(ClickHandler(this, 1))
        }
    }

    fun updateConfirmState()
    {
        // Enabled only when both a date and a time are set; right after onDateSelected clears the
        // time, it stays off.
        binding.actionButton
            .setEnabled(
                viewModel.selectedDate.value != null && viewModel.selectedTime.value != null
            )
    }

    fun openChat()
    {
        // Users not signed in get a fixed first name on the chat user before the conversation list
        // opens.
        if (!config.isSignedIn.get()!!)
        {
            Freshchat.getInstance(requireContext()).getUser().setFirstName("G" + "u" + "e" + "s" + "t")
        }
        Freshchat.showConversations(requireContext())
    }
}
