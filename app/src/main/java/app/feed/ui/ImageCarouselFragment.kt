/*
 * Shows the current event's images as side-by-side cards in a ViewPager2 fed by an
 * ImageCarouselAdapter. onViewCreated sets up the pager and the gaps between pages, then binds the
 * event shown now and again on each change of the activity-scoped view model's currentEvent.
 * bindImages turns the event's images and captions into ImagePage items and returns the pager to
 * the first card. It touches binding, so it must not run before onCreateView.
 */
package app.feed.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import navigation.lifecycle.CarPageSelector
import com.nordator.app.R
import com.nordator.app.db.data.feed.Text
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.presentation.newfeed.adapters.ImageCarouselAdapter
import app.databinding.FrameViewPagerBinding
import app.images.ImagePage
import app.images.ItemType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.solbera.SolbeRaViewModel

class ImageCarouselFragment : Fragment() {

    lateinit var binding: FrameViewPagerBinding

    /**
     * Scoped to the parent fragment, so this carousel shares the SolbeRaViewModel its
     * siblings use.
     */
    val viewModel: SolbeRaViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Created with the fragment rather than the view, so one adapter lives across view recreation;
     * onViewCreated attaches it to each new pager.
     */
    val imageAdapter = ImageCarouselAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.frame_view_pager, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.tourState.currentEvent.observe(viewLifecycleOwner) { content ->
            bindImages(content)
        }

        // Turning off clipping lets pages draw outside the pager's own bounds.
        binding.pager.setClipChildren(false);

        binding.pager.setClipToPadding(false);

        // Keeps up to three pages on each side of the current one laid out.
        binding.pager.offscreenPageLimit = 3

        // Relies on ViewPager2's first child being its inner RecyclerView; turning off overscroll
        // removes the edge effect when dragging past the first or last card.
        val nest = binding.pager.getChildAt(0) as RecyclerView
        nest.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER)

        // Keep a 20dp gap between neighbouring pages
        val compositePageTransformer = CompositePageTransformer()
        // Converts 20dp to pixels with the system density, for example 20 × 2.75 = 55px.
        val pageMarginPx = (20 * Resources.getSystem().displayMetrics.density).toInt()

        compositePageTransformer.addTransformer(MarginPageTransformer(pageMarginPx))

        binding.pager.setPageTransformer(compositePageTransformer)

        binding.pager.adapter = imageAdapter
        imageAdapter.listener = CarPageSelector(this)

        // Binds at once; the observer also fires when the view lifecycle starts, so the same list
        // may be submitted twice.
        bindImages(viewModel.tourState.currentEvent.value)
    }

    fun bindImages(content: EventsWithContent?) {

        // With a null event or no images, one image page with no image list is shown, and its
        // eventId may be null.
        val items = if (content?.images.isNullOrEmpty()) {
            listOf(
                ImagePage(
                    type = ItemType.IMAGE,
                    eventId = content?.event?.id
                )
            )
        } else {
            content
                ?.images?.map {
                    it.url?.let { url ->
                        val index = content.images.indexOf(it)
                        val caption = content.captions[index] as Text

                        ImagePage(
                            type = ItemType.IMAGE,
                            images = listOf(url),
                            eventId = content.event.id,
                            text = caption.text
                        )
                    }
                }
        }
        imageAdapter.submitList(items)
        // Each new list starts again at the first card.
        binding.pager.setCurrentItem(0)
    }
}
