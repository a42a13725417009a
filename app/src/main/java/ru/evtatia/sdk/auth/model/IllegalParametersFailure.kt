package ru.evtatia.sdk.auth.model

import kotlinx.parcelize.Parcelize

/**
 * A request that the service refused for its parameters, naming the ones it found illegal (e.g.
 * "value" for a malformed login or nickname).
 */
@Parcelize
data class IllegalParametersFailure(val parameterNames: List<String>?) : Failure()
