package app.city.ui2

import androidx.core.view.allViews
import com.google.android.material.button.MaterialButton
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The notify sheet (nothing in the build opens it, so the test shows it directly, with a listener set): its action
 * button calls the listener and closes the sheet.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoreNotifyDialogFragmentTest {
    @Test
    fun theActionButtonCallsTheListenerAndCloses() {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var confirmed = 0
        val sheet = StoreNotifyDialogFragment().apply { source = "Tallinn"; listener = { confirmed++ } }
        sheet.show(main.supportFragmentManager, null)
        idleUntil { sheet.dialog?.isShowing == true }
        sheet.dialog!!.window!!.decorView.allViews.filterIsInstance<MaterialButton>().first().performClick()
        idleUntil { !sheet.isAdded }
        assertEquals(1, confirmed)
        main.finish()
    }
}
