// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.repository

import android.util.Log
import app.result.Failure
import app.result.Success
import com.nordator.app.network.data.auth.request.AuthRequest
import com.nordator.app.network.data.auth.response.TokenResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Logs in with a phone number and a social token: the phone goes into an AuthRequest, the token is
 * passed beside it to socialLogin, and the returned token response comes back as Success while any
 * Exception becomes Failure. invoke copies phone and token into a new instance via create and
 * starts it at label 0.
 */
class SocialLoginLambda(
    @JvmField val authRepository: AuthRepository,
    @JvmField val phone: String,
    @JvmField val token: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SocialLoginLambda(authRepository, phone, token, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SocialLoginLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Filled by the direct return of socialLogin or, after suspension, by the resumed result;
        // both paths meet at the cast below.
        var value: Any? = null
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val api = authRepository.api
                    val request = AuthRequest(phone = phone)
                    // Must come before the call so a resume enters branch 1 and reads the response
                    // instead of logging in again.
                    label = 1
                    value = api.socialLogin(request, token, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Exception) {
                    return Failure(e)
                }
            }
            1 -> try {
                value = result.getOrThrow()
            } catch (e: Exception) {
                return Failure(e)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return try {
            // Null passes the cast as Success(null); a value of another type throws
            // ClassCastException, caught as Failure.
            val response = value as TokenResponse?
            Log.i("AuthRepositoryImpl", "response received")
            Success(response)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
