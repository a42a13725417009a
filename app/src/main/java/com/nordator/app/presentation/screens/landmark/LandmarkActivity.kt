/*
 * Shows one attraction with a gesture-disabled map, filter chips and a paged list of its products.
 * onCreate binds the layout, takes the filter and attraction id from the intent extras, and starts
 * the attraction fetch. Filter, landmark and load-state updates from the two view models are
 * routed through LandmarkUiUpdater. The adapter's paging load states are handed back to
 * LandmarkViewModel. The MapView's lifecycle calls are forwarded from the activity's own
 * callbacks, and a product tap opens ProductActivity with the current filter.
 */
package com.nordator.app.presentation.screens.landmark

import android.content.Intent
import android.os.Bundle
import android.widget.Checkable
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.presentation.product.BaseActivity
import app.landmark.listeners.FilterClickListener
import base.ProductListener as ProductClickListener
import app.city.ui.ExploreCityViewModel
import com.nordator.app.R
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.presentation.common.ProductListAdapter
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.presentation.screens.product.main.ProductActivity
import app.databinding.LandmarkBaseBinding
import kotlinx.coroutines.launch
import landmark.LandmarkViewModel
import app.landmark.listeners.LandmarkUiUpdater
import androidx.paging.PagingData
import kotlinx.coroutines.flow.collectLatest
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.event.coroutines.disableMapGestures
import app.event.coroutines.setTransparentStatusBar
import java.io.Serializable

class LandmarkActivity : BaseActivity(), ProductClickListener {

    val viewModel: LandmarkViewModel by viewModel()

    val filterViewModel: ExploreCityViewModel by viewModel()

    lateinit var productsAdapter: ProductListAdapter
    lateinit var binding: LandmarkBaseBinding
    private var isSaved = false

