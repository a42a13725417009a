/*
 * A bottom sheet fragment shows the tour's current event from its own view model. The event's
 * title goes to the subtitle view and its HTML body to the title view. The layout is inflated
 * first, and observation starts in onViewCreated, so the binding exists before any update arrives.
 */
package app.ui.tour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.bindHTML
import com.nordator.app.R
import com.nordator.app.db.data.relations.EventsWithContent
import app.databinding.BottomSheetBaseBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.product.BaseQuizFragment
import tasks.ResumeTask
import app.solbera.SolbeRaViewModel
import ru.evtatia.sdk.gui.utils.extensions.setVisible

class EventFragment() : BaseQuizFragment(isBottomSheet = true) {
    private val viewModel: SolbeRaViewModel by viewModel()
    lateinit var binding: BottomSheetBaseBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated against the container but not attached to it; the returned root
        // is handed back to the fragment system.
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_text_page, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ResumeTask(this).start()
    }

  override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      viewModel.tourState.currentEvent.observe(viewLifecycleOwner, ::bindEvent)
        // Binds whatever value is already held right away, without waiting for the observer's
        // first delivery.
        bindEvent(viewModel.tourState.currentEvent.value)
    }

    fun bindEvent(eventsWithContent: EventsWithContent?) {
        val event = eventsWithContent?.event
        // The close icon shows only when both title and HTML are missing; a null event makes both
        // checks true, so it shows.
        binding.closeIconView.setVisible(event?.title == null && event?.data?.htmlSafe ==null)
        binding.subtitleView.text = event?.title
      // A missing HTML body binds an empty string rather than null.
      binding.titleView.bindHTML(event?.data?.htmlSafe ?: "")
    }
}
