/*
 * Hosts the app's bottom-navigation shell. It inflates the navigation layout, connects tab clicks
 * to BottomNavController, and either adds the explore fragment on first creation or restores the
 * visible tab after the activity is recreated. Incoming intents go through handleIntent, both at
 * first creation and from onNewIntent. A typed link picks a tab and may start sign-in or booking
 * loading. A URL link is split into city, attraction or product segments, and the first one it
 * recognizes opens the matching screen. Session work goes through getSessionViewModel, and booking
 * work goes through bookingViewModel, which getMainViewModel returns.
 */
package com.nordator.app.presentation.screens.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.compose.BookingLaunchLambda
import app.booking.BookingsViewModel
import app.city.ui.ExploreCityViewModel
import com.nordator.app.R
import com.nordator.app.db.data.SearchItem
import com.nordator.app.db.data.checkout.BookingInfoEntity
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import app.presentation.product.BaseActivity
import com.nordator.app.presentation.common.BaseCollapsingStoreFragment
import com.nordator.app.presentation.screens.city.ExploreCityActivity
import com.nordator.app.presentation.screens.landmark.LandmarkActivity
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import com.nordator.app.presentation.screens.product.main.ProductActivity
import app.databinding.NavigationBarBaseBinding
import app.deeplink.DeepLinkCategory
import app.deeplink.DeepLinkCategory.ATTRACTION
import app.deeplink.DeepLinkCategory.CATEGORY
import app.deeplink.DeepLinkCategory.PRODUCT
import app.deeplink.DeepLinkFilter
import kotlinx.coroutines.launch
import app.coroutines.BottomNavController
import app.integrations.ReCaptchaManager as MainViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.putValue
import app.factory.ProductListViewModel
import update.InAppUpdateManager
import app.event.coroutines.DeepLinkType
import app.event.coroutines.makeWindowTransparent
import java.util.LinkedList

/**
 * Each view model is resolved lazily, through Koin injection or the viewModel delegate, on its
 * first use.
 */
class MainActivity : BaseActivity() {
    private val updateManager: InAppUpdateManager by inject()

    internal val mainViewModel: MainViewModel by inject()
    private val bookingViewModel: BookingsViewModel by viewModel()
    /**
     * This is held as a Lazy object instead of a delegate, so callers read it through value, as
     * onActivityResult does for request 10001.
     */
    internal val authViewModel: Lazy<ProductListViewModel> = viewModel()
    private val filterViewModel: ExploreCityViewModel by viewModel()

    lateinit var binding: NavigationBarBaseBinding
    lateinit var bottomNavController: BottomNavController
    /**
     * Assigned in onCreate and handed to updateManager; its result callback is empty, so nothing
     * here reacts to the update flow's outcome.
     */
    lateinit var updateResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        makeWindowTransparent()

        // The binding must exist before the listeners below are attached to its navigationView.
        binding = DataBindingUtil.setContentView(this, R.layout.navigation_bar_base)

        bottomNavController = BottomNavController(supportFragmentManager)
        binding.navigationView.setOnItemSelectedListener { item ->
            bottomNavController.switchTab(item.itemId)
            // Returning true lets the navigation view mark the clicked item as selected.
            true
        }
        // Reselecting any tab does nothing: the explore branch is empty, and no other item id is
        // handled.
        binding.navigationView.setOnItemReselectedListener { item ->
            when (item.itemId) {
                R.id.nested_explore -> {}
            }
        }

        // The nested_posts tab is visible only while the remote config flag "thematic_tours" reads
        // true.
        binding.navigationView.menu.findItem(R.id.nested_posts)?.isVisible =
            FirebaseRemoteConfig.getInstance().getBoolean("thematic_tours")

        // On first creation the explore fragment is added under its tab tag, but only if no
        // fragment with that tag exists yet; this keeps a second copy from stacking in
        // nav_host_base.
        if (savedInstanceState == null) {
            val fragmentTag = bottomNavController.tabTags[R.id.nested_explore]
            if (fragmentTag != null) {
                val fragmentManager = bottomNavController.fragmentManager
                val currentFragment = fragmentManager.findFragmentByTag(fragmentTag)
                if (currentFragment == null) {
                    val newFragment =
                        HomeExploreFragment()
                    fragmentManager.beginTransaction().let {
                        it.add(R.id.nav_host_base, newFragment, fragmentTag)
                        it.commit()
                    }
                }
            }
        } else {
            // Restore the visible tab after the activity is recreated
            for ((tabId, fragmentTag) in bottomNavController.tabTags) {
                // Tabs are checked in the iteration order of tabTags, and the last one whose
                // fragment isn't hidden becomes current; if all are hidden, currentTabId keeps its
                // prior value.
                val fragment = bottomNavController.fragmentManager.findFragmentByTag(fragmentTag)
                if (fragment != null && !fragment.isHidden) {
                    bottomNavController.currentTabId = tabId
                }
            }
        }

