package app.map2

import app.R
import app.databinding.PagerContainerBinding
import app.factory.ViewModelFactoryLambda
import app.images.ImagePage
import app.images.ItemType
import app.media.MediaLists
import app.tour.preview.ObserverAdapter
import app.ui.tour.MapViewModel
import app.viewattach.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nordator.app.db.data.feed.Tip
import com.nordator.app.presentation.newfeed.adapters.ImageCarouselAdapter
import payment.spay.G7_2

class TipCarouselFragment : Fragment() {

    private lateinit var binding: PagerContainerBinding
    /**
     * No locking: this is read only from main-thread lifecycle callbacks.
     */
    private val viewModel: MapViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelFactoryLambda(22, this, io.sentry.android.sqlite.a_2(this, 28))
    )

    private val carouselAdapter = ImageCarouselAdapter(
        isRotatable = false,
        needSquareAspect = false,
        needGetResponse = true
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false; the fragment manager adds the returned root to the container.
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
        // isOnStickers is true only while this fragment is resumed.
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
        carouselAdapter.listener = io.sentry.cache.a_2(this, 18)
        // Tied to the view lifecycle, so updates stop when the view is destroyed and restart with
        // a new view.
        viewModel.currentStep.observe(viewLifecycleOwner, ObserverAdapter(G7_2(this, 17), 14))
    }

    companion object {
        /**
         * Null scenario gives null media; null or empty tips give empty text.
         */
        fun createHintInfo(scenario: String?, tips: List<Tip>?) =
            ImagePage(
                ItemType.HINT,
                null,
                scenario?.let { MediaLists.fromUrl(it) },
                tips?.fold("") {
                    // Each tip becomes a bulleted line: tips "A" and "B" give "•A\n•B\n".
                    acc, tip ->
                    acc + "•" + tip.text + "\n"
                } ?: "",
                4
            )
    }
}