    /**
     * The inflated menu depends on isSaved at the moment the menu is built, and returning true
     * makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isSaved) {
            menuInflater.inflate(R.menu.landmark_saved, menu)
        } else {
            menuInflater.inflate(R.menu.landmark_not_saved, menu)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit, so if onCreate failed before assigning it, this access throws
        // UninitializedPropertyAccessException. The exception is caught and logged so teardown
        // continues, and the same guard wraps each MapView forward.
        try {
            binding.mapView.onDestroy()
        } catch (e: UninitializedPropertyAccessException) {
            Logger.log("AttractionActivity", e.message.toString())
        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            binding.mapView.onLowMemory()
        } catch (e: UninitializedPropertyAccessException) {
            Logger.log("AttractionActivity", e.message.toString())
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled as a back press and consumed; every other item goes to
        // the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        try {
            binding.mapView.onStart()
        } catch (e: UninitializedPropertyAccessException) {
            Logger.log("AttractionActivity", e.message.toString())
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            binding.mapView.onStop()
        } catch (e: UninitializedPropertyAccessException) {
            Logger.log("AttractionActivity", e.message.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productsAdapter = ProductListAdapter(this)
        binding = DataBindingUtil.setContentView<LandmarkBaseBinding>(this, R.layout.landmark).apply {
            gallery = this@LandmarkActivity.viewModel
            activity = this@LandmarkActivity
            mapActivity = this@LandmarkActivity
            setLifecycleOwner(this@LandmarkActivity)
            mapView.disableMapGestures()
        }

        this@LandmarkActivity.setTransparentStatusBar()

        // Set filter from intent
        filterViewModel.filterState.value = intent?.extras?.getSerializable("filter") as? Filter

        // Set landmark ID if present
        intent?.extras?.getInt("attractionId")?.let { landmarkId ->
            viewModel.selectedContent.value = SelectedContent(id = landmarkId, selectedType = ContentType.ATTRACTION)
                // Launched in the view model's scope, so the fetch survives activity recreation on
                // a configuration change and is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.getAttraction(landmarkId.toString())
                }
        }


        filterViewModel.filterEvents.observe(this@LandmarkActivity) { it?.let { filterViewModel.filterState.value = it; intent.putExtra("filter", it) } } // the filter sheet's apply, kept in the intent a page made again reads
        // The language chip is derived from filter.lang, so it is recomputed on every filter
        // change.
        filterViewModel.filterState.observe(this@LandmarkActivity) { LandmarkUiUpdater(this, 1)(it); updateLanguageChip()  }
        // invalidateAll makes every binding expression re-evaluate, so views bound to the view
        // model show the new landmark.
        viewModel.landmarkState.observe(this@LandmarkActivity) { LandmarkUiUpdater(this, 2)(it); binding.invalidateAll(); updateLanguageChip() }
        viewModel.loadStates.observe(this@LandmarkActivity) { LandmarkUiUpdater(this, 0)(it) }
        // Applies the bindings set above right away instead of waiting for the next frame.
        binding.executePendingBindings()

        saveTrackingParam("coupon")
        saveTrackingParam("sub_id")
        saveTrackingParam("~click_id")
        saveTrackingParam("affiliate_name")

        // Set click listeners programmatically
        binding.viewModelHolder.iconView.setOnClickListener {openFilters() }
        // A tap toggles a filter chip; these show the filter (LandmarkUiUpdater, updateLanguageChip), so the toggle is undone.
        binding.viewModelHolder.firstChip.setOnClickListener { (it as Checkable).toggle(); onClickEditDateTime() }
        binding.viewModelHolder.secondChip.setOnClickListener { (it as Checkable).toggle(); openFilters() }
        binding.viewModelHolder.thirdChip.setOnClickListener { (it as Checkable).toggle(); openFilters() }
        // Each paging load-state change from the adapter is handed to the view model.
        productsAdapter.addLoadStateListener { loadStates ->
            viewModel.onLoadStateChanged(loadStates)
        }
        // LiveData observers deliver values only once the activity is started, so this direct call
        // sets the chip from the intent's filter right away.
        updateLanguageChip()
    }

    /**
     * Sets the third chip's text and checked state from the comma-separated language ids in the
     * current filter. With no filter or no lang, the chip is left untouched.
     */
    internal fun updateLanguageChip() {
        val currentFilter = filterViewModel.filterState.value

        // Check if filter is null
        if (currentFilter == null) {
            return
        }

        // Handle null language string
        val languageString = currentFilter.lang ?: return

        val currentLanguagesIds = languageString.split(",")
        // Handle empty languages case
        if (currentLanguagesIds.isEmpty()) {
            with(binding.viewModelHolder.thirdChip) {
                setText(getString(R.string.select_languages))
                setChecked(false)
            }
            return
        }

        // Filter languages and handle empty result
        val currentLanguages = filterViewModel.filterLanguages(currentLanguagesIds)
        // If filterLanguages returns no languages for the ids, the chip goes back to the
        // select_languages text, unchecked.
        if (currentLanguages.isEmpty()) {
            with(binding.viewModelHolder.thirdChip) {
                setText(getString(R.string.select_languages))
                setChecked(false)
            }
            return
        }

        with(binding.viewModelHolder.thirdChip) {
            setText(
                if (currentLanguages.size == 1) {
                    currentLanguages.first().name
                } else {
                    getString(R.string.languages_number, currentLanguages.size)
                }
            )
            setChecked(true)
        }
    }


    // The filter and date sheets: FilterClickListener's cases 2 and 3.
    fun openFilters() = FilterClickListener(this, 2).onClick(binding.root)

    fun onClickEditDateTime() = FilterClickListener(this, 3).onClick(binding.root)

    /**
     * Recomputes the language chip from the current filter state.
     */
    fun onLanguageFilterDismissed() = updateLanguageChip()

    /** The attraction's products, the city page's filtered pages for it (LandmarkUiUpdater's case 2 starts it). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadLandmarkDetails() = viewModel.pagingFlow.collectLatest { productsAdapter.submitData(it as PagingData<Product>) }

    /**
     * The filter travels with the product id and the "attraction" source, so ProductActivity
     * receives the same filter this screen shows.
     */
    override fun onProductClick(product: Product) {
        with(product){
            val intent = Intent(this@LandmarkActivity, ProductActivity::class.java)
            intent.putExtra("productId", id)
            intent.putExtra("source", "attraction")
            intent.putExtra("filter", filterViewModel.filterState.value as Serializable?)
            startActivity(intent)
        }
    }
}
