/*
 * Hosts the bottom-navigation screen and sends each incoming intent to a tab, a store-city
 * fragment, or a product or attraction screen. onCreate picks the starting tab, handles the launch
 * intent, asks Play for an immediate update and collects login state to reload the inventory;
 * onNewIntent sends later intents through the same handleIntent. Quest links post a booking code
 * and hash to MainViewModel, then either load bookings through observeBookings and
 * startBookingFlow, log in by hash first, or load booking info directly. Results from started
 * screens are dispatched by request code in onActivityResult.
 */
package com.nordator.app.presentation.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import booking.BookingInfoBottomSheet
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.nordator.app.R
import com.nordator.app.db.data.SearchItem
import com.nordator.app.db.data.checkout.BookingInfoEntity
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.presentation.attraction.AttractionActivity
import com.nordator.app.presentation.common.data.TagState
import com.nordator.app.presentation.product.ProductActivityRedesign
import common.BaseActivity
import common.BaseCollapsingStoreFragment
import databinding.ActivityMainBinding
import deeplink.DeeplinkParser
import favorites.FavoritesViewModel
import filter.FilterViewModel
import home.MainViewModel
import java.util.LinkedList
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import store.StoreCityFragment
import toast.AppToast
import utils.DeeplinkType
import utils.replaceFragment
import utils.setupActivityWindow
import utils.showError

class MainActivity : BaseActivity() {
    companion object {
        /**
         * Default for the item_type extra, so a missing extra is read as 0 and is compared against
         * the search item types like any other value.
         */
        const val NO_VALUE = 0
    }

    private lateinit var binding: ActivityMainBinding
    val mainViewModel: MainViewModel by viewModel()
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    private val searchFilterViewModel: FilterViewModel by viewModel()

    private lateinit var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Only sets the selected id; the listener set in onCreate accepts every selection and swaps
     * nothing itself.
     */
    fun selectNavItem(id: Int) { binding.bottomNavigation.selectedItemId = id }

    fun refreshInventory() {
        // Reloading is skipped unless the inventory tab is selected, so callers may call this at
        // any time without side effects on other tabs.
        if (binding.bottomNavigation.selectedItemId != R.id.item_inventory) return
        // Falls back to ALL_TOURS when no tag is selected; the !! throws if the login state value
        // is null.
        mainViewModel.loadInventory(mainViewModel.selectedTag.value ?:
               TagState.ALL_TOURS, accountViewModel().isLoggedIn.value!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivityWindow(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.bottomNavigation.setOnItemSelectedListener { true }

        // Only a fresh start forces the store tab; on recreation the restored navigation state is
        // kept.
        if (savedInstanceState == null) {
            selectNavItem(R.id.item_store)
        }

        // These checks run after the default above, so they can replace the store tab with the
        // inventory tab; getInt returns 0 when the key is absent, which counts as not coming from
        // that screen.
        if ((savedInstanceState != null && !savedInstanceState.isEmpty &&
                    savedInstanceState.getInt("fromThanksActivity") == 1)) {
            selectNavItem(R.id.item_inventory)
        } else if (intent.extras?.getString("download_notification") ==
            getString(R.string.nav_list)) {
            selectNavItem(R.id.item_inventory)
        }
        // Runs after the tab choice, so a deep-link tab overrides both choices above.
        handleIntent(intent)

        // The result callback is empty, so the outcome of the update flow is not acted on here;
        // the launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity is started.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        }

        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The update flow starts only when an update is available and the immediate type is
        // allowed; otherwise nothing happens.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activityResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                )
            }
        }

        // Each emitted login state re-runs refreshInventory, and the collection is cancelled with
        // the activity's lifecycle scope.
        lifecycleScope.launch {
            accountViewModel().isLoggedIn.collect { refreshInventory() }
        }
    }

