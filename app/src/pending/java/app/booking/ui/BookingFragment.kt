package app.booking.ui

import agreement.AuthViewModel
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.coroutines.OwnerCallback
import app.databinding.AbstractToolbarBinding
import app.timeslots.CalendarListener
import app.tour.preview.ClickLambda
import app.tour.preview.ObserverAdapter
import app.ui.tour.QuestHandler
import base.BaseFragment
import com.freshchat.consumer.sdk.Freshchat
import dates.DateFormatter
import java.util.Calendar

class BookingFragment : BaseFragment(false), CalendarListener
{
    var progressHandle: QuestHandler? = null
    lateinit var binding: AbstractToolbarBinding
    // Not thread-safe; the view model must be read on the main thread only.
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ClickLambda(3, this, OwnerAction(this, 2)))
    val viewModel: BookingViewModel
        get() = viewModelLazy.value as BookingViewModel
    val configLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ClickLambda(2, this, OwnerAction(this, 1)))
    private val config: AuthViewModel
        private get() = configLazy.value as AuthViewModel

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View
    {
        this.binding = DataBindingUtil.inflate<AbstractToolbarBinding>(LayoutInflater.from(context),
            2131558565,
            group, false
        )
        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?)
    {
        // getInt yields 0, not null, when the key is absent but arguments exist, so bookingId is
        // null only without arguments.
        viewModel.bookingId = arguments?.getInt("booking_id")
        viewModel.errors.observe(viewLifecycleOwner,
            ObserverAdapter(OwnerCallback(this, 4), 1)
        )
        binding.titleView.text = (arguments?.getString("ticket_name") ?: "")
        binding.change.clickArea.setOnClickListener(
            ClickHandler(
                this,
                2
            )
        )
        binding.chatCard.ivInfo.setImageResource(2131231747)
        binding.chatCard.pillIcon.setText(getString(2132018680))
        binding.chatCard.iconView.setText(getString(2132018681))
        binding.chatCard.pillArrow.setOnClickListener(ClickHandler(this, 3))
        binding.infoCard.ivInfo.setImageResource(2131232375)
        binding.infoCard.ivInfo
            .setColorFilter(
                ContextCompat.getColor(requireContext(), 2131099705),
                PorterDuff.Mode.SRC_IN
            )
        binding.infoCard.pillIcon.setText(getString(2132018682))
        binding.infoCard.iconView.setText(getString(2132018683))
        binding.infoCard.pillArrow.setOnClickListener(ClickHandler(this, 0))
    }

    override fun onDateSelected(calendar: Calendar?)
    {
        if (calendar != null)
        {
            // The chosen time is cleared first because it belongs to the previous date; confirm
            // stays disabled until a new time is picked.
            viewModel.selectedTime.k(null)
            viewModel.selectedDate.k(calendar)
            binding.date.titleView.setText(
                getString(
                    2132017616,
                    DateFormatter.formatDate(calendar)
                )
            )
            binding.time.titleView.setText(getString(2132018687))
            updateDateDisplay()
            updateConfirmState()
        }
    }

    fun updateDateDisplay()
    {
        // With no date selected the time row is shown in the inactive colour and gets no click
        // listener.
        val z = viewModel.selectedDate.value != null
        binding.time.titleView
            .setTextColor(
                this.resources.getColor(
                    if (z) 2131099693 else 2131099705,
                    this.requireActivity().theme
                )
            )
        binding.time.ivEdit.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (z) 2131099693 else 2131099705
            ), PorterDuff.Mode.SRC_IN
        )
        // The listener is never removed, so the time row stays clickable once a date has been
        // chosen.
        if (z)
        {
            binding.time.centralSlot.setOnClickListener(ClickHandler(this, 1))
        }
    }

    fun updateConfirmState()
    {
        // Confirm needs both a date and a time.
        binding.actionButton
            .setEnabled(
                viewModel.selectedDate.value != null && viewModel.selectedTime.value != null
            )
    }

    fun openChat()
    {
        // Throws if isSignedIn has no value yet; guests get a placeholder first name before chat
        // opens.
        if (!config.isSignedIn.value!!)
        {
            Freshchat.getInstance(requireContext()).getUser().setFirstName("G" + "u" + "e" + "s" + "t")
        }
        Freshchat.showConversations(requireContext())
    }
}
