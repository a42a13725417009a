package com.nordator.app.presentation.store

import android.content.Intent
import com.nordator.app.presentation.screens.city.ExploreCityActivity
import com.nordator.app.presentation.screens.city.ExploreCityFragment
import android.graphics.Rect
import androidx.databinding.DataBindingUtil
import app.city.ui2.StoreSearchOwnerProvider
import app.databinding.AppBarListBinding
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import android.os.Looper
import java.time.Duration
import stubs.backend.BackendServer
import app.repository.StoreRepository
import com.nordator.app.db.data.SearchItem
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import result.Success

/** The explore tab's city pages on the backend stand-in: a city's products, all the cities, the attractions. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CityScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendServer.startForApp()
        }
    }

    @Before
    fun start() {
        grantManifestPermissions()
        startWorkManager(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aCityTappedOnTheExploreTabListsItsProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { "Tallinn" in ScreenTexts.collect(main.window.decorView) }
        assertTrue(ScreenTexts.clickText(main.window.decorView, "Tallinn"))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ExploreCityActivity::class.java.name, next.component!!.className)

        val city = Robolectric.buildActivity(ExploreCityActivity::class.java, next).setup().get()
        idleUntil { ScreenTexts.collect(city.window.decorView).containsAll(listOf("Toompea Castle entrance", "Town Hall Square")) }
        val texts = ScreenTexts.collect(city.window.decorView)
        val page = city.supportFragmentManager.fragments.filterIsInstance<ExploreCityFragment>().single().binding
        assertTrue(texts.contains("Tallinn Old Town audio walk"))
        assertFalse(texts.contains("Berlin Wall stories"))
        // The city's categories and attractions show in the header's lists.
        assertTrue(texts.toString(), texts.containsAll(listOf("Walking tours (1)", "Museums (1)", "Town Hall Square", "Toompea Castle")))
        // The header's name stands above its count, and the attractions' Show all above the products.
        fun top(view: android.view.View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        assertTrue(top(page.placeName) + page.placeName.height <= top(page.countText))
        assertTrue(page.seeAllButton.isShown && top(page.seeAllButton) + page.seeAllButton.height <= top(page.previewList))
        // The filter bar's button and chips stand in a row, each chip with its word.
        val chips = page.filterView.run { listOf(firstChip, thirdChip, secondChip) }
        assertEquals(listOf("Dates", "English", "Price"), chips.map { it.text.toString() })
        fun left(view: android.view.View) = IntArray(2).also { view.getLocationOnScreen(it) }[0]
        val bar = listOf(page.filterView.iconView) + chips
        assertTrue(bar.zipWithNext().all { (a, b) -> a.width > 0 && left(a) + a.width <= left(b) && Math.abs(top(a) + a.height / 2 - top(b) - b.height / 2) <= 1 })
        // The language chip, naming the filter's language, reads as chosen and is drawn apart from the date chip.
        val (dates, language) = chips
        fun fill(chip: com.google.android.material.chip.Chip) = chip.chipBackgroundColor!!.getColorForState(chip.drawableState, 0)
        assertTrue(language.isChecked && !dates.isChecked && fill(language) != fill(dates))
        // Show all puts the attractions page over the city page (the binding shows it in the main screen's container).
        page.seeAllButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(city.supportFragmentManager.findFragmentByTag("StoreAttractionsFragment")?.view?.isShown == true)
    }

    @Test
    fun theExploreTabsAttractionsPageListsThePopularAttractions() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val explore = main.supportFragmentManager.findFragmentByTag("nested_explore") as HomeExploreFragment
        idleUntil { explore.binding.retryButton.isShown }
        explore.binding.retryButton.performClick()
        val attractions = { main.supportFragmentManager.findFragmentByTag("StoreAttractionsFragment") }
        idleUntil { attractions()?.view?.let { "Town Hall Square" in ScreenTexts.collect(it) } == true }
        assertTrue(attractions() is StoreSearchOwnerProvider)
        // As StoreRepository.getAttractions asks: popular only.
        val texts = ScreenTexts.collect(attractions()!!.requireView())
        assertTrue(texts.toString(), "Town Hall Square" in texts && "Toompea Castle" !in texts)
        // The page's summary stands above its list, clear of the first card.
        val page = DataBindingUtil.getBinding<AppBarListBinding>(attractions()!!.requireView())!!
        val summary = Rect().also { assertTrue(page.titleView.getGlobalVisibleRect(it)) }
        assertFalse(Rect.intersects(summary, Rect().also { assertTrue(page.list.getChildAt(0).getGlobalVisibleRect(it)) }))
    }

    /** While a query's search runs, the screen's loading indicator shows spinning (indeterminate: one determinate at 0 draws nothing). */
    @Test
    fun aRunningSearchShowsItsLoadingIndicatorSpinning() {
        val fragment = openSearch()
        val binding = fragment.binding as app.databinding.SearchResultsBinding
        val seen = mutableListOf<Boolean>()
        // The screen's own first load (the recent searches) ends before the query: its loading is not the query's.
        idleUntil { fragment.searchViewModel().loading.value == false }
        fragment.searchViewModel().loading.observeForever { if (it == true) { binding.executePendingBindings(); seen += binding.loading.isShown && binding.loading.isIndeterminate } }
        fragment.binding.searchView.setQuery("Tallinn", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { fragment.searchViewModel().loading.value == false && seen.isNotEmpty() }
        assertEquals(listOf(true), seen)
    }

    @Test
    fun aQueryShortenedWhileItsSearchRunsLeavesNoSpinner() {
        val fragment = openSearch()
        val binding = fragment.binding as app.databinding.SearchResultsBinding
        // "Tallinn" as the field hands it on after its pause, then "Ta" (too short to search) before the answer comes.
        fragment.searchViewModel().queryHolder.value = "Tallinn"
        fragment.searchViewModel().queryHolder.value = "Ta"
        idleUntil { fragment.searchJob?.isCompleted == true }
        binding.executePendingBindings()
        // The cut-off search leaves no spinner on.
        assertFalse(binding.loading.isShown)
    }

    @Test
    fun aQueryOnTheSearchScreenListsTheMatchesAndACityResultOpensItsPage() {
        val fragment = openSearch()
        // The screen opens on its search field, which the fragment focuses for typing (not iconified, a bare icon).
        assertTrue(fragment.binding.searchView.findViewById<android.view.View>(androidx.appcompat.R.id.search_src_text).isShown)
        fragment.binding.searchView.setQuery("Tallinn", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(fragment.binding.suggestionList) }
        val texts = ScreenTexts.collect(fragment.binding.suggestionList)
        assertTrue(texts.toString(), texts.any { it.startsWith("Tallinn,") } && "Tallinn Old Town audio walk" in texts)
        assertFalse(texts.contains("Berlin Wall stories"))
        assertTrue(ScreenTexts.clickText(fragment.binding.suggestionList, "Tallinn,"))
        val next = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(ExploreCityActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("cityId"))
        // The tapped city is kept as a recent search, stamped as visited.
        val repository = GlobalContext.get().get<StoreRepository>()
        val visited = { ((runBlocking { repository.getRecentSearches() } as? Success)?.data as List<*>?).orEmpty().any { (it as SearchItem).id == 1 && it.lastTimeVisited != null } }
        idleUntil(visited)
        assertTrue(visited())
        // A second query's matches show in the rows the first query's filled (each row shows its new item's texts).
        fragment.binding.searchView.setQuery("Berlin", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { fragment.resultAdapter.itemsList.any { it.title == "Berlin Wall stories" } }
        idleUntil { "Berlin Wall stories" in ScreenTexts.collect(fragment.binding.suggestionList) }
        val second = ScreenTexts.collect(fragment.binding.suggestionList)
        assertTrue(second.toString(), "Berlin Wall stories" in second && second.none { it.startsWith("Tallinn") })
        // A query cut below three letters searches nothing: the last results hide (the recent searches show).
        fragment.binding.searchView.setQuery("Ta", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { fragment.searchViewModel().searchQuery.value == "Ta" }
        fragment.binding.executePendingBindings()
        assertFalse(fragment.binding.suggestionList.isShown)
        // The screen opened again lists the tapped city under the recent searches, and a query's matches take their place (the
        // recent list is in the container the binding hides while matches show: no "Tallinn, Estonia" above Berlin's).
        val reopened = openSearch()
        idleUntil { "Tallinn, Estonia" in ScreenTexts.collect(reopened.binding.recentList) }
        assertTrue(reopened.binding.recentList.isShown)
        reopened.binding.searchView.setQuery("Berlin", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { "Berlin Wall stories" in ScreenTexts.collect(reopened.binding.suggestionList) }
        assertTrue(reopened.binding.suggestionList.isShown)
        assertFalse(reopened.binding.recentList.isShown)
    }

    /** A recent city tapped after a query whose matches hold an attraction of the same id stays that city in the recent searches. */
    @Test
    fun aRecentCityTappedAfterAQueryStaysThatCityInTheRecentSearches() {
        fun query(fragment: StoreSearchFragment, text: String) {
            fragment.binding.searchView.setQuery(text, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        val repository = GlobalContext.get().get<StoreRepository>()
        fun recent() = ((runBlocking { repository.getRecentSearches() } as? Success)?.data as List<*>?).orEmpty().map { it as SearchItem }
        val first = openSearch()
        query(first, "Tartu")
        idleUntil { "Tartu, Estonia" in ScreenTexts.collect(first.binding.suggestionList) }
        assertTrue(ScreenTexts.clickText(first.binding.suggestionList, "Tartu,"))
        idleUntil { recent().any { it.id == 2 } }
        // Opened again: "old town" lists Toompea Castle (attraction 2); emptied, the recent Tartu (city 2) is tapped.
        val again = openSearch()
        idleUntil { "Tartu, Estonia" in ScreenTexts.collect(again.binding.recentList) }
        val before = recent().single { it.id == 2 }.lastTimeVisited!!
        query(again, "old town")
        idleUntil { again.resultAdapter.itemsList.any { it.name == "Toompea Castle" } }
        query(again, "")
        idleUntil { again.binding.recentList.isShown && "Tartu, Estonia" in ScreenTexts.collect(again.binding.recentList) }
        assertTrue(ScreenTexts.clickText(again.binding.recentList, "Tartu,"))
        idleUntil { recent().single { it.id == 2 }.lastTimeVisited!! != before }
        // The tap stores the city, not the attraction of that id ("Toompea Castle") in the recent searches.
        assertEquals("Tartu" to SearchItem.SearchItemType.CITY, recent().single { it.id == 2 }.let { it.name to it.type })
    }

    /** The search screen's fragment, its activity set up. */
    private fun openSearch(): StoreSearchFragment {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(StoreSearchActivity::class.java, Intent(app, StoreSearchActivity::class.java)).setup().get()
            .supportFragmentManager.fragments.single() as StoreSearchFragment
    }
}
