package ru.evtatia.sdk.auth.passport

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.account.AccountApi
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.model.ChangeEmailEnterPassword
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountApi
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractorImpl
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/** The signed-in account's profile against the sign-in stand-in: it shows the account and starts its e-mail change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PassportProfileTest {

    private val server = SignInServer.start(0)

    @After
    fun stopServer() = server.stop()

    private fun <T> await(deferred: Deferred<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (!deferred.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return deferred.getCompleted()
    }

    @Test
    fun theProfileShowsTheAccountAndStartsItsEmailChange() {
        val token = server.accessToken(server.accounts[0])
        val retrofit = createSignInRetrofit(server.baseUrl(), createHttpClient(RuntimeEnvironment.getApplication(), null, false))
        val interactor = PassportProfileInteractorImpl(AccountRepository(retrofit.create(AccountApi::class.java)),
            EmailChangeRepository(retrofit.create(EmailChangeApi::class.java), token), PhoneChangeRepository(retrofit.create(PhoneChangeApi::class.java), token), token,
            PasswordChangeRepository(retrofit.create(PasswordChangeApi::class.java), token), SocialAccountRepository(retrofit.create(SocialAccountApi::class.java)), "app", "client")
        @Suppress("UNCHECKED_CAST")
        val profile = PassportProfileViewModelFactory(token, false, interactor)
            .create(RuntimeViewModel::class.java) as RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>

        val content = await(CoroutineScope(Dispatchers.Main).async { profile.states.first { it is PassportProfile.State.Content } })
        assertEquals("anna@mail.example", (content as PassportProfile.State.Content).account.email.title)

        val next = CoroutineScope(Dispatchers.Main).async { profile.effects.first() }
        profile.handleAction(PassportProfile.Action.ChangeEmail)
        assertTrue((await(next) as PassportProfile.Effect.ShowNextStep).process is ChangeEmailEnterPassword)
    }
}
