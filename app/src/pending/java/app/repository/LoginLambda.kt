// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.repository

import android.util.Log
import app.result.Failure
import app.result.Success
import com.nordator.app.network.data.auth.request.CredentialsRequest
import com.nordator.app.network.data.auth.response.TokenResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Sends a username and password login request through the repository's api and wraps the returned
 * token as Success, or any Exception as Failure. invoke copies the captured credentials into a new
 * instance via create and starts it at label 0; label 1 marks that login was issued, so a resume
 * delivers the response through the result argument.
 */
class LoginLambda(
    @JvmField val authRepository: AuthRepository,
    @JvmField val username: String,
    @JvmField val password: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoginLambda(authRepository, username, password, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as LoginLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Holds the response from either path: returned directly when login finishes without
        // suspending, or taken from result on resume.
        var value: Any? = null
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val api = authRepository.api
                    val request = CredentialsRequest(username, password)
                    // Must precede the call; otherwise a resume would re-enter branch 0 and send
                    // the credentials twice.
                    label = 1
                    value = api.login(request, this)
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
            // The cast accepts null, so a null response yields Success(null); a value of another
            // type throws ClassCastException and ends as Failure.
            val response = value as TokenResponse?
            Log.i("AuthRepositoryImpl", "response received")
            Success(response)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
