package ru.evtatia.sdk.auth

/**
 * Thrown while reading a response that holds a step this version of the SDK does not know: the app
 * has to be updated to go on.
 */
class UpdateRequiredException : RuntimeException("The sign-in service asks for a newer SDK version")
