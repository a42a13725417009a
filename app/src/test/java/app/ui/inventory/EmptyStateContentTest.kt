package app.ui.inventory

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric

/** The inventory's info row (nothing in the build draws it; the test shows it directly): its notice shows. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmptyStateContentTest {
    @Test
    fun theInfoRowShowsItsNotice() {
        grantManifestPermissions()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { EmptyStateContent() }
        val notice = "Added to your room, to unbox when the season starts"
        idleUntil { notice in ScreenTexts.collect(activity.window.decorView) }
        assertTrue(ScreenTexts.collect(activity.window.decorView).toString(), notice in ScreenTexts.collect(activity.window.decorView))
        activity.finish()
    }
}
