package ru.evtatia.sdk.auth

import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.NavController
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

    private fun start(): NavController {
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthEntryActivity::class.java)
            .putExtra(AuthEntryActivity.EXTRA_SIGN_IN_URL, server.baseUrl())
        val activity = Robolectric.buildActivity(AuthEntryActivity::class.java, intent).setup().get()
        return (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
    }

    private fun NavController.waitFor(destination: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (currentDestination?.id != destination && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(destination, currentDestination?.id)
    }

    @Test
    fun loadingStartsALoginProcessAndOpensTheLoginScreen() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        assertNotNull(navController.currentBackStackEntry?.arguments?.getString("processId"))
    }

    /** An unknown login with auto-enrollment comes back to loading as a forced registration. */
    @Test
    fun aForcedRegistrationStartsAnEnrollmentAndOpensThePhoneScreen() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        navController.navigate(R.id.authLoadingFragment, bundleOf("isForcedRegistration" to true))
        navController.waitFor(R.id.phoneEnterFragment)
        assertEquals("ENROLLMENT", navController.currentBackStackEntry?.arguments?.getString("processType"))
    }
}
