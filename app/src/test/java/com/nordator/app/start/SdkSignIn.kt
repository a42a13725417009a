package com.nordator.app.start

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.nordator.app.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.auth.AuthEntryActivity
import stubs.signin.SignInServer

/** The sign-in SDK's entry that the app started with [started], on [server], once it shows the login screen. */
fun openSdkEntry(started: Intent, server: SignInServer): Pair<AuthEntryActivity, NavController> {
    started.putExtra(AuthEntryActivity.EXTRA_SIGN_IN_URL, server.baseUrl())
    val entry = Robolectric.buildActivity(AuthEntryActivity::class.java, started).setup().get()
    val nav = (entry.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
    idleUntil { nav.currentDestination?.id == R.id.loginEnterFragment }
    return entry to nav
}

/** On the entry's login and password screens the server's account signs in; the finished entry's result goes back to [host], which started it. */
fun signInOnSdkEntry(host: Activity, started: Intent, entry: AuthEntryActivity, nav: NavController) {
    val root = entry.window.decorView
    idleUntil { ScreenTexts.typeInto(root, "", "anna@mail.example") }
    idleUntil { ScreenTexts.clickText(root, entry.getString(R.string.auth_login_enter_action_text)) }
    idleUntil { nav.currentDestination?.id == R.id.passwordEnterFragment && ScreenTexts.typeInto(root, "", "anna-secret") }
    idleUntil { ScreenTexts.clickText(root, entry.getString(R.string.auth_password_enter_action_text)) }
    idleUntil { entry.isFinishing }
    shadowOf(host).receiveResult(started, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
}
