// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.repository

import app.result.Failure
import app.result.Success
import com.nordator.app.network.data.auth.request.AuthRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Asks the repository's api to send a code to a phone number and reports only whether the request
 * completed, as Success(Unit) or Failure. invoke creates a fresh instance with the same phone and
 * starts it; the label field lets a resumed call skip straight to checking the outcome, and any
 * response value is ignored.
 */
class RequestCodeLambda(
    @JvmField val authRepository: AuthRepository,
    @JvmField val phone: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RequestCodeLambda(authRepository, phone, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as RequestCodeLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Label 0 means not started and 1 means the request has been issued; any other value
        // throws IllegalStateException.
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val api = authRepository.api
                    // The request is built from phone alone, passed by name.
                    val request = AuthRequest(phone = phone)
                    label = 1
                    if (api.requestCode(request, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Exception) {
                    return Failure(e)
                }
            }
            1 -> try {
                // The resumed value is discarded; getOrThrow only checks for a failure, which
                // becomes Failure.
                result.getOrThrow()
            } catch (e: Exception) {
                return Failure(e)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return try {
            Success(Unit)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
