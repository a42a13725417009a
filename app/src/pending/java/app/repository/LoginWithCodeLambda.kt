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
 * Sends an AuthRequest built from userId and phone, together with a separate code argument, to
 * loginWithCode and reports the token as Success or the Exception as Failure. invoke clones the
 * captured values into a new instance through create and starts it with a Unit result; label moves
 * from 0 to 1 before the request so that resumption reads the response from result.
 */
class LoginWithCodeLambda(
    @JvmField val authRepository: AuthRepository,
    @JvmField val userId: String,
    @JvmField val phone: String,
    @JvmField val code: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoginWithCodeLambda(authRepository, userId, phone, code, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as LoginWithCodeLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var value: Any? = null
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val api = authRepository.api
                    // Only userId is passed positionally and phone by name; code travels beside
                    // the request rather than inside it.
                    val request = AuthRequest(userId, phone = phone)
                    label = 1
                    value = api.loginWithCode(request, code, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Exception) {
                    return Failure(e)
                }
            }
            1 -> try {
                // An Exception carried by the resumed result is rethrown and caught here, so a
                // failed call arrives as Failure rather than propagating.
                value = result.getOrThrow()
            } catch (e: Exception) {
                return Failure(e)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return try {
            // Null passes the cast and becomes Success(null).
            val response = value as TokenResponse?
            Log.i("AuthRepositoryImpl", "response received")
            Success(response)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
