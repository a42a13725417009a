package ru.evtatia.sdk.auth.phone.enter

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
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentIdentifierRequest
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterInteractorImpl
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/**
 * The phone screen's job as its host and controller drive it: the host's data shows the content,
 * "continue" sends the phone of the country chosen to the enrollment at the sign-in stand-in, and
 * its answer comes back as the effect that the host shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneEnterViewModelTest {

    private val server = SignInServer.start(0)
    private val client = createHttpClient(RuntimeEnvironment.getApplication(), null, false)
    private val repository = EnrollmentRepository(createSignInRetrofit(server.baseUrl(), client).create(EnrollmentApi::class.java))
    private val russia = CountryCallingCode("+7", "RU", "Russia")

    @After
    fun stopServer() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun viewModel(processId: String) =
        (PhoneEnterViewModelFactory(PhoneEnterInteractorImpl(repository, ServerTimeRepository()), null)
            .create(RuntimeViewModel::class.java) as RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>)
            .apply { handleAction(PhoneEnter.Action.LoadData(ProcessType.ENROLLMENT, processId, russia, null)) }

    private fun enrollmentId(): String = runBlocking {
        (repository.enrollment(EnrollmentIdentifierRequest(Origin.WALLET)) as Result.Success).value.process.id
    }

    /** Runs the main looper (the view model's scope) until the screen gets its next effect. */
    private fun RuntimeViewModel<*, *, PhoneEnter.Effect>.nextEffect(): PhoneEnter.Effect {
        return await(CoroutineScope(Dispatchers.Main).async { effects.first() })
    }

    @Test
    fun continueSendsThePhoneAndShowsTheEnrollmentsNextStep() {
        val expireAt = OffsetDateTime.now().plusMinutes(10)
        val processId = enrollmentId()
        val viewModel = viewModel(processId)
        viewModel.handleAction(PhoneEnter.Action.CheckExpiration(ProcessType.ENROLLMENT, processId, expireAt, "9990000009"))
        val next = viewModel.nextEffect() as PhoneEnter.Effect.ShowNextStep
        assertEquals("9990000009", next.phone)
        assertEquals("+79990000009", (next.process as EnrollmentProcessConfirmPhone).phone)

        // A phone that accounts have already: the enrollment suggests them first.
        val knownId = enrollmentId()
        val known = viewModel(knownId)
        known.handleAction(PhoneEnter.Action.CheckExpiration(ProcessType.ENROLLMENT, knownId, expireAt, "9990000002"))
        assertTrue((known.nextEffect() as PhoneEnter.Effect.ShowNextStep).process is EnrollmentProcessSuggestAccount)
    }

    @Test
    fun anExpiredProcessShowsTheExpireDialogWithoutARequest() {
        val viewModel = viewModel("no-such-process")
        viewModel.handleAction(PhoneEnter.Action.CheckExpiration(ProcessType.ENROLLMENT, "no-such-process", OffsetDateTime.now().minusMinutes(1), "9990000009"))
        assertEquals(PhoneEnter.Effect.ShowExpireDialog, viewModel.nextEffect())
    }
}
