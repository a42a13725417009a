package app.product.detail

import android.content.Intent
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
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
        Robolectric.buildActivity(ProductActivity::class.java, intent).setup()
        idleUntil { synchronized(server.state) { server.state.events.size > before } }
        assertEquals(listOf("101"), synchronized(server.state) { server.state.events.drop(before).map { it["product_id"].asString } })
    }
}
