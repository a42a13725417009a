package app.aigeneration.ui

import android.content.Intent
import androidx.core.os.bundleOf
import com.nordator.app.R
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import util.CursorUtil
import stubs.backend.BackendServer

/** The author's page (as the product page's author row opens it) on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthorPageTest {

    @Test
    fun anUnknownAuthorShowsTheBackendsErrorAndNoTours() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 101)
        val activity = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
        val author = AuthorFragment().apply { arguments = bundleOf("product" to """{"id":101,"author":{"nickname":"nobody"}}""") }
        CursorUtil.showFragment(activity, author, "AuthorFragment", R.id.frameContainer)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(null, author.binding.pageList.adapter)
    }
}
