package app.integrations

/**
 * Hands out a reCAPTCHA token for an action (ReCaptchaManager implements it; the sign-in view model
 * and the main screen take it from Koin), or a failure while no client is set up.
 */
interface PaymentRepository {
    suspend fun getToken(action: String): Result<String>
}
