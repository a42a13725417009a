/*
 * Dialog that shows one ticket as a PDF page with its name as a title. onCreateDialog inflates the
 * container layout into the dialog and binds both this sheet and TicketViewModel to it. It then
 * starts the load from the "ticket" and "hash" arguments and observes the view model's ticket to
 * fill the view. The binding must be assigned before the observer is registered, because the
 * observer writes to it.
 */
package presentation.ticket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.ContainerBaseBinding
import app.presentation.product.BaseQuizFragment as BaseBottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class TicketBottomSheetDialog : BaseBottomSheetDialog(true) {

    private lateinit var binding: ContainerBaseBinding

    private val viewModel: TicketViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog's own context is used, and the view becomes the dialog's content directly.
        binding = DataBindingUtil.inflate(LayoutInflater.from(dialog.context), R.layout.container, null, false)
        dialog.setContentView(binding.root)
        binding.apply {
            listModel = this@TicketBottomSheetDialog
            detailModel = viewModel
        }

        val gson = Gson()
        val ticketUrl: String? = gson.fromJson(arguments?.getString("url"), object : TypeToken<String?>() {}.type)
        // Bundle.getInt gives 0 for a missing key, so ticketId is null only when there are no
        // arguments.
        val ticketId: Int? = arguments?.getInt("ticket")
        val ticketHash: String? = arguments?.getString("hash")

        // The trailing lambda dismisses this sheet when the view model invokes it.
        viewModel.loadTicket(ticketId, ticketHash)
        {
            dismiss()
        }
        // The loaded ticket (its file stored locally by then): its name and its PDF.
        viewModel.ticket.observe(this) { ticket ->
            binding.ticketBinding.pageLabel.text = ticket.name
            // A file the renderer cannot open leaves the sheet with the ticket's name only.
            ticket.ticketsUrl?.let { runCatching { binding.ticketBinding.pdfView.fromFile(File(it)).load() } }
        }
        // When an "info" string is present, tapping the title opens ImportantInfoBottomSheet. The
        // same string is forwarded to it unchanged and shown through this sheet's
        // childFragmentManager.
        arguments?.let {
            val ticketInfo = it.getString("info")
            ticketInfo?.let { info ->
                binding.ticketBinding.pageLabel.setOnClickListener {
                    val importantInfoBottomSheet = ImportantInfoBottomSheet()
                    importantInfoBottomSheet.arguments = Bundle().apply { putString("info", info) }
                    importantInfoBottomSheet.show(childFragmentManager, null)
                }
            }
        }
        return dialog
    }
}
