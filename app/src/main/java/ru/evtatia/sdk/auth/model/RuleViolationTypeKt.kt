@file:JvmName("RuleViolationTypeKt")

package ru.evtatia.sdk.auth.model

import ru.evtatia.sdk.signInApi.error.ViolatedRule

/**
 * Maps each ViolatedRule from the sign-in API to the RuleViolationType constant with the same
 * name.
 */
internal fun ViolatedRule.toRuleViolationType() = when (this) {
    ViolatedRule.PROCESS_EXPIRED -> RuleViolationType.PROCESS_EXPIRED
    ViolatedRule.INVALID_STEP -> RuleViolationType.INVALID_STEP
}
