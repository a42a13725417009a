package app.repository

import app.billing.Failure2
import app.billing.OperationResult
import app.billing.Success
import com.nordator.app.network.data.auth.request.AuthRequest
import com.nordator.app.network.data.auth.request.CredentialsRequest
import com.nordator.app.network.data.auth.request.SMSAuthRequest

/*
 * AuthViewModel's sign-in calls on AuthApi. Each gives Success (the TokenResponse, or Unit for a
 * code request) or Failure2 with the error, as smsAuthLambda does.
 */

/** The e-mail sign-in: the address and the code that the magic link brought. */
suspend fun AuthRepository.loginWithEmail(email: String, code: String): OperationResult =
    attempt { api.loginMagicWithCode(AuthRequest(email = email), code) }

/** The password sign-in. */
suspend fun AuthRepository.loginWithPassword(username: String, password: String): OperationResult =
    attempt { api.preLogin(CredentialsRequest(username, password)) }

/** Asks for a code by SMS. */
suspend fun AuthRepository.loginWithPhone(phone: String): OperationResult =
    attempt { api.requestSmsCode(SMSAuthRequest(phone)) }

/** Signs in with the code that the SMS brought. */
suspend fun AuthRepository.loginWithPhone(phone: String, code: String): OperationResult =
    smsAuthLambda(this, phone, code)

/** Signs in with another sign-in service's token ([type], the service; [username], its account). */
suspend fun AuthRepository.loginWithProvider(type: String, token: String, username: String): OperationResult =
    attempt { api.authWithType(AuthRequest(token = token, email = username), type) }

private inline fun attempt(call: () -> Any?): OperationResult =
    try {
        Success(call())
    } catch (e: Exception) {
        Failure2(e)
    }
