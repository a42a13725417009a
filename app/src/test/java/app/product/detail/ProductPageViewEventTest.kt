package app.product.detail

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** Opening a product page sends its page view (ProductLoadEvent) through the event API to the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductPageViewEventTest {

    @Test
    fun productPageSendsItsPageViewOnce() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val before = synchronized(server.state) { server.state.events.size }
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 101)
        val page = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get().supportFragmentManager.fragments.single() as ProductDetailFragment
        // Until the page's work is done, as a second page view would come after the first.
        idleUntil { synchronized(server.state) { server.state.events.size > before } && page.viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } }
        assertEquals(listOf("101"), synchronized(server.state) { server.state.events.drop(before).map { it["product_id"].asString } })
    }
}
