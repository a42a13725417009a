package events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.nordator.app.network.data.inventory.TicketInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ticket's status screen (in no file): only what its status observer (ActionHandler2 kind 15)
 * reads: the loaded ticket and the three status blocks (ticket, pending, not confirmed).
 */
class TicketStatusFragment : Fragment() {
    lateinit var binding: TicketStatusBinding
    private val model = TicketStatusModel()

    fun viewModel() = model

    /** Shows the ticket block's button text once the ticket is done. */
    fun bindTicket() {
        binding.layoutTicket.btnShow.text = model.ticketInfo.value?.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        fun block(vararg views: View) = LinearLayout(context).apply { views.forEach(::addView) }
        val show = Button(context)
        val status = TextView(context)
        val action = Button(context)
        binding = TicketStatusBinding(
            TicketBlock(block(show), show),
            PendingBlock(block(status), status),
            NotConfirmedBlock(block(action), action),
        )
        return block(binding.layoutTicket.llTicket, binding.layoutPending.llPending, binding.layoutNotConfirmed.llNotConfirmed)
            .apply { orientation = LinearLayout.VERTICAL }
    }
}

class TicketStatusModel {
    val ticketInfo = MutableStateFlow<TicketInfo?>(null)
}

class TicketStatusBinding(val layoutTicket: TicketBlock, val layoutPending: PendingBlock, val layoutNotConfirmed: NotConfirmedBlock)
class TicketBlock(val llTicket: View, val btnShow: Button)
class PendingBlock(val llPending: View, val tvStatus: TextView)
class NotConfirmedBlock(val llNotConfirmed: View, val btnAction: Button)
