package ru.evtatia.sdk.auth.account

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordSuccessResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailSuccessResponse
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangeEmailSetEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailSuccess
import ru.evtatia.sdk.auth.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import stubs.signin.SignInServer

/**
 * The signed-in account's e-mail change (a wrong password costs an attempt), through the SDK's HTTP client and
 * its own deserializers, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountChangeTest {

    private val server = SignInServer.start(0)
    private val retrofit = createSignInRetrofit(server.baseUrl(), createHttpClient(RuntimeEnvironment.getApplication(), null, false))
    private val token = server.accessToken(server.accounts[1])

    @After
    fun stopServer() = server.stop()

    private fun <T> Result<T>.ok(): T = (this as Result.Success).value

    @Test
    fun anEmailChangeByPasswordAndTheNewAddressesCodeChangesTheAccountsEmail() = runBlocking {
        val repository = EmailChangeRepository(retrofit.create(EmailChangeApi::class.java), token)
        val id = (repository.start().ok().process as ChangeEmailEnterPassword).id

        assertEquals(ErrorInvalidPassword(2), (repository.enterPassword(id, "guess").ok() as EmailChangeEnterPasswordErrorResponse).error)
        assertTrue((repository.enterPassword(id, "boris-secret").ok() as EmailChangeEnterPasswordSuccessResponse).process is ChangeEmailSetEmail)
        val confirm = (repository.setEmail(id, "boris.new@mail.example").ok() as EmailChangeSetEmailSuccessResponse).process as ChangeEmailConfirmEmail
        assertEquals("boris.new@mail.example", confirm.email)

        val done = (repository.confirmEmail(id, server.sentCode(confirm.email)).ok() as EmailChangeConfirmEmailSuccessResponse).process
        assertEquals("boris.new@mail.example", (done as ChangeEmailSuccess).account.email.title)
    }
}
