package ru.evtatia.sdk.auth.account.select

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentIdentifierRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.getGson
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryApi
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone
import stubs.signin.SignInServer
import java.lang.reflect.Type

/**
 * The account select screen's commands in an enrollment and a password recovery whose phone two
 * accounts share, against the sign-in service stand-in. The steps before the account select (which
 * no SDK repository sends) are posted here with the SDK's own request classes and read back with
 * its own deserializers.
 */
@RunWith(RobolectricTestRunner::class)
// the plain Application: this test needs only a Context for the SDK's HTTP client
@Config(application = android.app.Application::class)
class AccountSelectCommandsTest {

    private val server = SignInServer.start(0)
    private val retrofit = createSignInRetrofit(
        server.baseUrl(),
        createHttpClient(RuntimeEnvironment.getApplication(), null, false)
    )
    private val sharedPhone = "+79990000002"

    @After
    fun stopServer() = server.stop()

    private fun <T> post(path: String, request: Any, requestType: Type, responseType: Class<T>): T {
        val body = getGson().toJson(request, requestType).toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).post(body).build()).execute()
        return getGson().fromJson(response.body!!.string(), responseType)
    }

    @Test
    fun enrollmentSuggestingAccountsGoesOnOrLogsInWithTheChosenOne() = runBlocking {
        val started = post("enrollment", EnrollmentIdentifierRequest(Origin.WALLET), EnrollmentRequest::class.java, EnrollmentResponse::class.java)
        val id = started.process.id
        val suggested = post("enrollment/$id/set-phone", EnrollmentSetPhoneRequest(sharedPhone, "7"),
            EnrollmentSetPhoneRequest::class.java, EnrollmentSetPhoneResponse::class.java) as EnrollmentSetPhoneSuccessResponse
        assertTrue(suggested.process is EnrollmentProcessSuggestAccount)

        val loggedIn = EnrollmentLoginCommandExecutor<Result<LoginResponse>>(LoginRepository(retrofit.create(LoginApi::class.java)))
            .execute(EnrollmentLoginCommand("uid-3", id) { it })
        assertTrue(((loggedIn as Result.Success).value as LoginSuccessResponse).process is LoginProcessSuccess)

        val goneOn = EnrollmentCommandExecutor<Result<EnrollmentSuggestAccountContinueResponse>>(
            EnrollmentRepository(retrofit.create(EnrollmentApi::class.java))
        ).execute(EnrollmentCommand(id) { it })
        val process = ((goneOn as Result.Success).value as EnrollmentSuggestAccountContinueSuccessResponse).process
        assertTrue(process is EnrollmentProcessConfirmPhone && process.phone == sharedPhone)
    }

    @Test
    fun passwordRecoveryGoesFromTheChosenAccountToItsPhoneConfirmation() = runBlocking {
        val started = post("password-recovery", PasswordRecoveryIdentifierRequest(Origin.WALLET),
            PasswordRecoveryRequest::class.java, PasswordRecoveryResponse::class.java) as PasswordRecoverySuccessResponse
        val id = started.process.id
        val entered = post("password-recovery/$id/enter-phone", PasswordRecoveryEnterPhoneRequest(sharedPhone),
            PasswordRecoveryEnterPhoneRequest::class.java, PasswordRecoveryEnterPhoneResponse::class.java)
        assertTrue((entered as PasswordRecoveryEnterPhoneSuccessResponse).process is PasswordRecoveryProcessChooseAccount)

        val chosen = PasswordRecoveryChooseAccountCommandExecutor<Result<PasswordRecoveryChooseAccountResponse>>(
            PasswordRecoveryRepository(retrofit.create(PasswordRecoveryApi::class.java))
        ).execute(PasswordRecoveryChooseAccountCommand("uid-2", id) { it })
        assertTrue(((chosen as Result.Success).value).process is PasswordRecoveryProcessConfirmPhone)
    }
}
