/*
 * A bottom sheet fragment shows a tour ticket PDF, using the view model shared with the host
 * activity. Each new view creates a QuestHandler. On resume, the handler requests ticket info
 * while the fragment tries to show the PDF at once, and each later info change tries again. The
 * PDF is read from a local file, which is downloaded first when missing.
 */
package app.ui.tour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.nordator.app.R
import app.databinding.ItemTicketBaseBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.presentation.product.BaseQuizFragment
import app.solbera.SolbeRaViewModel
import app.event.coroutines.getTicketFilePath
import java.io.File

class TicketsFragment : BaseQuizFragment(isBottomSheet = true) {
    /**
     * This view model is scoped to the activity, so ticket info and downloads are shared with
     * anything else using that instance.
     */
    val viewModel: SolbeRaViewModel by activityViewModel()

    /**
     * This stays null until onViewCreated, so a resume before then skips the quest step.
     */
    var questHandler: QuestHandler? = null
    lateinit var binding: ItemTicketBaseBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_ticket_page,
            container,
            false
        )
        binding.viewModel = viewModel
        binding.bottomSheetDialog = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the ticket info observer is added once per view, and each resume
        // issues another load request.
        questHandler?.onQuestLoaded()
        loadTicketPdf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        questHandler = QuestHandler(this)
    }

    fun loadTicketPdf() {
        val viewModel = viewModel
        val context = requireContext()
        // Falls back to an empty url while ticket info has not arrived yet.
        val url = viewModel.ticketInfo.value?.ticketsUrl ?: ""
        val path = getTicketFilePath(context, url)

        // A file already on disk is shown directly; otherwise the download runs and its callback
        // shows the same path.
        if (File(path).exists()) showPdf(path) else {
            viewModel.downloadTickets(
                requireContext(),
                viewModel.ticketInfo.value?.ticketsUrl
            ) { showPdf(path) }
        }
    }

    var currentPage = 0
    var touchDownX = 0f
    var touchDownY = 0f
    var zoomScale: Float = 0f
    var isDragging = false
    fun showPdf(path: String) {
        // Loads the file into the PDF view inside the nested ticket layout.
        binding.ticketBinding.pdfView.fromFile(File(path)).load()

    }
}
