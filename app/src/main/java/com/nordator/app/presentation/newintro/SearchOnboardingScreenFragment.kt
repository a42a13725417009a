/*
 * Runs the location step of the onboarding, with a search field, a bottom sheet holding a result
 * list and a location-permission request. onCreateView inflates the layout, wires the query
 * listener, takes the sheet's behavior and adds a layout listener on the image. onViewCreated
 * registers the permission launcher, builds the adapter, loads cities and observes locationEnabled
 * and results, routing them through SearchResultsHandler and OnSearchTextChanged instances. The
 * fragment-scoped SearchOnboardingViewModel holds the search state, and the activity-scoped
 * OnboardingViewModel is the instance NewIntroActivity observes. onDestroyView cancels searchJob
 * and nulls binding and the launcher, so callers must not touch them once the view is gone.
 */
package com.nordator.app.presentation.newintro

import app.di.ResultCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.solbera.LambdaObserverAdapter
import app.solbera.LayoutReadyListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.R
import app.databinding.OnboardingLocationBinding
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import app.onboarding.OnSearchTextChanged
import app.onboarding.OnboardingViewModel
import app.onboarding.SearchOnboardingProvider
import app.onboarding.SearchOnboardingViewModel
import app.onboarding.SearchQueryListener
import app.onboarding.SearchResultsHandler
import app.event.coroutines.getStatusBarHeight
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchOnboardingScreenFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! here assumes the view
     * exists.
     */
    var binding: OnboardingLocationBinding? = null

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside that span.
     */
    var activityLauncher: ActivityResultLauncher<Array<String>>? = null

    val searchViewModelLazy: Lazy<SearchOnboardingViewModel> = viewModel()
    /**
     * Scoped to this fragment and created on first read.
     */
    val searchViewModel: SearchOnboardingViewModel
        get() = searchViewModelLazy.value as SearchOnboardingViewModel

    val viewModelLazy: Lazy<OnboardingViewModel> = activityViewModel()
    /**
     * Scoped to the activity, so it is the same instance NewIntroActivity observes for navigation.
     */
    val viewModel: OnboardingViewModel
        get() = viewModelLazy.value as OnboardingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val localInflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate<OnboardingLocationBinding>(
                localInflater,
                R.layout.onboarding_location,
                container,
                false
            )
        binding!!.fragment = this
        binding!!.searchView.setOnQueryTextListener(SearchQueryListener(this))
        // Assigns the lateinit sheet behavior; computeMarginOffset throws if it runs before this.
        behavior = BottomSheetBehavior.from(binding!!.container)
        // Global layout listeners fire on every layout pass of the tree, not only once.
        binding!!.image.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(this, 3))
        return binding!!.root
    }

    fun loadLocation() {
        // Sets the loading flag before the request starts.
        searchViewModel.isLoading.value = true
        searchViewModel.loadLocation(
            SearchResultsHandler(this, 2),
            SearchOnboardingProvider(this, 0)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels searchJob before the binding is dropped.
        searchJob?.cancel()
        activityLauncher = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time the view is created, the permission result goes to ResultCallback's
        // onActivityResult as a map from permission to grant.
        activityLauncher =
            this@SearchOnboardingScreenFragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                ResultCallback(this, 16)::onActivityResult
            )
        adapter =
            OnboardingSearchAdapter().apply {
                clickListener = this@SearchOnboardingScreenFragment
            }
        // Assigns the lateinit adapter to the list, the same instance the rest of the fragment
        // uses.
        binding!!.list.adapter = adapter
        searchViewModel.loadCities(
            SearchResultsHandler(this, 0)
        )
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never run against a null binding.
        searchViewModel.locationEnabled.observe(
            viewLifecycleOwner,
            LambdaObserverAdapter(18, SearchResultsHandler(this, 1))
        )
        searchViewModel.results.observe(
            viewLifecycleOwner,
            LambdaObserverAdapter(18, OnSearchTextChanged(this))
        )
    }

    lateinit var adapter: OnboardingSearchAdapter

    var searchJob: Job? = null

    lateinit var behavior: BottomSheetBehavior<*>

    companion object {
        // The share of the sheet's uncovered peek height that is added to the margin.
        private const val BOTTOM_SHEET_OFFSET_MULTIPLIER = 0.1

        /**
         * Top margin for the subtitle: a share of the sheet's peek height that shrinks as the
         * sheet slides up, plus 100dp when the fragment is attached.
         */
        @JvmStatic
        fun computeMarginOffset(fragment: SearchOnboardingScreenFragment, slideOffset: Float): Int {
            // Example: with peekHeight 400 and slideOffset 0.5, slideRange is 200 and offset is
            // 20; at density 2 the base is 200, so the result is 220. At slideOffset 1 the offset
            // is 0.
            val slideRange = (1 - slideOffset) * fragment.behavior.peekHeight
            val offset = slideRange * BOTTOM_SHEET_OFFSET_MULTIPLIER
            val baseMargin = fragment.activity?.let {
                (100 * it.resources.displayMetrics.density).toInt()
            }
            // The base counts as 0 when the fragment has no activity, and toInt truncates the sum
            // toward zero.
            return (offset + (baseMargin ?: 0)).toInt()
        }

        @JvmStatic
        fun applyTopMargin(fragment: SearchOnboardingScreenFragment, topMargin: Int) {
            // The cast requires subtitleText to sit directly in a CoordinatorLayout; reassigning
            // the params afterwards makes the new margin take effect.
            val params =
                fragment.binding!!.subtitleText.layoutParams as CoordinatorLayout.LayoutParams
            params.topMargin = topMargin
            fragment.binding!!.subtitleText.layoutParams = params
        }
    }
}
