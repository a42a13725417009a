package com.nordator.app.presentation.screens.main.profile

import android.content.Intent
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.nordator.app.R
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
import ru.evtatia.sdk.auth.AuthEntryActivity
import stubs.backend.BackendServer

/** The main screen's profile tab on the backend stand-in: signed out its sign-in sheet hands on to the SDK's screens, signed in it shows the user, and signing out ends the session. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTabTest {

    @Test
    fun signedOutTheTabOpensTheSignInScreensAndSignedInItShowsTheUser() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_profile
        idleUntil { "Sign in" in ScreenTexts.collect(main.window.decorView) }

        main.findViewById<android.view.View>(R.id.edit_button).performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AuthEntryActivity::class.java.name } ?: started; started != null }
        assertEquals(AuthEntryActivity::class.java.name, started?.component?.className)

        var done = false
        main.getSessionViewModel().signInWithPassword(main, "walker@example.com", "secret1", { done = true }, {})
        idleUntil { done && "walker@example.com" in ScreenTexts.collect(main.window.decorView) }
        val texts = ScreenTexts.collect(main.window.decorView)
        assertTrue(texts.toString(), "walker@example.com" in texts && "Sign out" in texts && "Sign in" !in texts)

        // Signing out runs to its last step (the chosen tour languages are forgotten), and the tab offers the sign-in again.
        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        settings.edit().putString("lang", "de").commit()
        main.findViewById<android.view.View>(R.id.sign_out_view).performClick()
        idleUntil { "Sign in" in ScreenTexts.collect(main.window.decorView) }
        assertEquals(null, settings.getString("lang", null))
    }

    /** The tab's "Terms of use" (the view the tab hands a link movement method): a tap on it opens the terms' page. */
    @Test
    fun theTermsOfUseOpenTheTermsPage() {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_profile
        var shown: TextView? = null
        idleUntil { shown = main.findViewById(R.id.link_view); shown?.run { isShown && layout != null } == true }
        val terms = shown!!
        // The link reads on the tab's white page (3:1 at least).
        assertTrue(ColorUtils.calculateContrast(terms.linkTextColors.defaultColor, Color.WHITE) >= 3.0)
        while (shadowOf(main).nextStartedActivity != null) Unit
        val x = terms.totalPaddingLeft + terms.layout.getLineWidth(0) / 2
        val y = terms.totalPaddingTop + terms.layout.getLineBottom(0) / 2f
        val time = SystemClock.uptimeMillis()
        terms.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        terms.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(main.getString(R.string.terms_footer_link), opened?.dataString)
    }
}
