package cylero

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import app.tour.preview.TourPreviewFragment
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.common.SignInFragment
import com.nordator.app.presentation.newintro.MainOnboardingFragment
import com.nordator.app.presentation.newintro.NewIntroActivity
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.tour.code.CyleRoIntroFragment
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openSdkEntry
import com.nordator.app.start.signInOnSdkEntry
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.evtatia.sdk.auth.AuthEntryActivity
import stubs.backend.BackendServer
import stubs.signin.SignInServer
import util.prefs

/**
 * The tour-code screens: the onboarding's promo button opens the code screen; the code sheet, which
 * nothing starts, is opened here as a caller would. A bought tour's code typed and applied is looked
 * up at the backend stand-in; signed out, the code sheet asks for a sign-in before the preview.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TourCodeScreensTest {
    private fun <A : Activity> start(signIn: Boolean, screen: Class<A>): Pair<A, String> {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        if (signIn) {
            com.nordator.app.start.signIn(app, "ann@example.com")
        }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        return Robolectric.buildActivity(screen).setup().get() to buyTour(server, productId = 101, time = "14:00")
    }

    @Test
    fun theCodeSheetOpensTheTourPreviewOfATypedCode() {
        val (main, code) = start(signIn = true, MainActivity::class.java)
        val sheet = CyleRoEnterFragment().also { it.show(main.supportFragmentManager) }
        idleUntil { sheet.binding != null }
        sheet.binding!!.codeInput.setText(code.lowercase())
        assertEquals(code, sheet.viewModel.inputCode.value)
        sheet.binding!!.submitButton.performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("TourPreviewFragment") != null }
        val preview = main.supportFragmentManager.findFragmentByTag("TourPreviewFragment") as TourPreviewFragment
        assertEquals(code, preview.requireArguments().getString("code"))
        assertTrue(sheet.isRemoving || !sheet.isAdded)
        main.finish()
    }

    /** The sign-in the sheet asks for is then made in the sign-in SDK; the code sheet, told of it, opens the preview. */
    @Test
    fun signedOutTheCodeSheetAsksForSignInAndStaysOpenThenOpensThePreview() {
        val (main, code) = start(signIn = false, MainActivity::class.java)
        val sheet = CyleRoEnterFragment().also { it.show(main.supportFragmentManager) }
        idleUntil { sheet.binding != null }
        sheet.binding!!.codeInput.setText(code)
        sheet.binding!!.submitButton.performClick()
        idleUntil { sheet.childFragmentManager.fragments.any { it is SignInFragment } }
        assertTrue(sheet.isAdded)
        assertNull(main.supportFragmentManager.findFragmentByTag("TourPreviewFragment"))
        var started: Intent? = null
        idleUntil { started = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AuthEntryActivity::class.java.name } ?: started; started != null }
        val server = SignInServer.start(0)
        try {
            val (entry, nav) = openSdkEntry(started!!, server)
            signInOnSdkEntry(main, started!!, entry, nav)
            idleUntil { main.supportFragmentManager.findFragmentByTag("TourPreviewFragment") != null }
            val preview = main.supportFragmentManager.findFragmentByTag("TourPreviewFragment") as TourPreviewFragment
            assertEquals(code, preview.requireArguments().getString("code"))
        } finally {
            server.stop()
        }
        main.finish()
    }

    /** The onboarding's promo button opens the code screen through the onboarding's graph, whose back returns to the entry screen; a bought tour's code applied there goes to the main screen as the quest link's code. */
    @Test
    fun theOnboardingsPromoButtonOpensTheCodeScreenWhoseBookingGoesToTheMainScreen() {
        val (intro, code) = start(signIn = false, NewIntroActivity::class.java)
        val screen = { ScreenTexts.collect(intro.window.decorView) }
        idleUntil { screen().any { "audio tours" in it.lowercase() } }
        assertTrue(ScreenTexts.clickText(intro.window.decorView, "Skip"))
        val steps = (intro.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager
        val entryShown = { steps.fragments.any { it is MainOnboardingFragment && it.view != null && !it.binding.hasPendingBindings() } }
        idleUntil(entryShown)
        assertTrue(ScreenTexts.clickText(intro.window.decorView, "I have a promo code"))
        idleUntil { "Enter the code of your tour" in screen() }
        assertTrue(ScreenTexts.clickText(intro.window.decorView, "Back"))
        idleUntil(entryShown)
        assertTrue(ScreenTexts.clickText(intro.window.decorView, "I have a promo code"))
        idleUntil { steps.fragments.any { it is CyleRoIntroFragment && it.binding != null } }
        val codeScreen = steps.fragments.filterIsInstance<CyleRoIntroFragment>().single()
        codeScreen.binding!!.text.setText(code)
        codeScreen.binding!!.join.performClick()
        idleUntil { intro.isFinishing }
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("quest", next.getStringExtra("deeplink-type"))
        assertEquals(code, next.getStringExtra("code"))
        assertTrue(intro.prefs.getBoolean("intro_state", false))
    }
}
