package ru.evtatia.sdk.auth.login

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommand
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommandExecutor
import ru.evtatia.sdk.auth.login.impl.LoginEnterCommandProcessor
import ru.evtatia.sdk.auth.login.impl.transformEnterIdentifier
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.model.NetworkConnectionFailure
import ru.evtatia.sdk.auth.model.RuleViolationType
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import stubs.signin.SignInServer

/**
 * The login requests of the sign-in SDK, sent through its own HTTP client and read back through its
 * own deserializers, against the sign-in service stand-in.
 */
@RunWith(RobolectricTestRunner::class)
// the plain Application: this test needs only a Context for the SDK's HTTP client
@Config(application = android.app.Application::class)
class LoginRequestsTest {

    private val server = SignInServer.start(0)

    private fun repository(baseUrl: String = server.baseUrl()): LoginRepository {
        val client = createHttpClient(RuntimeEnvironment.getApplication(), null, false)
        return LoginRepository(createSignInRetrofit(baseUrl, client).create(LoginApi::class.java))
    }

    private suspend fun LoginRepository.startProcess(): String {
        val started = login(LoginIdentifierRequest(Origin.WALLET, null)) as Result.Success
        val process = (started.value as LoginSuccessResponse).process
        assertTrue(process is LoginProcessEnterIdentifier)
        return process.id
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun phoneOfTwoAccountsLeadsThroughAccountSelectToPassword() = runBlocking {
        val repository = repository()
        val processId = repository.startProcess()

        // the login screen's command, as its command processor runs it
        val processor = LoginEnterCommandProcessor(EnterIdentifierCommandExecutor(repository))
        val entered = processor(EnterIdentifierCommand("+7 999 000-00-02", processId, ::transformEnterIdentifier))
        assertTrue((entered as LoginEnter.Action.EnterIdentifierSuccess).process is LoginProcessChooseAccount)

        // the account select screen's command
        val chosen = ChooseAccountCommandExecutor<Result<LoginChooseAccountResponse>>(repository)
            .execute(ChooseAccountCommand("uid-3", processId) { it })
        assertTrue(((chosen as Result.Success).value as LoginChooseAccountSuccessResponse).process is LoginProcessEnterPassword)
    }

    @Test
    fun errorsOfTheServiceBecomeTheirOwnResults() = runBlocking {
        val repository = repository()
        val unknown = repository.enterIdentifier(repository.startProcess(), LoginEnterIdentifierRequest("nobody@mail.example"))
        assertEquals(ErrorAccountNotFound, ((unknown as Result.Success).value as LoginEnterIdentifierErrorResponse).error)

        // choose-account while the process still waits for an identifier breaks the step rule
        val wrongStep = repository.chooseAccount(repository.startProcess(), LoginChooseAccountRequest("uid-1"))
        assertEquals(RulesViolationFailure(RuleViolationType.INVALID_STEP), (wrongStep as Result.Fail).value)

        server.stop()
        val offline = repository.enterIdentifier("any", LoginEnterIdentifierRequest("anna@mail.example"))
        assertTrue((offline as Result.Fail).value is NetworkConnectionFailure)
    }

}