        // Check if the saved state carries the "fromThanksActivity" flag
        if (savedInstanceState?.getInt("fromThanksActivity") == 1) {
            // Navigate to the fragment identified by R.id.nested_bookings
            selectTab(R.id.nested_bookings)
        }else{
        // Check if the Intent contains the "download_notification" extra (on the first create: made again, the tab restored above stays)
        val data = intent.extras?.getString("download_notification")
        // getString never returns null here, so a missing extra never matches; only an extra equal
        // to the channel_name resource opens bookings.
        if (savedInstanceState == null && data == getString(R.string.channel_name)) {
            selectTab(R.id.nested_bookings)
        }
        }


        // A screen made again (a turn) handled its link when first made: handled again, it opened the link's page a second
        // time and selected the link's tab over the one restored above.
        if (savedInstanceState == null) handleIntent(intent)

        updateResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }


        // Runs after the launcher is registered in this same onCreate, because a launcher must be
        // registered before the activity starts.
        updateManager.setupUpdates(this, updateResultLauncher)

        lifecycleScope.launch {
            // Runs in lifecycleScope, so the fetch is cancelled if the activity is destroyed
            // first.
            getMainViewModel().fetchVersionNumber()
        }
        // Written on every creation, including recreation, not just the first launch.
        getAppPreferences().putValue("intro_state", true)
    }

    /**
     * Request 118 is the code handleIntent uses to start ProductActivity, so returning from a
     * linked product refreshes the session whatever the result code. Request 10001 reloads
     * products only while the orders tab is selected. Neither of these codes reaches super; any
     * other code does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            118 -> {
                getSessionViewModel().refreshSession(null)
            }

            10001 -> {
                if (binding.navigationView.selectedItemId == R.id.nested_orders) {
                    authViewModel.value.viewModelScope.launch {
                        // The reload runs in the view model's own scope, not in this activity's
                        // lifecycleScope.
                        authViewModel.value.loadProducts(false)
                    }
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Precondition: isSignedIn must hold a Boolean here, because the plain cast throws on null
        // or any other type. A refresh is requested only when the user reads as signed out.
        if (!(getSessionViewModel().isSignedIn.value as Boolean)) {
            getSessionViewModel().refreshSession(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the top back-stack entry is checked, and its name is used as a fragment tag. An
        // entry added without a name, or named differently from its fragment's tag, finds nothing
        // and refreshes nothing.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragmentTag = supportFragmentManager
                .getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            if (supportFragmentManager.findFragmentByTag(fragmentTag) is BaseCollapsingStoreFragment) {
                (supportFragmentManager.findFragmentByTag(fragmentTag) as BaseCollapsingStoreFragment).refreshState()
            }
        }
    }


    /**
     * Returns bookingViewModel, not the mainViewModel field injected above.
     */
    fun getMainViewModel(): BookingsViewModel {
        return bookingViewModel
    }

    fun selectTab(itemId: Int) {

        // Setting selectedItemId runs the item-selected listener, which calls switchTab itself.
        // The direct call below also switches when the item was already selected, a case where
        // only the reselect listener, which does nothing, would run.
        binding.navigationView.selectedItemId = itemId
        bottomNavController.switchTab(itemId)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent is not replaced here, so any later read of intent still sees the intent that
        // created the activity.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // A null or unrecognized type falls through to URL parsing in the final else branch.
        val deepLinkType = intent?.getStringExtra("deeplink-type")

        if (deepLinkType == DeepLinkType.LOGIN_MAGIK.value) {
            val flow = intent?.getStringExtra("username") ?: ""
            val code = intent?.getStringExtra("magic_code") ?: ""
            // Missing username or magic code extras are passed to login as empty strings.
            getSessionViewModel().login(flow, code) { }
            selectTab(R.id.nested_profile)
        } else if (deepLinkType == DeepLinkType.STORE.value) {
            selectTab(R.id.nested_explore)
        } else if (deepLinkType == DeepLinkType.ACCOUNT.value) {
            selectTab(R.id.nested_profile)
        } else if (deepLinkType == DeepLinkType.TOURS.value){
            selectTab(R.id.nested_bookings)

        } else if (deepLinkType == DeepLinkType.AI_GENERATION.value) {
            selectTab(R.id.nested_posts)
            // The AI flow passes fromAI = true, which changes how handleLoginExtras treats an
            // already signed-in user.
            handleLoginExtras(intent?.extras, true)
        } else if (deepLinkType == DeepLinkType.QUEST.value) {
            selectTab(R.id.nested_bookings)
            if (intent?.getBooleanExtra("fromPayment", false) != true)
                // Only the quest flow checks fromPayment; when it is true, just the bookings tab
                // is selected and the booking or login extras are ignored.
                handleLoginExtras(intent?.extras, false)
        } else {
            // Path segments are prefixed by type: d = city, a = attraction, p = product
            val segments = DeepLinkFilter.filterSegments(
                intent?.data?.toString()?.split("/"),
                LinkedList()
            )
            // The loop skips segments it doesn't recognize and stops at the first one it does, so
            // at most one screen opens per link. For example, with segments ["x1", "a7", "p3"],
            // "x1" is skipped, "a7" opens LandmarkActivity with attractionId 7, and "p3" is never
            // read.
            while (segments.isNotEmpty()) {
                val seg = segments.pop()
                val rawId = seg.drop(1)
                // An attraction or product segment whose id is not a number names nothing.
                val category = when {
                    seg.startsWith("d".lowercase()) -> CATEGORY
                    // With "a12x", rawId is "12x", which doesn't parse as a number, so the segment
                    // counts as NONE and is skipped. City segments have no such check, because
                    // their id stays a string.
                    seg.startsWith("a".lowercase()) && rawId.toIntOrNull() != null -> ATTRACTION
                    seg.startsWith("p") && rawId.toIntOrNull() != null -> PRODUCT
                    else -> DeepLinkCategory.NONE
                }

                if (category == DeepLinkCategory.NONE) {
                    continue
                }

                // This local intent shadows the parameter only inside the loop; the onboarding
                // check after the loop reads the parameter again.
                val intent = when {
                    seg.startsWith("d") -> {
                        val next = if (segments.isNotEmpty()) {
                            // The segment after a city segment is always consumed and gives the
                            // category id, minus its first character. For example, ["d12", "c5"]
                            // gives cityId "12" and goToCategoryId "5"; with no next segment the
                            // extra is null.
                            segments.pop().drop(1)
                        } else {
                            null
                        }

                        Intent().apply {
                            putExtra("goToCategoryId", next)
                        }
                    }

                    seg.startsWith("a") -> {
                        Intent().apply {
                            putExtra("attractionId", rawId.toInt())
                            putExtra("source", "deeplink")
                        }
                    }

                    seg.startsWith("p") -> {
                        val requestBooking = if (segments.isNotEmpty()) {
                            // The segment after a product is consumed even when it doesn't match.
                            // goToBooking is true only when that segment equals "booking_hash"
                            // exactly.
                            segments.pop() == "booking_hash"
                        } else {
                            false
                        }
                        Intent().apply {
                            putExtra("productId", rawId.toInt())
                            putExtra("source", "deeplink")
                            putExtra(
                                "goToBooking",
                                requestBooking
                            )
                        }
                    }

                    else -> {
                        Intent()
                    }
                }

                when (category) {
                    PRODUCT -> {
                        Intent(
                            applicationContext, ProductActivity::class.java
                        ).apply {
                            putExtras(intent)
                            putExtra(
                                "filter",
                                filterViewModel.filterState.value
                            )
                            // Started with request code 118, so onActivityResult refreshes the
                            // session when the product screen returns.
                            startActivityForResult(this, 118)
                        }

                    }

                    ATTRACTION -> {
                        Intent(applicationContext, LandmarkActivity::class.java).apply {
                            putExtras(intent)
                            putExtra(
                                "filter",
                                filterViewModel.filterState.value
                            )
                            startActivity(
                                this
                            )
                        }

                    }

                    CATEGORY -> {
                        Intent(
                            applicationContext, ExploreCityActivity::class.java
                        ).apply {
                            // substring(1) gives the same id as rawId; only the category id comes
                            // from the built intent.
                            putExtra("cityId", seg.substring(1))
                            putExtra("source", "deeplink")
                            putExtra("goToCategoryId", intent.getStringExtra("goToCategoryId"))
                            startActivity(this)
                        }
                    }

                    else -> break
                }

                break
            }
            // This check runs after the link loop, so an intent that has both a recognized URL
            // segment and from_onboarding set starts two screens.
            val fromOnboarding = intent?.extras?.getBoolean("from_onboarding", false) ?: false
            if (fromOnboarding == true){
                val itemType = intent?.getIntExtra("item_type", -1) ?: -1
                if (itemType == SearchItem.SearchItemType.TOUR.value) {
                    Intent(this.baseContext, ProductActivity::class.java).apply {
                        // getInt yields 0 when search_id is missing; for a city, that 0 becomes
                        // the string "0".
                        val searchId = intent?.extras?.getInt("search_id")
                        putExtra("productId", searchId)
                        putExtra("source", "search")
                        putExtra("filter", filterViewModel.filterState.value)
                        startActivity(this)
                    }
                } else if (itemType == SearchItem.SearchItemType.ATTRACTION.value) {
                    Intent(this.baseContext, LandmarkActivity::class.java).apply {
                        val searchId = intent?.extras?.getInt("search_id")
                        putExtra("attractionId", searchId)
                        putExtra("source", "search")
                        putExtra("filter", filterViewModel.filterState.value)
                        startActivity(this)
                    }
                }
                else if (itemType == SearchItem.SearchItemType.CITY.value) {
                    Intent(this.baseContext, ExploreCityActivity::class.java).apply {
                        val searchId = intent?.extras?.getInt("search_id")
                        putExtra("cityId", searchId.toString())
                        putExtra("source", "search")
                        startActivity(this)
                    }
                }
            }
        }
    }

    /**
     * Stores the booking code and city hash in bookingViewModel and requests a session refresh. It
     * then either signs in with the user_login and user_hash extras or loads booking info from the
     * stored values.
     */
    private fun handleLoginExtras(extras: Bundle?, fromAI: Boolean) {

        val code = extras?.getString("code")
        val city = extras?.getString("hash")
        bookingViewModel.mutableInputCode.value = code ?: ""
        bookingViewModel.mutableSelectedCity.value = city
        getSessionViewModel().refreshSession(null)

        val username = extras?.getString("user_login")
        val userHash = extras?.getString("user_hash")

        // The !! throws when isSignedIn holds null or a non-Boolean value.
        val isAlreadySignedIn = (getSessionViewModel().isSignedIn.value as? Boolean)!!

        // The and/or operators evaluate both sides, but neither side has side effects, so the
        // result matches && and ||. Credentials are used only outside onboarding and when at least
        // one of them is present.
        if ((extras?.getBoolean("from_onboarding") != true) and ((username != null) or (userHash != null))) {
            // Signed in and not AI: refresh booking state. AI and signed out: sign out, then sign
            // in. AI and already signed in: do nothing. Not AI and signed out: sign out, then sign
            // in. A missing credential is sent as an empty string.
            if (isAlreadySignedIn and !fromAI) {
                refreshBookingState()
            } else if(fromAI) {
                if(!isAlreadySignedIn) {
                    getSessionViewModel().signOut()
                    getSessionViewModel().signInWithPassword(
                        applicationContext,
                        username ?: "",
                        userHash ?: "",
                        {},
                        {}
                    )
                }
            } else {
                getSessionViewModel().signOut()
                getSessionViewModel().signInWithPassword(
                    applicationContext,
                    username ?: "",
                    userHash ?: "",
                    {},
                    {}
                )
            }
        } else {

            // Built from the values just stored above, so a missing code extra becomes an empty
            // trimmed code, and a missing hash becomes a null hash.
            val booking = Booking(
                code = bookingViewModel.mutableInputCode.value.toString().trim(),
                hash = bookingViewModel.mutableSelectedCity.value
            )

            getMainViewModel().loadBookingInfo(
                booking,
                {},
                {}
            )

        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }

    fun refreshBookingState() {
        // Delegates to bookingViewModel with an empty callback, so the caller gets no result back.
        getMainViewModel().executeRefreshSession { }
    }

    fun submitBooking(
        bookingInfoEntity: BookingInfoEntity,
        bookingInfoResponse: BookingInfoResponse,
        isGuest: Boolean
    ) {
        // A null entity code becomes an empty booking code. BookingLaunchLambda receives this
        // activity, the guest flag, the entity and the response for the load to use, and the plain
        // callback is empty.
        getMainViewModel().executeLoadBooking(
            Booking(
                code = bookingInfoEntity.code ?: ""
            ),
            launchLambda = BookingLaunchLambda(
                this,
                isGuest,
                bookingInfoEntity,
                bookingInfoResponse
            ),
            callback = { }
        )

    }

}
