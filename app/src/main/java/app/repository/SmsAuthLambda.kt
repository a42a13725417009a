/*
 * Verifies an SMS code for a phone number, returning any thrown exception as Failure2.
 */
package app.repository

import android.util.Log
import com.nordator.app.network.data.auth.request.SMSAuthRequest

internal suspend fun smsAuthLambda(
    repository: AuthRepository,
    phoneNumber: String,
    smsCode: String
): Outcome {
    return try {
        val response = repository.api.verifySmsCode(
            SMSAuthRequest(phoneNumber, smsCode)
        )
        // The token response is not written to the log
        Log.i("AuthRepositoryImpl", "response received")
        // The whole response object is returned, not a data field from it.
        Outcome.Success(response)
    } catch (e: Exception) {
        Outcome.Failure2(e)
    }
}
