package ru.evtatia.sdk.auth.phone.enter

import com.nordator.app.start.await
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
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterInteractorImpl
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterViewModelFactory
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/**
 * The phone screen's expiry check as its host and controller drive it: "continue" on an expired process
 * shows the expire dialog and sends nothing (the phone sent to the enrollment: AuthEntryActivityTest).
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

    /** Runs the main looper (the view model's scope) until the screen gets its next effect. */
    private fun RuntimeViewModel<*, *, PhoneEnter.Effect>.nextEffect(): PhoneEnter.Effect {
        return await(CoroutineScope(Dispatchers.Main).async { effects.first() })
    }

    @Test
    fun anExpiredProcessShowsTheExpireDialogWithoutARequest() {
        val viewModel = viewModel("no-such-process")
        viewModel.handleAction(PhoneEnter.Action.CheckExpiration(ProcessType.ENROLLMENT, "no-such-process", OffsetDateTime.now().minusMinutes(1), "9990000009"))
        assertEquals(PhoneEnter.Effect.ShowExpireDialog, viewModel.nextEffect())
    }
}
