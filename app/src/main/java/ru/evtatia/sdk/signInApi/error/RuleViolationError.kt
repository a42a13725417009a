/*
 * Serializable error payload that reports which ViolatedRule a request broke.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
internal data class RuleViolationError(
    val rule: ViolatedRule
)
