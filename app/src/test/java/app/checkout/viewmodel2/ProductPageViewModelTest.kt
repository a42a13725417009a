package app.checkout.viewmodel2

import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
}
