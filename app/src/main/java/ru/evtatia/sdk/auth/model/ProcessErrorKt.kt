@file:JvmName("ProcessErrorKt")

package ru.evtatia.sdk.auth.model

/**
 * Wraps the process error in a FeatureFailure so callers can report it as a Failure.
 */
internal fun ProcessError.toFailure() = FeatureFailure(this)
