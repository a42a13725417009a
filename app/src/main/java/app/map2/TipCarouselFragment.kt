/*
 * Shows the current step's hint as a single page in an image carousel and rebuilds that page
 * whenever the view model's current step changes. It sets isOnStickers while resumed and clears it
 * on pause, so the view model can tell whether this page is in front. The adapter's page
 * selections are routed back into the pager.
 */
package app.map2

import com.nordator.app.R
import app.databinding.PagerContainerBinding
import app.images.ImagePage
import app.images.ItemType
import app.ui.tour.MapViewModel
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nordator.app.db.data.feed.Tip
import com.nordator.app.presentation.newfeed.adapters.ImageCarouselAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import pages.PageSelectionListener

class TipCarouselFragment : Fragment() {

    private lateinit var binding: PagerContainerBinding
    private val viewModel: MapViewModel by viewModel()

    /**
     * Images fit inside the page, with no outline clipping and no navigation controls.
     */
    private val carouselAdapter = ImageCarouselAdapter(
        clipToOutline = false,
        showNavigation = false,
        fitInside = true
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pager_container,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause and set on resume, so the flag is true only while this fragment is
        // resumed.
        viewModel.isOnStickers.value = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.isOnStickers.value = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.pager.run {
            adapter = carouselAdapter
        }
        // The adapter asks for a tab change through this listener, which just moves the pager.
        carouselAdapter.listener = object : PageSelectionListener {
            override fun selectTab(index: Int) { binding.pager.currentItem = index }
        }
        // Each step yields one page built from its first sticker image and its directions. A null
        // step gives a page with no image and empty text.
        viewModel.currentStep.observe(viewLifecycleOwner) { step ->
            carouselAdapter.submitList(listOf(createHintInfo(step?.stickers?.firstOrNull()?.url, step?.directions)))
        }
    }

    companion object {
        /**
         * Tips become bullet lines, each ending in a newline: tips a and b give "•a\n•b\n". Null
         * tips give an empty string, and so does an empty list.
         */
        fun createHintInfo(scenario: String?, tips: List<Tip>?) =
            ImagePage(
                type = ItemType.HINT,
                eventId = null,
                images = scenario?.let { listOf(it) },
                text = tips?.fold("") {
                    acc, tip ->
                    acc + "•" + tip.text + "\n"
                } ?: "",
            )
    }
}
