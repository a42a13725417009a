package ru.evtatia.sdk.auth

/**
 * Which sign-in process a screen is part of.
 */
enum class ProcessType {
    LOGIN,
    LOGIN_SBER,
    ENROLLMENT,
    REGISTRATION,
    PASSWORD_RECOVERY,
    CHANGE_EMAIL,
    CHANGE_PASSWORD,
    CHANGE_PHONE
}
