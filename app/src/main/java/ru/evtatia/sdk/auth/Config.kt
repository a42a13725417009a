package ru.evtatia.sdk.auth

/**
 * The sign-in SDK's settings that the host app hands in.
 *
 * @property enableAutoEnrollment an unknown login starts a registration instead of showing a failure
 * @property processType the sign-in the host app asks for
 * @property identificationAccessible the user may go on to identification from the SDK's screens
 */
data class Config(
    val enableAutoEnrollment: Boolean = false,
    val processType: ProcessType = ProcessType.LOGIN,
    val identificationAccessible: Boolean = false,
) {
    enum class ProcessType {
        LOGIN,
        LOGIN_SBER,
        REGISTRATION,
        ENROLLMENT,
        EMAIL
    }
}
