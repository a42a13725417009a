// The coroutine base classes of the standard library are internal to Kotlin code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.repository

import app.prefs.PrefsUtils
import app.result.Failure
import app.result.Success
import com.nordator.app.network.data.auth.request.SMSAuthRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Submits a phone number and SMS code to the repository's smsAuth call and, once it succeeds,
 * updates the stored count of SMS code attempts. invoke creates a fresh instance with the same
 * phone and code and starts it; label 1 marks the call as sent. The result is Success holding the
 * attempt count read after the update, or Failure for any Exception.
 */
class SmsAuthLambda(
    @JvmField val authRepository: AuthRepository,
    @JvmField val phone: String,
    @JvmField val code: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SmsAuthLambda(authRepository, phone, code, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SmsAuthLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val api = authRepository.api
                    val request = SMSAuthRequest(phone, code = code)
                    label = 1
                    if (api.smsAuth(request, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Exception) {
                    return Failure(e)
                }
            }
            1 -> try {
                result.getOrThrow()
            } catch (e: Exception) {
                return Failure(e)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return try {
            val deviceInfo = authRepository.deviceInfo
            // Each successful attempt lowers the counter; the moment it reaches zero is remembered.
            if (deviceInfo.smsCodeAttempts() != 0) {
                val attempts = deviceInfo.smsCodeAttempts() - 1
                val preferences = deviceInfo.preferences
                PrefsUtils.put(preferences, "PREF_SMS_CODE_ATTEMPTS", attempts)
                // The count is read again rather than reusing attempts, so the timestamp is
                // written only if that read returns 0, for example after a stored 1 is written as
                // 0.
                if (deviceInfo.smsCodeAttempts() == 0) {
                    PrefsUtils.put(preferences, "PREF_SMS_CODE_LAST_DATE", System.currentTimeMillis())
                }
            }
            // A third read supplies the returned value.
            Success(authRepository.deviceInfo.smsCodeAttempts())
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
