package com.nordator.app.presentation.common

import android.content.Intent
import api.ProfileApi
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin
import retrofit2.Retrofit
import com.nordator.app.R
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openSdkEntry
import com.nordator.app.start.signInOnSdkEntry
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import app.checkout3.PaymentStepTest
import ru.evtatia.sdk.auth.AuthEntryActivity
import stubs.backend.BackendServer
import stubs.signin.SignInServer

/**
 * The sign-in sheet: signed out, the AI tab's sign-up opens it, and it hands on to the sign-in SDK's login screen;
 * the SDK's sign-in comes back as the entry's result and signs the app in as the SDK's account, closing the sheet.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var mainController: ActivityController<MainActivity>
    private var started: Intent? = null

    /** Signed out, the AI tab's sign-up opens the sheet, which starts the SDK's entry; gives the sheet. [link]: the main screen's. */
    private fun openTheSheet(link: Intent? = null): SignInFragment {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        mainController = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        main = mainController.get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        idleUntil { ScreenTexts.clickText(main.window.decorView, "Sign up with e-mail") }
        idleUntil { started = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AuthEntryActivity::class.java.name } ?: started; started != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("SignInFragment")
        assertTrue("$sheet, ${main.supportFragmentManager.fragments}", sheet is SignInFragment && sheet.dialog!!.isShowing)
        assertEquals(AuthEntryActivity::class.java.name, started?.component?.className)
        return sheet as SignInFragment
    }

    @Test
    fun theAiTabsSignUpOpensTheSheetAndTheSdksSignInSignsTheAppIn() {
        val sheet = openTheSheet()
        val server = SignInServer.start(0)
        try {
            val (entry, nav) = openSdkEntry(started!!, server)
            assertEquals(R.id.loginEnterFragment, nav.currentDestination?.id)
            signInOnSdkEntry(main, started!!, entry, nav)
            idleUntil { !sheet.isAdded }
            val profile = runBlocking { main.getKoin().get<Retrofit>().create(ProfileApi::class.java).getProfile() }
            assertEquals("anna@mail.example", profile.data.email)
        } finally {
            server.stop()
        }
    }

    /**
     * Each sign-in's `signin_success` names its own provider: after the SDK's sign-in ("evtatia") and a sign-out, the quest
     * link's password sign-in is the e-mail one (not "evtatia", kept from the SDK's).
     */
    @Test
    @Config(shadows = [PaymentStepTest.RecordingAnalytics::class])
    fun aPasswordSignInAfterTheSdksIsLoggedAsTheEmailProvider() {
        openTheSheet()
        PaymentStepTest.RecordingAnalytics.events.clear()
        val server = SignInServer.start(0)
        try {
            val (entry, nav) = openSdkEntry(started!!, server)
            signInOnSdkEntry(main, started!!, entry, nav)
            val session = main.getSessionViewModel()
            idleUntil { session.isSignedIn.get()!! }
            session.signOut()
            var done = false
            session.signInWithPassword(main, "walker@example.com", "secret1", { done = true }, {})
            idleUntil { done }
            val providers = PaymentStepTest.RecordingAnalytics.events.filter { it.first == "signin_success" }.map { it.second?.getString("provider") }
            assertEquals(listOf("evtatia", "email"), providers)
        } finally {
            server.stop()
        }
    }

    /** Back on the SDK's login screen leaves it without a sign-in: the sheet, which shows nothing of its own, closes with it. */
    @Test
    fun aSignInLeftInTheSdkClosesTheSheet() {
        val sheet = openTheSheet()
        val server = SignInServer.start(0)
        try {
            val entry = openSdkEntry(started!!, server).first
            entry.onBackPressedDispatcher.onBackPressed()
            idleUntil { entry.isFinishing }
            assertTrue(entry.isFinishing)
            shadowOf(main).receiveResult(started, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
            idleUntil { !sheet.isAdded }
            assertFalse(sheet.isAdded)
        } finally {
            server.stop()
        }
    }

    /**
     * The SDK signs in but the app's own sign-in finds no backend: its error shows and the sheet closes, not left open, blank.
     * A magic link's e-mail refused before the sheet opened is not the sheet's: the sheet still opens the SDK.
     */
    @Test
    fun aFailedAppSignInAfterTheSdksShowsItsErrorAndClosesTheSheet() {
        val sheet = openTheSheet(Intent().putExtra("deeplink-type", "login_magik").putExtra("username", "abc").putExtra("magic_code", "123"))
        val server = SignInServer.start(0)
        try {
            val (entry, nav) = openSdkEntry(started!!, server)
            BackendServer.startForApp().stop()
            signInOnSdkEntry(main, started!!, entry, nav)
            idleUntil { !sheet.isAdded }
            assertFalse(sheet.isAdded)
            assertTrue(ScreenTexts.collect(ShadowDialog.getLatestDialog().window!!.decorView).contains("Something went wrong. Please try again."))
        } finally {
            server.stop()
            BackendServer.startForApp().apply { stop(); start() }
        }
    }

    /**
     * The main screen made again while the SDK's screens cover it (a rotation there): the sheet made again with it still
     * closes on the SDK's sign-in, as it listens to the session again: it is not left open, empty, over the signed-in
     * screen.
     */
    @Test
    fun aSheetMadeAgainUnderTheSdkClosesOnItsSignIn() {
        openTheSheet()
        val server = SignInServer.start(0)
        try {
            val (entry, nav) = openSdkEntry(started!!, server)
            main = mainController.recreate().get()
            signInOnSdkEntry(main, started!!, entry, nav)
            idleUntil { main.supportFragmentManager.findFragmentByTag("SignInFragment") == null }
            assertEquals(null, main.supportFragmentManager.findFragmentByTag("SignInFragment"))
        } finally {
            server.stop()
        }
    }
}
