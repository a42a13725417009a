package app.timeslot

import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.robolectric.RuntimeEnvironment
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import java.time.LocalDate
import com.nordator.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The time slot screen's view model as the app's Koin makes it, on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TimeslotLoadTest {

    private fun viewModel(): TimeslotViewModel {
        grantManifestPermissions()
        BackendServer.startForApp()
        return (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get()
    }

    /**
     * A product's free slots for a day come from the backend through DataRepository's availability
     * call; the chosen categories other than the first ("1") are asked for and get the slot's price.
     */
    @Test
    fun slotsOfTheDayArePricedForTheChosenCategories() {
        val viewModel = viewModel()
        viewModel.productLiveData.value = ProductFull(id = 101)
        val adult = StoreCategory("1", 0.0, "Adult", description = "", currency = null, currencyCode = null, amount = 1)
        val child = StoreCategory("2", 0.0, "Child", description = "", currency = null, currencyCode = null, amount = 1)
        viewModel.categoriesLiveData.value = listOf(adult, child)

        viewModel.loadTimeslots(LocalDate.now().plusDays(2).toString())
        idleUntil { viewModel.timeslotsLiveData.value != null }

        // Product 101 runs every day at 10:00 and 14:00.
        val slots = viewModel.timeslotsLiveData.value
        assertNotNull(slots)
        assertEquals(listOf(10, 14), slots!!.map { it.time?.hour })
        assertEquals(setOf("2"), slots[0].price!!.keys)
        assertEquals(slots[0].price!!["2"]!!.toDouble(), child.price, 0.01)
        assertEquals(0.0, adult.price, 0.0)
    }

    /** The time slot screen's first load: the chosen product, priced, in the configured currency. */
    @Test
    fun productOfTheScreenIsLoadedWithItsPrices() {
        val viewModel = viewModel()
        viewModel.selectedId = 102

        viewModel.loadData()
        idleUntil { viewModel.productLiveData.value != null }

        val product = viewModel.productLiveData.value
        assertEquals("Toompea Castle entrance", product!!.title)
        assertEquals("USD", product.currencyCode)
        assertNotNull(product.priceFormatted)
        assertEquals(null, viewModel.priceErrorLiveData.value)
    }

    /** A product the store lacks: its slots are emptied and its price load fails, each with the screen's error. */
    @Test
    fun anUnknownProductsSlotsAndPricesReportTheError() {
        val viewModel = viewModel()
        viewModel.productLiveData.value = ProductFull(id = 999)
        viewModel.selectedId = 999

        viewModel.loadTimeslots(LocalDate.now().toString())
        viewModel.loadData()
        idleUntil { viewModel.timeslotsErrorLiveData.value != null && viewModel.priceErrorLiveData.value != null }

        assertEquals(emptyList<Any>(), viewModel.timeslotsLiveData.value)
        assertEquals(R.string.error_loading_prices, viewModel.timeslotsErrorLiveData.value)
        assertEquals(R.string.error_loading_prices, viewModel.priceErrorLiveData.value)
        assertEquals(999, viewModel.productLiveData.value!!.id)
    }
}
