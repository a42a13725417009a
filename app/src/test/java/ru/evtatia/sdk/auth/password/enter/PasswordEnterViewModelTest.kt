package ru.evtatia.sdk.auth.password.enter

import com.nordator.app.start.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterInteractorImpl
import ru.evtatia.sdk.auth.password.enter.impl.PasswordEnterViewModelFactory
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/**
 * Login by e-mail, its password step: the password goes to the sign-in stand-in through the
 * screen's view model; a wrong one shows under the field with the attempts left, the right one
 * moves the login to its success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasswordEnterViewModelTest {

    private val server = SignInServer.start(0)
    private val client = createHttpClient(RuntimeEnvironment.getApplication(), null, false)
    private val repository = LoginRepository(createSignInRetrofit(server.baseUrl(), client).create(LoginApi::class.java))

    @After
    fun stopServer() = server.stop()

    /** A login process at its password step for anna@mail.example. */
    private fun enterPasswordProcess(): String = runBlocking {
        val process = ((repository.login(LoginIdentifierRequest(Origin.WALLET, null)) as Result.Success).value as LoginSuccessResponse).process
        repository.enterIdentifier(process.id, LoginEnterIdentifierRequest("anna@mail.example"))
        process.id
    }

    /** The screen's view model, made by its factory as the screen makes it. */
    @Suppress("UNCHECKED_CAST")
    private fun passwordEnterViewModel() = PasswordEnterViewModelFactory(PasswordEnterInteractorImpl(repository, ServerTimeRepository()), null)
        .create(RuntimeViewModel::class.java) as RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>

    @Test
    fun aWrongPasswordShowsItsAttemptsAndTheRightOneSignsIn() {
        val viewModel = passwordEnterViewModel()
        val processId = enterPasswordProcess()
        val expireAt = OffsetDateTime.now().plusMinutes(10)

        val wrong = CoroutineScope(Dispatchers.Main).async {
            viewModel.states.first { it is PasswordEnter.State.Content && it.error != null }
        }
        viewModel.handleAction(PasswordEnter.Action.CheckExpiration("guess", ProcessType.LOGIN, processId, expireAt))
        assertEquals(FeatureFailure(ErrorInvalidPassword(2)), (await(wrong) as PasswordEnter.State.Content).error)

        val next = CoroutineScope(Dispatchers.Main).async { viewModel.effects.first() }
        viewModel.handleAction(PasswordEnter.Action.CheckExpiration("anna-secret", ProcessType.LOGIN, processId, expireAt))
        assertTrue((await(next) as PasswordEnter.Effect.ShowNextStep).process is LoginProcessSuccess)
    }

    /** The screen composed again while its password goes out (a rotation) sends its analytics again: the sign-in goes on. */
    @Test
    fun theScreenDrawnAgainWhileThePasswordGoesOutStillSignsIn() {
        val viewModel = passwordEnterViewModel()
        val processId = enterPasswordProcess()
        val next = CoroutineScope(Dispatchers.Main).async { viewModel.effects.first() }
        viewModel.handleAction(PasswordEnter.Action.CheckExpiration("anna-secret", ProcessType.LOGIN, processId, OffsetDateTime.now().plusMinutes(10)))
        viewModel.handleAction(PasswordEnter.Action.SendAnalyticsForScreen(ProcessType.LOGIN))
        assertTrue((await(next) as PasswordEnter.Effect.ShowNextStep).process is LoginProcessSuccess)
    }
}
