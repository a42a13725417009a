package agreement

import api.ProfileApi
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import app.di2.AuthStore
import com.nordator.app.network.data.auth.request.AuthRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import retrofit2.Retrofit
import stubs.backend.BackendServer

/** The session as the app's Koin makes AuthViewModel, on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AuthSessionTest {

    /**
     * A password sign-in signs the user in and keeps the token, which the app's calls then carry, so
     * the next start's view model finds the session; signing out clears it. A wrong password is
     * refused with a message.
     */
    @Test
    fun passwordSignInIsKeptForTheNextStartAndSignOutEndsIt() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication

        val first = app.getKoin().get<AuthViewModel>()
        var done = false
        first.signInWithPassword(app, "walker@example.com", "secret1", { done = true }, {})
        idleUntil { done }
        assertTrue(first.isSignedIn.get()!!)
        assertTrue(AuthStore.authToken.isNotBlank())
        // the app's own client signs its calls with the session: the profile is the signed-in user's
        val profile = runBlocking { app.getKoin().get<Retrofit>().create(ProfileApi::class.java).getProfile() }
        assertEquals("walker@example.com", profile.data.email)

        val next = app.getKoin().get<AuthViewModel>()
        next.refreshSession(null)
        assertTrue(next.isSignedIn.get()!!)

        next.signOut()
        assertFalse(next.isSignedIn.get()!!)
        val afterSignOut = app.getKoin().get<AuthViewModel>()
        afterSignOut.refreshSession(null)
        assertFalse(afterSignOut.isSignedIn.get()!!)

        var error: Int? = null
        afterSignOut.signInWithPassword(app, "walker@example.com", "other", {}, { error = it })
        idleUntil { error != null }
        assertEquals(com.nordator.app.R.string.error_generic, error)
        assertFalse(afterSignOut.isSignedIn.get()!!)
    }

    /**
     * The e-mail link's sign-in (MainActivity's `login_magik` link hands its address and code to `login`) keeps the
     * token too, so the next start's view model finds the session (kept in memory only, it would be gone: the next start
     * would show "Sign in").
     */
    @Test
    fun magicLinkSignInIsKeptForTheNextStart() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        // The code that the link's e-mail carries.
        runBlocking { app.getKoin().get<Retrofit>().create(api.AuthApi::class.java).loginMagic(AuthRequest(email = "walker@example.com")) }

        val first = app.getKoin().get<AuthViewModel>()
        first.login("walker@example.com", server.state.lastMagicCode("walker@example.com")) {}
        idleUntil { first.isSignedIn.get()!! }
        assertTrue(first.isSignedIn.get()!!)

        // The next start: a new process has no token in memory, and its session reads the stored one.
        AuthStore.authToken = ""
        val next = app.getKoin().get<AuthViewModel>()
        next.refreshSession(null)
        assertTrue(next.isSignedIn.get()!!)
    }
}
