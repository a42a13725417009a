package app.timeslot

import android.app.Application
import com.nordator.app.start.idleUntil
import org.robolectric.RuntimeEnvironment
import api.AuthService
import api.StoreApi
import app.di2.CityConfig
import app.repository.DataRepository
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import java.time.LocalDate
import com.nordator.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer

// The time slot load needs no Application of its own.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TimeslotLoadTest {

    /**
     * A product's free slots for a day come from the backend through DataRepository's availability
     * call; the chosen categories other than the first ("1") are asked for and get the slot's price.
     */
    @Test
    fun slotsOfTheDayArePricedForTheChosenCategories() {
        val server = BackendServer.startForApp()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val repository = DataRepository(retrofit.create(StoreApi::class.java), retrofit.create(AuthService::class.java))
        val viewModel = TimeslotViewModel(repository, CityConfig(RuntimeEnvironment.getApplication()))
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
        val server = BackendServer.startForApp()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val repository = DataRepository(retrofit.create(StoreApi::class.java), retrofit.create(AuthService::class.java))
        val viewModel = TimeslotViewModel(repository, CityConfig(RuntimeEnvironment.getApplication()))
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
        val server = BackendServer.startForApp()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val repository = DataRepository(retrofit.create(StoreApi::class.java), retrofit.create(AuthService::class.java))
        val viewModel = TimeslotViewModel(repository, CityConfig(RuntimeEnvironment.getApplication()))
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
