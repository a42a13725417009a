/*
 * Exception form of a rule violation, so callers that catch it get the broken ViolatedRule.
 */
package ru.evtatia.sdk.signInApi.error

internal class RuleViolationException(
    val rule: ViolatedRule
): ApiException()
