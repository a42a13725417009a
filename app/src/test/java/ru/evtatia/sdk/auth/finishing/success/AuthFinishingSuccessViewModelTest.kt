package ru.evtatia.sdk.auth.finishing.success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.account.AccountApi
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Action
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.State
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessInteractorImpl
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessViewModelFactory
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/** The finishing step's failures: each shows its own error state, the account's keeps the token for its retry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthFinishingSuccessViewModelTest {

    private val server = SignInServer.start(0)

    @After
    fun stopServer() = server.stop()

    @Test
    fun anUnfinishedProcessFailsTheAcquireAndAnUnknownTokenTheAccount() {
        val retrofit = createSignInRetrofit(server.baseUrl(), createHttpClient(RuntimeEnvironment.getApplication(), null, false))
        val interactor = AuthFinishingSuccessInteractorImpl(
            LoginRepository(retrofit.create(LoginApi::class.java)), EnrollmentRepository(retrofit.create(EnrollmentApi::class.java)),
            AccountRepository(retrofit.create(AccountApi::class.java))
        )
        @Suppress("UNCHECKED_CAST")
        val viewModel = AuthFinishingSuccessViewModelFactory(interactor, null)
            .create(RuntimeViewModel::class.java) as RuntimeViewModel<State, Action, AuthFinishingSuccess.Effect>

        await<State.ErrorAcquire>(viewModel, Action.LoadAcquire(ProcessType.ENROLLMENT, "no-such-process"))
        assertEquals("stale-token", await<State.ErrorAccount>(viewModel, Action.LoadAccount(ProcessType.LOGIN, "stale-token", null)).accessToken)
    }

    /** An application that the service gives without a title is named on the consent screen by its client id. */
    @Test
    fun anApplicationGivenWithoutATitleIsNamedByItsClientId() {
        val info = ru.evtatia.sdk.auth.getGson().fromJson("""{"clientId":"tours","scopes":[]}""", ru.evtatia.sdk.auth.model.ApplicationInfo::class.java)
        assertEquals("tours", info.title)
    }

    /** Hands [action] to the view model and runs the main looper until it shows a state [T]. */
    private inline fun <reified T : State> await(viewModel: RuntimeViewModel<State, Action, AuthFinishingSuccess.Effect>, action: Action): T {
        val error = CoroutineScope(Dispatchers.Main).async { viewModel.states.first { it is T } as T }
        viewModel.handleAction(action)
        return com.nordator.app.start.await(error)
    }
}
