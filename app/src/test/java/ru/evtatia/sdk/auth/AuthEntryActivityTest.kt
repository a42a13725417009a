package ru.evtatia.sdk.auth

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.signin.SignInServer

/**
 * The SDK's entry as a host app starts it: the loading screen starts a login process at the
 * sign-in stand-in and opens the login screen for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthEntryActivityTest {

    private val server = SignInServer.start(0)

    @After
    fun stopServer() = server.stop()

    @Test
    fun loadingStartsALoginProcessAndOpensTheLoginScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthEntryActivity::class.java)
            .putExtra(AuthEntryActivity.EXTRA_SIGN_IN_URL, server.baseUrl())
        val activity = Robolectric.buildActivity(AuthEntryActivity::class.java, intent).setup().get()
        val navController = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

        val deadline = System.currentTimeMillis() + 10_000
        while (navController.currentDestination?.id != R.id.loginEnterFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(R.id.loginEnterFragment, navController.currentDestination?.id)
        assertNotNull(navController.currentBackStackEntry?.arguments?.getString("processId"))
    }
}
