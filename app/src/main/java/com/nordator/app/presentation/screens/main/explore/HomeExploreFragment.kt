/*
 * Drives the home explore screen: three lists of cities, attractions and products, fed by a search
 * view model shared with the host activity and a filter view model. Location-permission and GPS
 * state are held in LiveData that is seeded in onCreateView and observed on the view lifecycle,
 * and location updates reach the view model through refreshEvents, re-subscribed on each onResume.
 * onCreateView must build the adapters before it registers the observers and before the cached
 * overview is pushed into them. onDestroyView saves the attractions list scroll state into the
 * shared view model so the next view can restore it. Item clicks open detail activities with an
 * id, a source tag and the current filter.
 */
package com.nordator.app.presentation.screens.main.explore

import app.di.ResultCallback
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.preference.PreferenceManager
import android.location.Location
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import base.ProductListener
import base.BaseFragment
import app.databinding.HomeExploreBinding
import app.city.ui.ExploreCityViewModel
import com.google.android.gms.common.GoogleApiAvailability
import com.nordator.app.R
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.City
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.presentation.common.ProductListAdapter
import com.nordator.app.presentation.screens.city.ExploreCityActivity
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.presentation.store.AttractionAdapter
import com.nordator.app.presentation.store.CityAdapter
import com.nordator.app.presentation.store.CustomLinearLayoutManager
import com.nordator.app.presentation.store.CustomLoadStateAdapter
import app.event.coroutines.makeWindowTransparent
import app.event.coroutines.observeLiveData
import app.explore.callbacks.AppBarOffsetListener
import app.explore.callbacks.ExploreLambda
import app.explore.callbacks.LocationUpdateListener
import app.explore.callbacks.ExploreProvider
import app.explore.callbacks.NoOpAction
import app.explore.callbacks.collectProducts
import kotlinx.coroutines.launch
import app.solbera.LambdaObserverAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.integrations.ProfileRepository
import app.integrations.RouteService
import catalog.CityClickListener
import app.city.ui2.StoreSearchQueryViewModel
import app.city.ui2.Success

/**
 * Explore section on the home screen, with a list of cities.
 */

