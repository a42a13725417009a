package app.coroutines

import androidx.fragment.app.FragmentManager
import com.nordator.app.R

/**
 * The main screen's bottom navigation (MainActivity): each tab's fragment lives in R.id.nav_host_base
 * under its tag; switching hides the shown tab and shows the chosen one, creating it on first use,
 * so each tab keeps its state. currentTabId is the tab shown (MainActivity restores it after a
 * recreation).
 */
class BottomNavController(val fragmentManager: FragmentManager) {

    val tabTags: Map<Int, String> = linkedMapOf(
        R.id.nested_explore to "nested_explore",
        R.id.nested_posts to "nested_posts",
        R.id.nested_bookings to "nested_bookings",
        R.id.nested_orders to "nested_orders",
        R.id.nested_profile to "nested_profile",
    )

    // The tabs' fragments, by class name, as FragmentManager itself recreates them.
    private val tabFragments: Map<Int, String> = mapOf(
        R.id.nested_explore to "com.nordator.app.presentation.screens.main.explore.HomeExploreFragment",
        R.id.nested_posts to "com.nordator.app.presentation.screens.main.aigeneration.HomeAIGenerationFragment",
        R.id.nested_bookings to "com.nordator.feature.bookings.presentation.BookingsFragment",
        R.id.nested_orders to "com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment",
        R.id.nested_profile to "com.nordator.app.presentation.screens.main.profile.HomeProfileFragment",
    )

    var currentTabId: Int = R.id.nested_explore

    fun switchTab(itemId: Int) {
        val tag = tabTags[itemId] ?: return
        // A tab added a moment ago (MainActivity adds the first one with commit()) is found by its
        // tag only once its transaction has run.
        fragmentManager.executePendingTransactions()
        val transaction = fragmentManager.beginTransaction()
        if (itemId != currentTabId) {
            tabTags[currentTabId]?.let { fragmentManager.findFragmentByTag(it) }?.let { transaction.hide(it) }
        }
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            val created = fragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, tabFragments.getValue(itemId))
            transaction.add(R.id.nav_host_base, created, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
        currentTabId = itemId
    }
}
