package app.catalog

import app.city.ui.ExploreCityViewModel
import app.city.ui2.SearchViewModel
import app.city.ui2.StoreProductsSource
import app.city.ui2.StoreSearchQueryViewModel
import androidx.paging.PagingSource
import com.nordator.app.presentation.common.data.ContentType
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.store.response.OverviewResponse
import com.nordator.app.network.data.store.response.SearchResponse
import java.util.Date
import app.factory.ProductListViewModel
import app.repository.StoreRepository
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.city.data.Filter
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The catalog's view models as the app's Koin makes them, on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CatalogViewModelTest {

    private fun app(): NordaTorApplication {
        grantManifestPermissions()
        BackendServer.startForApp()
        return RuntimeEnvironment.getApplication() as NordaTorApplication
    }

    /** The filter sheet's count: the products of a city (Tallinn has two), or of an attraction. */
    @Test
    fun filterCountsTheProductsOfACityOrAnAttraction() {
        val viewModel = app().getKoin().get<ExploreCityViewModel>()

        viewModel.loadCities(1, Filter(), true)
        idleUntil { viewModel.cityResults.value != null }
        assertEquals(2, viewModel.cityResults.value)

        viewModel.cityResults.value = null
        viewModel.loadCities(3, Filter(), false)
        idleUntil { viewModel.cityResults.value != null }
        assertEquals(1, viewModel.cityResults.value)
    }

    /** The favourites list shows the saved products, then each one as the backend has it now. */
    @Test
    fun favouritesShowTheSavedProductsWithFreshDetails() {
        val koin = app().getKoin()
        runBlocking(Dispatchers.IO) {
            koin.get<StoreRepository>().insertProducts(ProductFull(id = 101, title = "Saved title"))
            koin.get<StoreRepository>().insertProducts(ProductFull(id = 999, title = "Gone from the store"))
        }
        val viewModel = koin.get<ProductListViewModel>()

        var loaded = false
        viewModel.viewModelScope.launch { viewModel.loadProducts(true); loaded = true }
        idleUntil { loaded }
        assertEquals(listOf(101, 999), viewModel.productsState.value!!.mapNotNull { it.id }.sorted())
        assertEquals(false, viewModel.emptyState.value)

        // The detail refresh saves the product as the backend has it and shows the list again; one the backend
        // can't give stays as saved.
        idleUntil { viewModel.productsState.value!!.single { it.id == 101 }.title != "Saved title" }
        assertEquals(listOf("Tallinn Old Town audio walk", "Gone from the store"), viewModel.productsState.value!!.sortedBy { it.id }.map { it.title })
        assertEquals(false, viewModel.loadingState.value)
    }

    /** Store search: a query finds the city, and a chosen result comes back among the recent items. */
    @Test
    fun searchFindsACityAndKeepsTheChosenItemAmongTheRecentOnes() {
        val viewModel = app().getKoin().get<SearchViewModel>()

        viewModel.searchQuery.value = "Tartu"
        var searched = false
        viewModel.viewModelScope.launch { viewModel.searchCities(); searched = true }
        idleUntil { searched }
        val found = (viewModel.selectedCity.value as SearchResponse).results
        val city = found.first { it.type == SearchItem.SearchItemType.CITY }
        assertEquals("Tartu, Estonia", city.displayTitle)

        city.lastTimeVisited = Date()
        var loaded = false
        viewModel.viewModelScope.launch { viewModel.saveSearchItem(city); viewModel.loadCityData(); loaded = true }
        idleUntil { loaded }
        assertEquals(listOf("Tartu, Estonia"), (viewModel.result.value as List<*>).map { (it as SearchItem).displayTitle })
        assertEquals(false, viewModel.loading.value)
    }

    /** The explore tab's overview: the cities with products, and the city the user stands in, whose tours the tab then lists
     *  under "Tours in Tallinn" (101 and 102; not Tartu's 105). */
    @Test
    fun overviewSelectsTheCityAroundTheUser() {
        val viewModel = app().getKoin().get<StoreSearchQueryViewModel>()

        viewModel.loadOverview(59.437, 24.745)
        assertEquals(true, viewModel.loadingState.value)
        idleUntil { viewModel.loadingState.value == false }

        assertEquals("Tallinn", viewModel.selectedContentState.value!!.name)
        assertEquals(ContentType.CITY, viewModel.selectedContentState.value!!.selectedType)
        assertEquals(listOf("Tallinn", "Tartu", "Berlin"), (viewModel.topCitiesResultState.value as OverviewResponse).topCities.map { it.name })
        assertEquals(null, viewModel.errorState.value)
        val page = runBlocking(Dispatchers.IO) { StoreProductsSource(viewModel).load(PagingSource.LoadParams.Refresh(null, 20, false)) }
        assertEquals(listOf(101, 102), (page as PagingSource.LoadResult.Page).data.map { it.id })
    }

    /** The explore tab's product pages: a first load larger than the next ones (as Paging asks) still gives each product once;
     *  the tab asks for the tours guided in the user's language (none chosen: the device's, English), so 103 (Russian) and 104 (German) are not among them. */
    @Test
    fun exploreProductPagesHoldEachProductOnce() {
        val source = StoreProductsSource(app().getKoin().get<StoreSearchQueryViewModel>())
        val ids = runBlocking(Dispatchers.IO) {
            var page = source.load(PagingSource.LoadParams.Refresh(null, 3, false)) as PagingSource.LoadResult.Page
            val ids = page.data.map { it.id }.toMutableList()
            while (page.nextKey != null) {
                page = source.load(PagingSource.LoadParams.Append(page.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
                ids += page.data.map { it.id }
            }
            ids
        }
        assertEquals(listOf(101, 102, 105), ids)
    }
}
