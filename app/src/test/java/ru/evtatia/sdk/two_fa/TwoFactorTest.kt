package ru.evtatia.sdk.two_fa

import com.nordator.app.start.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.analytics.RegistrationEnterCallCode
import ru.evtatia.sdk.two_fa.api.TwoFaApi
import ru.evtatia.sdk.two_fa.api.TwoFaRepository
import ru.evtatia.sdk.two_fa.api.model.ApiSessionType
import ru.evtatia.sdk.two_fa.api.model.SessionEmailApi
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.domain.toSessionType
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractorImpl
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallAnalyticsLogger
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractorImpl
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModelFactory
import stubs.signin.SignInServer

/**
 * The second factor against the sign-in stand-in, through the SDK's HTTP client and the sessions'
 * own deserializer: the entry offers SMS, e-mail and a phone call; a code by SMS or e-mail passes it;
 * the phone call's screen logic takes a wrong code (one attempt less) and then the right one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwoFactorTest {

    private val server = SignInServer.start(0)
    private val repository = TwoFaRepository(
        createSignInRetrofit(server.baseUrl(), createHttpClient(RuntimeEnvironment.getApplication(), null, false)).create(TwoFaApi::class.java)
    )
    private val processId = server.secondFactor(server.accounts[0])

    @After
    fun stopServer() = server.stop()

    @Test
    fun theEntryOffersItsSessionsAndAnSmsOrEmailCodePassesTheSecondFactor() {
        @Suppress("UNCHECKED_CAST")
        val entry = EntryPointViewModelFactory(processId, EntryPointInteractorImpl(repository))
            .create(RuntimeViewModel::class.java) as RuntimeViewModel<EntryPoint.State, EntryPoint.Action, EntryPoint.Effect>
        val offered = await(CoroutineScope(Dispatchers.Main).async { entry.effects.first() })
        val sessions = (offered as EntryPoint.Effect.NavigateToConfirmation).availableSessionOptions
        assertEquals(listOf(SessionType.Sms::class, SessionType.Email::class, SessionType.PhoneCall::class), sessions.map { it::class })

        runBlocking {
            val email = (repository.startSession(processId, ApiSessionType.EMAIL) as Result.Success).value as SessionEmailApi
            assertEquals("anna@mail.example", email.email)
            assertFalse((repository.confirm(processId, ApiSessionType.EMAIL, "x") as Result.Success).value.confirmed)
            repository.startSession(processId, ApiSessionType.SMS)
            val code = server.sentCode(server.accounts[0].phone)
            assertTrue((repository.confirm(processId, ApiSessionType.SMS, code) as Result.Success).value.confirmed)
        }
    }

    @Test
    fun aPhoneCallsCodeTypedOnItsScreenPassesTheSecondFactor() {
        val events = mutableListOf<AnalyticsEvent>()
        val offered = (((runBlocking { repository.context(processId) }) as Result.Success).value.sessions[2])
        val session = offered.toSessionType() as SessionType.PhoneCall
        @Suppress("UNCHECKED_CAST")
        val screen = PhoneCallViewModelFactory(processId, session, PhoneCallInteractorImpl(repository),
            PhoneCallAnalyticsLogger(object : AnalyticsLogger { override fun onNewEvent(event: AnalyticsEvent) { events += event } }))
            .create(RuntimeViewModel::class.java) as RuntimeViewModel<PhoneCall.State, PhoneCall.Action, PhoneCall.Effect>
        await(CoroutineScope(Dispatchers.Main).async { screen.states.first { it is PhoneCall.State.Content } })
        assertEquals(listOf(RegistrationEnterCallCode), events)

        val code = server.sentCode(server.accounts[0].phone)
        val wrong = CoroutineScope(Dispatchers.Main).async { screen.states.first { it is PhoneCall.State.Content && it.error != null } }
        screen.handleAction(PhoneCall.Action.CodeChanged(if (code == "000000") "111111" else "000000"))
        assertEquals(Failure.InvalidCode(2), (await(wrong) as PhoneCall.State.Content).error)

        val passed = CoroutineScope(Dispatchers.Main).async { screen.effects.first() }
        screen.handleAction(PhoneCall.Action.CodeChanged(code))
        assertEquals(PhoneCall.Effect.Confirmed, await(passed))
    }
}
