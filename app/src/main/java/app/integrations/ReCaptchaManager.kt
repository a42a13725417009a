/*
 * Keeps one reCAPTCHA client, created by initialize and reused by getToken for every action.
 * initialize has to succeed before getToken can; until then getToken returns a failed Result
 * rather than throwing.
 */
package app.integrations

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ReCaptchaManager : PaymentRepository {
    private val initMutex = Mutex()
    private var client: RecaptchaClient? = null

    override suspend fun getToken(action: String): Result<String> {
        val managedClient = client ?: return Result.failure(IllegalStateException("reCAPTCHA not initialized"))
        // Returns the client's Result from executing a custom action named by the caller.
        return managedClient.execute(RecaptchaAction.custom(action))
    }

    suspend fun initialize(application: Application, siteKey: String) {
        // The lock stops concurrent calls from creating two clients. A failed getClient leaves
        // client null, so a later initialize call tries again.
        initMutex.withLock {
            if (client != null) return
            Recaptcha.getClient(application, siteKey)
                .onSuccess { client = it }
                .onFailure { error -> error.printStackTrace() }
        }
    }
}
