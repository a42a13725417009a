/*
 * Hosts map pages in a ViewPager2 whose pages are child fragments built by MapPagePagerAdapter,
 * all given the same DataSource made with this fragment. Pages change only from code, and the
 * whole adapter rebinds whenever the activity-scoped MapViewModel's quest changes.
 */
package app.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.nordator.app.R
import com.nordator.app.presentation.newfeed.adapters.MapPagePagerAdapter
import app.databinding.FragmentTourProgressMapBinding
import app.ui.tour.MapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapter.DataSource
import app.map2.MapFragment

class MapPagerFragment : Fragment() {

    lateinit var binding: FragmentTourProgressMapBinding

    lateinit var pagersAdapter: MapPagePagerAdapter

    /**
     * One DataSource per fragment instance, made at construction, so the adapter and any restored
     * map pages share it across view recreation.
     */
    val pagerListener = DataSource(this)

    val viewModel: MapViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.pager_layout, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built with childFragmentManager and this fragment's lifecycle, so page fragments are
        // children of this fragment; a new adapter is made for each view.
        pagersAdapter = MapPagePagerAdapter(childFragmentManager, lifecycle, pagerListener)
        // Map pages made again from saved state (a rotation) get the DataSource that the adapter hands the pages it creates.
        childFragmentManager.fragments.forEach { (it as? MapFragment)?.dataService = pagerListener }

        // Disabled touching and scrolling a viewpager
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = pagersAdapter

        viewModel.quest.observe(viewLifecycleOwner) {
            // The observed value itself is unused; any quest change, including the first emission
            // on start, makes every page rebind.
            pagersAdapter.notifyDataSetChanged()
        }
    }
}
