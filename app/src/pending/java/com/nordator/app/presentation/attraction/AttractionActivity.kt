/*
 * Shows one attraction. It reads a Filter and an attraction id from the launching intent, feeds
 * the view models' filter, attraction and plan data into an AttractionController, and starts
 * loading plans for that id. The map view in the layout follows the activity's start, stop,
 * low-memory and destroy callbacks. The controller reports back through this activity as its
 * listener: it switches the toolbar between dark and light styles, which also picks the options
 * menu, and it asks to open a product screen that receives the current filter.
 */
package com.nordator.app.presentation.attraction

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import attraction.AttractionViewModel
import com.nordator.app.R
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.presentation.common.data.SelectedContent
import com.nordator.app.presentation.filter.data.Filter
import com.nordator.app.presentation.product.ProductActivityRedesign
import databinding.ActivityAttractionBinding
import filter.FilterViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.AttractionController
import ui.BaseActivity
import utils.CheckoutUtils
import utils.MapUtils
import utils.TabChangeListener

class AttractionActivity : BaseActivity(),
    TabChangeListener, AttractionController.Listener {
    lateinit var binding: ActivityAttractionBinding
    lateinit var controller : AttractionController
    val attractionViewModel: AttractionViewModel by viewModel()
    private val filterViewModel: FilterViewModel by viewModel()
    private var isToolbarDark = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = AttractionController(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_attraction)
        binding.lifecycleOwner = this
        binding.setViewModel(attractionViewModel)
        binding.setActivity(this)
        binding.setListener(this)
        MapUtils.setupMap(binding.map)

        CheckoutUtils.setupActionBar(this)

        // With no extras, no "filter" key or a value of another type, as? gives null, and that
        // null overwrites any filter the view model already holds.
        filterViewModel.filter.value = intent.extras?.getSerializable("filter") as? Filter

        if (intent.extras != null) {
            // getInt returns 0 when the key is absent, so extras without an id load plans for id
            // 0.
            val attractionId = intent.extras!!.getInt("attractionId")
            // Tied to this activity's lifecycle, so controller receives filter changes only
            // while started and the observer is removed at destroy.
            filterViewModel.filter.observe(this) { controller.setFilter(it) }
            attractionViewModel.attractionResponse.observe(this) { controller.configure(it) }
            attractionViewModel.planResponse.observe(this) { controller.configurePlans(it) }
            // The attraction is recorded as the selected content before the plan request below is
            // launched.
            attractionViewModel.selectedContent.value =
                SelectedContent(attractionId, objectType = ContentType.ATTRACTION)
            // The request runs in the view model's scope, so it is tied to the view model rather
            // than to this activity instance.
            attractionViewModel.viewModelScope.launch {
                attractionViewModel.getPlans(attractionId)
            }
        }
        binding.executePendingBindings()
        getDeeplinkParam("coupon")
        getDeeplinkParam("sub_id")
        getDeeplinkParam("~click_id")
        getDeeplinkParam("affiliate_name")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The toolbar callbacks set isToolbarDark before they call invalidateOptionsMenu, so the
        // rebuilt menu matches the new style.
        if (isToolbarDark) menuInflater.inflate(R.menu.menu_attraction, menu)
        else menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit, and reading it before onCreate assigns it throws; the map lifecycle
        // handlers log that exception instead of crashing.
        try {
            binding.map.onDestroy()
        } catch (e: UninitializedPropertyAccessException) {
            Log.e("AttractionActivity", e.message.toString())
        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            binding.map.onLowMemory()
        } catch (e: UninitializedPropertyAccessException) {
            Log.e("AttractionActivity", e.message.toString())
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button, and any other item goes to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        try {
            binding.map.onStart()
        } catch (e: UninitializedPropertyAccessException) {
            Log.e("AttractionActivity", e.message.toString())
        }

    }

    override fun onStop() {
        super.onStop()
        try {
            binding.map.onStop()
        } catch (e: UninitializedPropertyAccessException) {
            Log.e("AttractionActivity", e.message.toString())
        }
    }

    override fun onToolbarDark() {
        isToolbarDark = true
        invalidateOptionsMenu()
        // Posting queues the elevation change on the toolbar, so it runs after the work already
        // pending there.
        binding.toolbar.post {
            binding.toolbar.elevation = 6f
        }
        CheckoutUtils.setToolbarColor(binding.toolbar, colorResId = R.color.black_grey)
    }

    override fun onToolbarLight() {
        isToolbarDark = false
        invalidateOptionsMenu()
        binding.toolbar.post {
            binding.toolbar.elevation = 5f
        }
        CheckoutUtils.setToolbarColor(binding.toolbar, colorResId = R.color.white)
    }

    override fun openProductDetail(product: Product) {
        Intent(this, ProductActivityRedesign::class.java).run {
            putExtra("productId", product.id)
            putExtra("source","attraction")
            // The current filter, possibly null, is passed under the same "filter" key that this
            // activity reads on creation.
            putExtra("filter",filterViewModel.filter.value)
            this@AttractionActivity.startActivity(this)
        }
    }
}
