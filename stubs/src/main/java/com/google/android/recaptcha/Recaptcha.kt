// Stand-in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha, not served
// here). Tokens come from Google's reCAPTCHA service, which can't be had: clients are made for a
// site key, and every token request fails saying that no reCAPTCHA service is here.
package com.google.android.recaptcha

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class RecaptchaAction private constructor(val action: String) {
    override fun toString(): String = action

    companion object {
        @JvmField val LOGIN = RecaptchaAction("login")
        @JvmField val SIGNUP = RecaptchaAction("signup")

        @JvmStatic
        fun custom(customAction: String): RecaptchaAction {
            require(customAction.isNotEmpty()) { "a reCAPTCHA action needs a name" }
            return RecaptchaAction(customAction)
        }
    }
}

class RecaptchaException(message: String) : Exception(message)

class RecaptchaClient internal constructor(val siteKey: String) {
    suspend fun execute(action: RecaptchaAction): Result<String> =
        Result.failure(RecaptchaException("no reCAPTCHA service here: no token for $action"))
}

class RecaptchaTasksClient internal constructor(val siteKey: String) {
    fun executeTask(action: RecaptchaAction): Task<String> =
        Tasks.forException(RecaptchaException("no reCAPTCHA service here: no token for $action"))
}

object Recaptcha {
    @JvmStatic
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        if (siteKey.isEmpty()) Result.failure(RecaptchaException("site key is empty")) else Result.success(RecaptchaClient(siteKey))

    @JvmStatic
    fun getTasksClient(application: Application, siteKey: String): Task<RecaptchaTasksClient> =
        if (siteKey.isEmpty()) Tasks.forException(RecaptchaException("site key is empty")) else Tasks.forResult(RecaptchaTasksClient(siteKey))
}
