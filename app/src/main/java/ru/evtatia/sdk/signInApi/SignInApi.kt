package ru.evtatia.sdk.signInApi

import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/**
 * Class for signing in using QR
 */
interface SignInApi {

    /**
     * Check information about the sign-in process
     * @param signinQrProcessId The sign-in process identification code
     * @return [SigninQrCheckResponse] Options for managing created process of authorization verification
     */
    suspend fun check(signinQrProcessId: String): SigninQrCheckResponse

    /**
     * Sign-in acceptance
     * @param signinQrProcessId The sign-in process identification code
     */
    suspend fun accept(signinQrProcessId: String)

    /**
     * Reject of a sign-in
     * @param signinQrProcessId The sign-in process identification code
     */
    suspend fun decline(signinQrProcessId: String)
}
