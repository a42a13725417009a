package ru.evtatia.sdk.auth

import com.nordator.app.start.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory
import ru.evtatia.sdk.auth.email.enter.impl.EnrollmentEmailEnterInteractor
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.password.create.impl.EnrollmentPasswordCreateInteractor
import ru.evtatia.sdk.auth.password.create.impl.PasswordCreateViewModelFactory
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/**
 * The enrollment's forms check what is typed before anything is sent: the e-mail screen lets only an
 * address go on, the password creation screen holds back a second password that differs from the first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInFormRulesTest {

    private val server = SignInServer.start(0)
    private val repository = EnrollmentRepository(
        createSignInRetrofit(server.baseUrl(), createHttpClient(RuntimeEnvironment.getApplication(), null, false)).create(EnrollmentApi::class.java)
    )

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper (the view model's scope) until [flow] shows a value that [matches]. */
    private fun <T> awaitFirst(flow: Flow<T>, matches: (T) -> Boolean): T {
        return await(CoroutineScope(Dispatchers.Main).async { flow.first(matches) })
    }

    @Test
    fun anAddressThatIsNoEmailAndASecondPasswordThatDiffersAreHeldBack() {
        @Suppress("UNCHECKED_CAST")
        val email = EmailEnterViewModelFactory(EnrollmentEmailEnterInteractor(repository, ServerTimeRepository()), null)
            .create(RuntimeViewModel::class.java) as RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>
        email.handleAction(EmailEnter.Action.ChangeEmail("new.user@mail"))
        assertFalse((awaitFirst(email.states) { it.email == "new.user@mail" } as EmailEnter.State.Content).isValid)
        email.handleAction(EmailEnter.Action.ChangeEmail("new.user@mail.example"))
        assertTrue((awaitFirst(email.states) { it.email == "new.user@mail.example" } as EmailEnter.State.Content).isValid)

        @Suppress("UNCHECKED_CAST")
        val password = PasswordCreateViewModelFactory(EnrollmentPasswordCreateInteractor(repository, ServerTimeRepository()), null)
            .create(RuntimeViewModel::class.java) as RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>
        password.handleAction(PasswordCreate.Action.FirstPasswordChanged("SecretWord7"))
        password.handleAction(PasswordCreate.Action.SecondPasswordChanged("SecretWord8"))
        password.handleAction(PasswordCreate.Action.CheckExpiration(ProcessType.ENROLLMENT, "no-such-process", OffsetDateTime.now().plusMinutes(10)))
        val shown = awaitFirst(password.states) { it is PasswordCreate.State.Content && it.showErrors } as PasswordCreate.State.Content
        assertTrue(shown.isValidFirstPassword)
        assertFalse(shown.isValidSecondPassword)
    }
}
