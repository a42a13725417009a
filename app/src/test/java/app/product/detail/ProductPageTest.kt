package app.product.detail

import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.timeslots.CalendarDialogFragment
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A product opened as the explore tab opens it: its title from the backend stand-in, and the book button's calendar sheet. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductPageTest {

    @Test
    fun productPageShowsItsTitleAndBookingOpensTheCalendar() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java).putExtra("productId", 101)
        val activity = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(root) }

        val page = activity.supportFragmentManager.fragments.single() as ProductDetailFragment
        page.onCalendarClick()
        idleUntil { page.childFragmentManager.findFragmentByTag("CalendarDialogFragment") != null }
        assertTrue((page.childFragmentManager.findFragmentByTag("CalendarDialogFragment") as DialogFragment) is CalendarDialogFragment)
    }
}
