package app.checkout.viewmodel2

import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import androidx.lifecycle.viewModelScope
import com.nordator.app.network.data.store.response.ProductFull
import dates.DateFormatter
import java.util.Calendar
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The product page's view model as the app's Koin makes it, on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductPageViewModelTest {

    private fun viewModel(): ProfileViewModel {
        grantManifestPermissions()
        BackendServer.startForApp()
        return (RuntimeEnvironment.getApplication() as NordaTorApplication).getKoin().get()
    }

    /** A product opens with its pricing categories (one adult preselected) and the chosen day's slots. */
    @Test
    fun productLoadsWithItsCategoriesAndTimeSlots() {
        val viewModel = viewModel()
        viewModel.selectedDate.value = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }

        viewModel.loadProduct(101, "en")
        viewModel.loadTimeSlots(101)
        idleUntil { viewModel.categories.value != null && viewModel.timeslots.value != null }

        assertEquals("Tallinn Old Town audio walk", viewModel.product.value?.title)
        assertEquals(listOf("Adult" to 1, "Child" to 0), viewModel.categories.value!!.map { it.label to it.amount })
        assertEquals(listOf(10, 14), viewModel.timeslots.value!!.map { it.time?.hour })
        assertEquals(1, viewModel.adultsCount())
        assertFalse(viewModel.loading.get()!!)
    }

    /** A product the store does not have ends the loading with "not found" and no product. */
    @Test
    fun unknownProductReportsNotFound() {
        val viewModel = viewModel()

        viewModel.loadProduct(999, "en")
        idleUntil { viewModel.errorMessage.value != null }

        assertEquals(R.string.product_not_found, viewModel.errorMessage.value)
        assertEquals(null, viewModel.product.value)
        assertFalse(viewModel.loading.get()!!)
    }

    /**
     * A chosen day's categories keep the tickets chosen and take the day's capacity; a failed day or slot load says so and keeps the
     * categories; a failed categories load leaves one ticket of the product at its price.
     */
    @Test
    fun aChosenDayKeepsTheTicketsAndFailedLoadsFallBack() {
        val viewModel = viewModel()
        val errors = mutableListOf<Int>()
        viewModel.errorMessage.observeForever { errors += it }
        viewModel.loadProduct(101, "en")
        idleUntil { viewModel.categories.value != null }
        viewModel.categories.value!![1].amount = 2
        val chosen = viewModel.categories.value

        viewModel.mergeAvailabilityAndCategories("101", DateFormatter.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2) }))
        idleUntil { viewModel.categories.value !== chosen }
        val merged = viewModel.categories.value!!
        assertEquals(listOf("Adult" to 1, "Child" to 2), merged.map { it.label to it.amount })
        assertEquals(chosen!!.map { it.price }, merged.map { it.price })
        assertEquals(listOf(10, 10), merged.map { it.capacity })

        viewModel.mergeAvailabilityAndCategories("no id", "")
        viewModel.product.value = ProductFull(id = 999, title = "Gone", price = 5.0, currency = "$", currencyCode = "USD")
        viewModel.loadTimeSlots(999)
        idleUntil { errors.size == 2 }
        assertEquals(listOf(R.string.unknown_error, R.string.unknown_error), errors)
        assertEquals(emptyList<Any>(), viewModel.timeslots.value)
        assertTrue(viewModel.categories.value === merged)

        viewModel.viewModelScope.launch { viewModel.LoadStoreCategoriesCoroutine(viewModel.product.value, "Gone", "") }
        idleUntil { viewModel.categories.value !== merged }
        assertEquals(listOf(Triple("1", 5.0, 1)), viewModel.categories.value!!.map { Triple(it.pricingCategoryId, it.price, it.amount) })
    }
}