class HomeExploreFragment : BaseFragment("StoreFragment", true), CityClickListener, ProductListener,
    Success {

    private val playServicesHelper by inject<RouteService>()
    private val analytics by inject<ProfileRepository>()

    /**
     * Shared with the host activity, so it outlives this view; it also keeps the city list layout
     * manager and the saved attractions layout state.
     */
    val viewModel by sharedViewModel<StoreSearchQueryViewModel>()
    /**
     * Its current filterState value travels as the "filter" extra when attraction and product
     * screens open.
     */
    private val filterViewModel by activityViewModel<ExploreCityViewModel>()

    lateinit var binding: HomeExploreBinding

    private lateinit var cityAdapter: CityAdapter

    lateinit var productsAdapter: ProductListAdapter

    lateinit var attractionAdapter: AttractionAdapter

    /**
     * Registered in onCreateView, which runs before onViewCreated launches it; the safe calls
     * there skip the request if it is still null.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    lateinit var manager: LocationManager

    /**
     * Both flags start false and are set to real values in onCreateView before their observers are
     * attached.
     */
    val gpsEnabled = MutableLiveData(false)
    val locationPermissionGranted = MutableLiveData(false)
    /**
     * onResume forwards each non-null location posted here to viewModel.updateLocation; null
     * values are ignored.
     */
    val refreshEvents = MutableLiveData<Location?>()
    val locationListener = LocationUpdateListener(this)

    /**
     * When true, onResume reads the GPS provider state again; onDestroyView resets it to false.
     */
    var gpsCheckPending = false

    /**
     * Read by the refresh layout: while false, the child is reported as able to scroll up, so the
     * pull-to-refresh gesture is suppressed.
     */
    var shouldLoadData = true

    val exploreProvider = ExploreProvider(this, 2)

    override fun onCityClick(city: City) {
        val intent = Intent(requireContext(), ExploreCityActivity::class.java)
        // The id is sent as a String, unlike the attraction and product ids, which go as their own
        // type.
        intent.putExtra("cityId", city.id.toString())
        intent.putExtra("source", "main")
        startActivity(intent)
    }

    override fun onAttractionClick(attraction: AttractionResponse) {
        val intent = Intent(activity, LandmarkActivity::class.java)
        intent.putExtra("attractionId", attraction.id)
        intent.putExtra("source", "main")
        // The filter may be null if filterState has no value yet; the extra is then null.
        intent.putExtra("filter", filterViewModel.filterState.value)
        startActivity(intent)
    }

    override fun onProductClick(product: Product) {
        // The product screen opens only while the fragment is attached to an activity.
        val currentActivity = activity
        if (currentActivity != null) {
            val intent = Intent(activity, ProductActivity::class.java)
            intent.putExtra("productId", product.id)
            intent.putExtra("source", "main")
            intent.putExtra("filter", filterViewModel.filterState.value)
            // Started on the activity, not the fragment, so the result is delivered to the host
            // activity's onActivityResult.
            currentActivity.startActivityForResult(intent, 118)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is discarded; binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.home_explore,
            container,
            false
        )
        manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        PreferenceManager.getDefaultSharedPreferences(requireContext())

        // Seeding both values here means the observers below receive the current state as soon as
        // the view lifecycle becomes active.
        locationPermissionGranted.value = hasLocationPermission()
        gpsEnabled.value = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        this.permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ResultCallback(this, 8)::onActivityResult
        )

        // Adapter and list setup runs only when the host is a MainActivity.
        binding.apply {

            (activity as? MainActivity)?.let { activity ->

                val displayMetrics = activity.resources.displayMetrics
                // Cards are 40% of the screen width, e.g. 1080 px wide gives 432 px, shared by the
                // city and attraction adapters.
                val width = (0.4 * displayMetrics.widthPixels).toInt()
                cityAdapter = CityAdapter(width)

                cityAdapter.callback = this@HomeExploreFragment

                productsAdapter = ProductListAdapter(this@HomeExploreFragment)

                attractionAdapter = AttractionAdapter(width)

                attractionAdapter.callback = this@HomeExploreFragment

                viewModel = this@HomeExploreFragment.viewModel

                val cityRecycler = sectionList
                // The layout manager is kept in the shared view model so it survives view
                // recreation.
                this@HomeExploreFragment.viewModel.customLinearLayoutManager = CustomLinearLayoutManager(0)
                val layoutManager = this@HomeExploreFragment.viewModel.customLinearLayoutManager
                cityRecycler.layoutManager = layoutManager

                // withLoadStateFooter adds a footer row that shows the paging load state after the
                // cities.
                cityRecycler.adapter = cityAdapter.withLoadStateFooter(CustomLoadStateAdapter())

                appBar.addOnOffsetChangedListener(
                    AppBarOffsetListener(
                        this@HomeExploreFragment,
                        )
                )

                val categoryRecycler = categoryList
                if (categoryRecycler.context != null) {
                    categoryRecycler.layoutManager = CustomLinearLayoutManager(0)
                    categoryRecycler.adapter = attractionAdapter
                }

                placeList.adapter = productsAdapter.withLoadStateFooter(CustomLoadStateAdapter())

                // Blocking descendant focus stops item views from taking focus and scrolling the
                // list on their own.
                placeList.descendantFocusability =
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS
                placeList.setHasFixedSize(true)
                // Keeps up to 10 off-screen item views ready before they are recycled.
                placeList.setItemViewCacheSize(10)


                fragment = this@HomeExploreFragment

                // Using the view lifecycle lets LiveData bound in the layout stop updating when
                // the view is destroyed.
                lifecycleOwner = this@HomeExploreFragment.viewLifecycleOwner

                executePendingBindings()

                activity?.makeWindowTransparent()
                // Clears any error left in the shared view model so a recreated view does not show
                // it again.
                this@HomeExploreFragment.viewModel.errorState.value = null
                val refreshColor = intArrayOf(R.color.colorAccent)
                refreshLayout.setColorSchemeResources(*refreshColor)

                refreshLayout.setOnRefreshListener { this@HomeExploreFragment.viewModel.refresh() }
                refreshLayout.setOnChildScrollUpCallback { _, _ -> !shouldLoadData }
            }


        }

        filterViewModel.initEmptyFilter()

        val onObserver = ExploreLambda(this, 0)
        locationPermissionGranted.observe(
            viewLifecycleOwner,
            LambdaObserverAdapter(9, onObserver)
        )

        val observer = ExploreLambda(this, 1)
        gpsEnabled.observe(viewLifecycleOwner, LambdaObserverAdapter(9, observer))

        val citiesObserver = ExploreLambda(this, 2)
        viewModel.cities.observe(viewLifecycleOwner, LambdaObserverAdapter(9, citiesObserver))

        val attractionsObserver = ExploreLambda(this, 3)
        viewModel.attractions.observe(viewLifecycleOwner, LambdaObserverAdapter(9, attractionsObserver))

        val locationObserver = ExploreLambda(this, 4)
        viewModel.showNearby.observe(viewLifecycleOwner, LambdaObserverAdapter(9, locationObserver))

        val filterObserver = ExploreLambda(this, 5)
        filterViewModel.filterState.observe(viewLifecycleOwner, LambdaObserverAdapter(9, filterObserver))

        // A cached overview is shown again without a reload: nearby cities when showNearby is
        // true, otherwise top cities, plus the top attractions and their saved scroll position.
        if (viewModel.overview.value != null) {
            val attractions = viewModel.overview.value
            attractions?.let { overview ->
                if (viewModel.showNearby.value == true) showCities(overview.nearbyCities)
                else showCities(overview.topCities)

                attractionAdapter.submitData(
                    this.lifecycle,
                    PagingData.from(overview.topAttractions)
                )

                val layoutState = viewModel.attractionsLayoutState
                if (layoutState != null) {
                    binding.categoryList.layoutManager?.onRestoreInstanceState(layoutState)
                }
            }

        } else if ((locationPermissionGranted.value == false) || (gpsEnabled.value == false)) {
            viewModel.loadOverview(null, null)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Saved before super.onDestroyView, while the binding's views still exist.
        val recyclerLayoutState = binding.categoryList.layoutManager?.onSaveInstanceState()
        viewModel.attractionsLayoutState = recyclerLayoutState
        super.onDestroyView()
        gpsCheckPending = false
    }

    override fun onResume() {
        super.onResume()
        if (gpsCheckPending) gpsEnabled.value = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // Removing earlier observers first keeps repeated resumes from stacking duplicate
        // observers on refreshEvents.
        refreshEvents.removeObservers(viewLifecycleOwner)
        refreshEvents.observeLiveData(
            viewLifecycleOwner,
            Observer { location -> if (location != null) viewModel.updateLocation(location.latitude, location.longitude) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolves the injected instance before the Play Services check.
        analytics
        val appContext = requireContext()
        // 0 equals ConnectionResult.SUCCESS, so the helper request runs only when Play Services is
        // usable.
        val checkServices = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(appContext) == 0

        if (checkServices && isAdded) {
            val safeContext = requireActivity()
            playServicesHelper.request(safeContext, NoOpAction)
        }
        val isOnBoarding = activity?.intent?.extras?.getBoolean("from_onboarding", false) ?: false
        // Location is requested only if it is not yet granted, no rationale is due and the screen
        // was not reached from onboarding; on a first launch the rationale check is false, so
        // location and, when needed, notifications are asked together.
        if (!hasLocationPermission() && !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && !isOnBoarding) {
            val notificationPermission =
                if (canPostNotifications()) {
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                }
            permissionLauncher?.launch(notificationPermission, null)
        } else if (canPostNotifications()) {
            permissionLauncher?.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS), null)
        }

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectProducts(this@HomeExploreFragment) }
    }

    /**
     * True only when both fine and coarse location are granted; coarse is checked only after fine
     * passes.
     */
    fun hasLocationPermission(): Boolean {
        val lambda = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        val res = if (lambda == PackageManager.PERMISSION_GRANTED) {
            val pmPackageGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            pmPackageGranted == PackageManager.PERMISSION_GRANTED
        } else false
        return res
    }

    // True on Android 13+ while notifications are not enabled, so the permission still has to be requested.
    private fun canPostNotifications(): Boolean {
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationManager?.areNotificationsEnabled() != true
        } else {
            false
        }
    }

    /**
     * An empty page is submitted first, then the given list; each submitData replaces the data the
     * adapter held before.
     */
    fun showCities(cities: ArrayList<City>) {
        cityAdapter.submitData(
            this.lifecycle, PagingData.empty()
        )
        cityAdapter.submitData(
            this.lifecycle, PagingData.from(cities)
        )
    }

}