    override fun onStart() {
        super.onStart()
        // A logged-out user triggers a profile load on every start; the !! throws if the value is
        // null.
        val isLoggedIn = accountViewModel().isLoggedIn.value!!
        if (!isLoggedIn) {
            accountViewModel().loadProfile(this, null)
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        handleIntent(newIntent)
    }

    /**
     * Dispatches on the deeplink-type extra; intents without a known type fall to the URI parsing
     * branch at the end.
     */
    private fun handleIntent(newIntent: Intent?) {
        val deeplinkType = newIntent?.getStringExtra("deeplink-type")
        if (deeplinkType == DeeplinkType.LOGIN_MAGIK.value) {
            // Missing username or magic code become empty strings, and any message id returned by
            // the login callback is shown as a toast.
            val username =  newIntent!!.getStringExtra(
             "username") ?: ""
            val magicCode =
            newIntent.getStringExtra("magic_code") ?: ""
            accountViewModel().loginWithMagicCode(username, magicCode) {
                msgId ->
                AppToast.make(this, msgId).show() }
            selectNavItem(R.id.item_account)
        } else if (deeplinkType == DeeplinkType.STORE.value) {
            selectNavItem(R.id.item_store)
        } else if (deeplinkType == DeeplinkType.ACCOUNT.value) {
            selectNavItem(R.id.item_account)
        } else if (deeplinkType == DeeplinkType.TOURS.value) {
            selectNavItem(R.id.item_inventory)
        } else if (deeplinkType == DeeplinkType.QUEST.value) {
            selectNavItem(R.id.item_inventory)
            // Returning from payment only switches to the inventory tab and skips the booking
            // handling below.
            if (newIntent!!.getBooleanExtra("fromPayment", false)) return
            val inFlowBundle = newIntent.extras
            val code = inFlowBundle?.getString("code")
            val hash = inFlowBundle?.getString("hash")
            // postValue delivers on the main thread later, so observers do not see the code and
            // hash before this method returns.
            mainViewModel.bookingCode.postValue(code)
            mainViewModel.bookingHash.postValue(hash)
            accountViewModel().loadProfile(baseContext, null)
            val user_login = inFlowBundle?.getString("user_login")
            val user_hash = inFlowBundle?.getString("user_hash")
            val isUserValid = accountViewModel().isLoggedIn.value!!
            val isLogin = inFlowBundle?.getBoolean("fromOnboarding") ?: false
            // The hash login path runs only when the intent did not come from onboarding and at
            // least one of user_login or user_hash is present; for example user_login "x" with no
            // user_hash enters it and logs in with an empty hash.
            if (!isLogin && !(user_login == null && user_hash == null)) {
                if (isUserValid) {
                    observeBookings()
                } else {
                    // The current session is logged out before logging in by hash, and bookings
                    // are loaded only after that login succeeds.
                    accountViewModel().logout(this)

                    accountViewModel().loginByHash(
                        applicationContext,
                        user_login ?: "",
                        user_hash ?: "",
                        { observeBookings() },
                        { showError(this, it) }
                    )
                }
            } else {
                // Reached when the hash login path is skipped; the inventory is refreshed once
                // booking info loads.
                mainViewModel.loadBookingInfo({ refreshInventory() }, { showError(this, it) })
            }
        } else {
            // The URI string is split on "/" and DeeplinkParser fills the list; each element
            // starts with a one-letter prefix that drop(1) removes, so "p42" gives identifier
            // "42".
            val deepLinkPathComponents: List<String>? = newIntent?.data?.toString()?.split("/")
            val list = DeeplinkParser.parse(deepLinkPathComponents, LinkedList<String>())
            if (list.isNotEmpty()) {
                val identifierWithCity = list.pop()
                val identifier = identifierWithCity.drop(1)
                // Extras are built first and the when below reads them; for "d12" followed by "c5"
                // the city id is "12" and the category id "5".
                val intent = if (identifierWithCity.startsWith("d")) {
                    val categoryId =
                        if (list.isNotEmpty()) list.pop().drop(1) else null
                    Intent()
                        .putExtra("goToCategoryId", categoryId)
                } else if (identifierWithCity.startsWith("a") && identifier.toIntOrNull() != null) {
                    // A malformed "a" or "p" segment whose text after the prefix is not a plain
                    // integer falls through to the empty Intent and opens nothing.
                    Intent()
                        .putExtra("attractionId", identifier.toInt())
                        .putExtra("source", "deeplink")
                } else if (identifierWithCity.startsWith("p") && identifier.toIntOrNull() != null) {
                    // A product link opens its booking only when the next element is exactly
                    // "booking_hash"; "p42" followed by "booking_hash" gives productId 42 with
                    // goToBooking true.
                    val goToBooking = if (list.isNotEmpty()) {
                        list.pop() == "booking_hash"
                    } else {
                        false
                    }
                    Intent()
                        .putExtra("productId", identifier.toInt())
                        .putExtra("source", "deeplink")
                        .putExtra("goToBooking", goToBooking)
                } else {
                    Intent()
                }
                when {
                    // City links replace the container with StoreCityFragment, passing the
                    // category id saved in the extras.
                    identifierWithCity.startsWith("d") -> {
                                replaceFragment(
                                    this@MainActivity, StoreCityFragment.newInstance(
                                        identifier, source = "deeplink",
                                        goToCategoryId = intent.getStringExtra("goToCategoryId")
                                    ),
                                    "StoreCityFragment", R.id.container
                                )
                            }
                    identifierWithCity.startsWith("a") && intent.hasExtra("attractionId") -> startActivity(
                        Intent(
                            applicationContext, AttractionActivity::class.java
                        ).apply {
                            putExtras(intent)
                            putExtra("filter", searchFilterViewModel.filter.value)
                        }
                    )
                    // Request code 118 brings control back to onActivityResult, which reloads the
                    // profile.
                    identifierWithCity.startsWith("p") && intent.hasExtra("productId") -> startActivityForResult(
                        Intent(
                            applicationContext, ProductActivityRedesign::class.java
                        ).apply {
                            putExtras(intent)
                            putExtra("filter", searchFilterViewModel.filter.value)
                        },
                        118
                    )

                }
            }
            // Search results chosen during onboarding open the matching screen by item type, using
            // search_id as the product id, attraction id or city id; this check runs whether or
            // not the link above opened something.
            if (newIntent?.extras?.getBoolean("from_onboarding", false) == true) {
                if (newIntent.getIntExtra(
                        "item_type",
                        NO_VALUE
                    ) == SearchItem.SearchItemType.TOUR.value
                ) {
                    Intent(baseContext, ProductActivityRedesign::class.java).apply {
                        putExtra("productId", newIntent.extras?.getInt("search_id"))
                        putExtra("source", "search")
                        putExtra("filter", searchFilterViewModel.filter.value)
                    }
                        .also {
                            startActivity(it)
                        }
                } else if (newIntent.getIntExtra(
                        "item_type",
                        NO_VALUE
                    ) == SearchItem.SearchItemType.ATTRACTION.value
                ) {
                    Intent(baseContext, AttractionActivity::class.java).apply {
                        putExtra("attractionId", newIntent.extras?.getInt("search_id"))
                        putExtra("source", "search")
                        putExtra("filter", searchFilterViewModel.filter.value)
                    }
                        .also {
                            startActivity(it)
                        }
                } else if (newIntent.getIntExtra(
                        "item_type",
                        NO_VALUE
                    ) == SearchItem.SearchItemType.CITY.value
                ) {
                    replaceFragment(
                        this@MainActivity, StoreCityFragment.newInstance(
                            newIntent.extras?.getInt("search_id").toString(),
                            source = "search",
                            goToCategoryId = null
                        ),
                        "StoreCityFragment", R.id.container
                    )
                }
            }

        }
    }

    /**
     * Each loaded booking has its code and hash posted and its booking info loaded, and every
     * successful load starts an in-flow booking; an empty list only loads booking info and
     * refreshes the inventory.
     */
    private fun observeBookings() {
        mainViewModel.loadBookings { bookings ->
            if (bookings.isNotEmpty()) {
                // Each booking's code and hash are posted in turn and a booking flow starts for
                // each of them.
                bookings.forEach { booking ->
                    mainViewModel.bookingCode.postValue(booking.code)
                    mainViewModel.bookingHash.postValue(booking.hash)
                    mainViewModel.loadBookingInfo(
                        { response ->
                            startBookingFlow(
                                booking, response, true
                            )
                        },
                        {
                            showError(this, it)
                        })
                }
            } else {
                mainViewModel.loadBookingInfo({ refreshInventory() }, { showError(this, it) })
            }
        }
    }

    /**
     * Starts the booking for the entity's code; only when isInFlow is true does success stop this
     * activity's bookingInfo observers, refresh the inventory and show the booking sheet with the
     * tour info, code and hash.
     */
    private fun startBookingFlow(
        it: BookingInfoEntity,
        tourInfo: BookingInfoResponse,
        isInFlow: Boolean
    ) {
        mainViewModel.startBooking( {
            if (isInFlow) {
                // Removes only observers registered with this activity as lifecycle owner.
                mainViewModel.bookingInfo.removeObservers(this)
                refreshInventory()
                val bookingOptionsSheet = BookingInfoBottomSheet()
                bookingOptionsSheet.arguments =
                    Bundle().apply {
                        putParcelable("tour_info", tourInfo)
                        putString("code", it.code)
                        putString("hash", it.hash)
                    }
                bookingOptionsSheet.show(supportFragmentManager)
            }
        }, Booking(it.code), {
            showError(this, it)
        })
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the top back-stack fragment on resume; the lookup finds it only when the
        // back-stack entry name equals a fragment tag.
        if (supportFragmentManager.backStackEntryCount > 0) {
            val currentFragmentTag =
                supportFragmentManager
                    .getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
                    .name
            val currentFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
            if (currentFragment is BaseCollapsingStoreFragment) {
                currentFragment.refreshContent()
            }
        }
    }

    /**
     * Handled request codes ignore the result code and do not call super; 118 matches the product
     * screen started from a deep link, and other codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            101 -> refreshInventory()
            118 -> {
                accountViewModel().loadProfile(applicationContext, null)
            }
            117 -> {
                if (binding.bottomNavigation.selectedItemId == R.id.item_favorites) {
                    // Launched in the favorites view model's scope, so the call is tied to that
                    // view model rather than to this activity's lifecycle.
                    favoritesViewModel.viewModelScope.launch {
                        favoritesViewModel.onFavoritesReturn()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
