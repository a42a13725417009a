package ru.evtatia.sdk.auth.model

import kotlinx.parcelize.Parcelize

/**
 * A failure that the sign-in service reported as a process error of the current step.
 */
@Parcelize
data class FeatureFailure(val error: ProcessError) : Failure()
