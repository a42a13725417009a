package ru.evtatia.sdk.auth.login.presentation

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
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.impl.LoginEnterInteractorImpl
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/**
 * The login screen's job as its controller drives it: typed login and "continue" go through the
 * screens' runtime and the login business logic to the sign-in stand-in, and come back as the
 * effect that the screen or its host shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginEnterViewModelTest {

    private val server = SignInServer.start(0)
    private val client = createHttpClient(RuntimeEnvironment.getApplication(), null, false)
    private val repository = LoginRepository(createSignInRetrofit(server.baseUrl(), client).create(LoginApi::class.java))

    @After
    fun stopServer() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun viewModel() = LoginEnterViewModelFactory(LoginEnterInteractorImpl(repository, ServerTimeRepository()), null)
        .create(RuntimeViewModel::class.java) as RuntimeViewModel<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>

    private fun processId(): String = runBlocking {
        val started = repository.login(LoginIdentifierRequest(Origin.WALLET, null)) as Result.Success
        (started.value as LoginSuccessResponse).process.id
    }

    /** Runs the main looper (the view model's scope) until the screen gets its next effect. */
    private fun RuntimeViewModel<*, *, LoginEnter.Effect>.nextEffect(): LoginEnter.Effect {
        return await(CoroutineScope(Dispatchers.Main).async { effects.first() })
    }

    @Test
    fun continueSendsTheLoginAndShowsTheNextStepOrTheFailure() {
        val viewModel = viewModel()
        val processId = processId()
        val expireAt = OffsetDateTime.now().plusMinutes(10)

        viewModel.handleAction(LoginEnter.Action.LoginChanged("+7 999 000-00-02"))
        viewModel.handleAction(LoginEnter.Action.CheckExpiration(processId, expireAt))
        val next = viewModel.nextEffect() as LoginEnter.Effect.ShowNextStep
        assertTrue(next.process is LoginProcessChooseAccount)

        val unknown = viewModel()
        unknown.handleAction(LoginEnter.Action.LoginChanged("nobody@mail.example"))
        unknown.handleAction(LoginEnter.Action.CheckExpiration(processId(), expireAt))
        assertEquals(LoginEnter.Effect.ShowFailure(FeatureFailure(ErrorAccountNotFound)), unknown.nextEffect())
    }

    @Test
    fun anExpiredProcessShowsTheExpireDialogWithoutARequest() {
        val viewModel = viewModel()
        viewModel.handleAction(LoginEnter.Action.LoginChanged("anna@mail.example"))
        viewModel.handleAction(LoginEnter.Action.CheckExpiration("no-such-process", OffsetDateTime.now().minusMinutes(1)))
        assertEquals(LoginEnter.Effect.ShowExpireDialog, viewModel.nextEffect())
    }
}
