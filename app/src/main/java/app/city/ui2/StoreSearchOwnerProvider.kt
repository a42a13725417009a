/*
 * Shows a two-column grid of attractions for the SelectedContent passed in the arguments, and
 * opens LandmarkActivity when one is tapped. Setup runs only when the host is MainActivity.
 * Without a selectedContent argument, the grid and toolbar are built but no observers or paging
 * collection start. The activity-scoped ExploreCityViewModel supplies the filter, which is copied
 * into this fragment's view model and passed on to the landmark screen.
 */
package app.city.ui2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.city.ui.ExploreCityViewModel
import app.databinding.AppBarListBinding
import utils.dpToPx
import app.event.coroutines.makeWindowTransparent
import ru.evtatia.sdk.gui.utils.extensions.setVisible
import base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.city.ui2.Success as AttractionClickListener
import com.nordator.app.R
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.store.AttractionAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.Serializable

class StoreSearchOwnerProvider : BaseFragment("StoreAttractionsFragment"), AttractionClickListener {

    private lateinit var binding: AppBarListBinding
    private lateinit var attractionAdapter: AttractionAdapter

    private val viewModel: StoreAttractionsViewModel by viewModel()
    private val sharedViewModel: ExploreCityViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is ignored; the inflated binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.activity_packages_list,
            container,
            false
        )
        val activity = activity as? MainActivity
        if (activity != null) {
            // Each cell is half of the screen width less 48dp of margins. For example, at 1080px
            // wide and density 3: (1080 - 144) * 0.5 = 468px.
            val image1Width = ((activity.resources.displayMetrics.widthPixels - activity.dpToPx(48f)) * 0.5).toInt()
            // The fragment registers itself as the click callback, which routes taps to
            // onAttractionClick.
            attractionAdapter = AttractionAdapter(image1Width).also { it.callback = this }
            binding.list.apply {
                if (context != null) {
                    layoutManager = GridLayoutManager(context, 2)
                    adapter = attractionAdapter
                }
            }
            binding.viewModel = viewModel
            // Without a lifecycle owner, binding expressions that read the view model's LiveData
            // would not refresh.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.executePendingBindings()
            activity.makeWindowTransparent()
            activity.setSupportActionBar(binding.toolbar)
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            binding.toolbar.setNavigationOnClickListener {
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            val selectedContent = arguments?.getSerializable("selectedContent") as SelectedContent?
            if (selectedContent != null) {
                viewModel.selectedContent.value = selectedContent
                // Each filter emission only overwrites viewModel.filter here; it does not start a
                // reload by itself.
                sharedViewModel.filterState.observe(viewLifecycleOwner) { filter ->
                    viewModel.filter = filter
                }
                viewModel.response.observe(viewLifecycleOwner) { response ->
                    binding.loader.setVisible(response?.results?.isEmpty() == true)
                }
                viewModel.error.observe(viewLifecycleOwner) {
                    // A non-null error shows the loader, and null hides it.
                    binding.loader.setVisible(it != null)
                }
                // Collect paging data while the view is started
                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection stops when the view drops below STARTED and restarts when it
                    // returns; collectLatest cancels an unfinished submitData when newer paging
                    // data arrives.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.attractions.collectLatest { pagingData ->
                            attractionAdapter.submitData(pagingData)
                        }
                    }
                }
            }
        }

        return binding.root
    }

    override fun onAttractionClick(attraction: AttractionResponse) {
        val intent = Intent(activity, LandmarkActivity::class.java).apply {
            putExtra("attractionId", attraction.id)
            putExtra("source", "all")
            // A null filter is passed as null; a non-null filter that is not Serializable makes
            // this cast throw.
            putExtra("filter", sharedViewModel.filterState.value as Serializable?)
        }
        startActivity(intent)
    }
}

// The page's empty-state layout, which the page shows or hides as its loader.
private val AppBarListBinding.loader get() = container
