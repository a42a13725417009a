package app.presentation.product

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.R
import com.nordator.app.presentation.common.SignInFragment
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import cylero.TourListPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The app's sheets on ProductBottomSheet: opened expanded, dragged down to collapsed they close (TourSheetCallback case 3). */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductBottomSheetTest {
    @Test
    fun theProfileTabsSignInSheetOpensTheOpenAppSheetWhichClosesWhenCollapsed() {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_profile
        idleUntil { "Sign in" in ScreenTexts.collect(main.window.decorView) }
        main.findViewById<View>(R.id.edit_button).performClick()
        var sheet: SignInFragment? = null
        idleUntil { sheet = main.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("SignInFragment") as? SignInFragment }; sheet?.isAdded == true }
        sheet!!.showTourDialog()
        var presenter: TourListPresenter? = null
        idleUntil { presenter = sheet!!.childFragmentManager.findFragmentByTag("OpenAppDialog") as? TourListPresenter; presenter?.dialog?.isShowing == true }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, presenter!!.behavior!!.state)
        presenter!!.behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        idleUntil { sheet!!.childFragmentManager.findFragmentByTag("OpenAppDialog") == null }
        assertNull(sheet!!.childFragmentManager.findFragmentByTag("OpenAppDialog"))
    }
}
