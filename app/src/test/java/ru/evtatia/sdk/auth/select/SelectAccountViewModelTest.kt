package ru.evtatia.sdk.auth.select

import com.nordator.app.start.await
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryApi
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.select.impl.SelectAccountInteractorImpl
import ru.evtatia.sdk.auth.select.impl.SelectAccountViewModelFactory
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/**
 * Login by phone, its account step: a phone that two accounts share makes the login ask which
 * one; the account picked goes to the sign-in stand-in through the screen's view model, and the
 * login's next step (or the failure) comes back as the screen's effect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectAccountViewModelTest {

    private val server = SignInServer.start(0)
    private val retrofit = createSignInRetrofit(server.baseUrl(), createHttpClient(RuntimeEnvironment.getApplication(), null, false))
    private val loginRepository = LoginRepository(retrofit.create(LoginApi::class.java))

    @After
    fun stopServer() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun viewModel() = SelectAccountViewModelFactory(
        SelectAccountInteractorImpl(
            EnrollmentRepository(retrofit.create(EnrollmentApi::class.java)),
            ServerTimeRepository(),
            loginRepository,
            PasswordRecoveryRepository(retrofit.create(PasswordRecoveryApi::class.java))
        ),
        null
    ).create(RuntimeViewModel::class.java) as RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>

    /** A login process at its account step for the phone that accounts uid-2 and uid-3 share. */
    private fun chooseAccountProcess(): String = runBlocking {
        val process = ((loginRepository.login(LoginIdentifierRequest(Origin.WALLET, null)) as Result.Success).value as LoginSuccessResponse).process
        loginRepository.enterIdentifier(process.id, LoginEnterIdentifierRequest("+7 999 000-00-02"))
        process.id
    }

    /** Runs the main looper (the view model's scope) until the screen gets its next effect. */
    private fun RuntimeViewModel<*, *, SelectAccount.Effect>.nextEffect(): SelectAccount.Effect {
        return await(CoroutineScope(Dispatchers.Main).async { effects.first() })
    }

    @Test
    fun thePickedAccountMovesTheLoginOnOrShowsTheFailure() {
        val viewModel = viewModel()
        viewModel.handleAction(SelectAccount.Action.SelectAccount("uid-3", ProcessType.LOGIN, chooseAccountProcess(), null))
        val next = viewModel.nextEffect() as SelectAccount.Effect.ShowNextStep
        assertTrue(next.process is LoginProcessEnterPassword)

        // uid-1 has another phone: it is not among the accounts this login found.
        val other = viewModel()
        other.handleAction(SelectAccount.Action.SelectAccount("uid-1", ProcessType.LOGIN, chooseAccountProcess(), null))
        assertEquals(SelectAccount.Effect.ShowFailure(FeatureFailure(ErrorAccountNotFound)), other.nextEffect())
    }

    /**
     * The account step shows no progress while the pick goes out, so a second tap can come (a double tap, or another row): answered,
     * it would cut the first pick's request off after the service had taken it, and the second one, at a step the process had
     * left, would be refused ("Something went wrong", the process stuck on the account step).
     */
    @Test
    fun aSecondTapWhileThePickGoesOutLeavesTheFirstPickToGoOn() {
        val viewModel = viewModel()
        val process = chooseAccountProcess()
        val effect = CoroutineScope(Dispatchers.Main).async(start = CoroutineStart.UNDISPATCHED) { viewModel.effects.first() }
        viewModel.handleAction(SelectAccount.Action.SelectAccount("uid-2", ProcessType.LOGIN, process, null))
        // The service has answered the first pick (its answer waits on the main looper) when the second tap comes.
        val deadline = System.currentTimeMillis() + 30_000
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < deadline) Thread.sleep(10)
        viewModel.handleAction(SelectAccount.Action.SelectAccount("uid-3", ProcessType.LOGIN, process, null))
        val next = await(effect)
        assertTrue("$next", (next as? SelectAccount.Effect.ShowNextStep)?.process is LoginProcessEnterPassword)
    }
}
