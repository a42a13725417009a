package ru.evtatia.sdk.auth.model

/**
 * Which rule of the sign-in process a request broke.
 */
enum class RuleViolationType {
    PROCESS_EXPIRED,
    INVALID_STEP
}
