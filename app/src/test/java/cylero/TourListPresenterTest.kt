package cylero

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.nordator.app.R
import com.nordator.app.presentation.common.SignInFragment
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The sign-in sheet's "write to us": the open-app sheet lists the e-mail apps and a tapped one gets the mail. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TourListPresenterTest {
    @Test
    fun theSignInSheetsOpenAppSheetListsTheMailAppsAndOpensTheTappedOne() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val mail = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.mail"; name = "Compose" }; nonLocalizedLabel = "Example Mail" }
        val other = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.post"; name = "Compose" }; nonLocalizedLabel = "Example Post" }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null)), listOf(mail, other))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        idleUntil { ScreenTexts.clickText(main.window.decorView, "Sign up with e-mail") }
        var sheet: SignInFragment? = null
        idleUntil { sheet = main.supportFragmentManager.findFragmentByTag("SignInFragment") as? SignInFragment; sheet?.isAdded == true }
        sheet!!.showTourDialog()
        var presenter: TourListPresenter? = null
        idleUntil { presenter = sheet!!.childFragmentManager.findFragmentByTag("OpenAppDialog") as? TourListPresenter; presenter?.dialog?.isShowing == true }
        val root = presenter!!.dialog!!.window!!.decorView
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).containsAll(listOf("Write to us", "Example Mail", "Close")))
        idleUntil { root.isLaidOut && !root.isLayoutRequested }
        assertEquals(emptyList<String>(), ScreenTexts.overlaps(ScreenTexts.shownTexts(root)))
        // A row that the list binds again (recycled) names the app it is bound to now.
        val list = presenter!!.dialog!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.view_5_d2)
        val apps = list.adapter as com.nordator.app.presentation.tour.code.AppsAdapter
        val row = apps.createViewHolder(list, 0)
        apps.bindViewHolder(row, 0)
        apps.bindViewHolder(row, 1)
        assertEquals("Example Post", row.binding.actionButton.text.toString())
        idleUntil { ScreenTexts.clickText(root, "Example Mail") }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "org.example.mail", started.action to started.`package`)
    }
}
