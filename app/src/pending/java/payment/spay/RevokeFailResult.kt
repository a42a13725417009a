/*
 * Failure result for a revoke, exposing its effect through getDriver.
 */
package payment.spay

import io.sentry.android.sqlite.a_2

data class RevokeFailResult(val effect: a_2) : PaymentHelpers() {
    override fun getDriver() = effect
    override fun toString(): String = "RevokeFail(effect=${getDriver()})"
}
