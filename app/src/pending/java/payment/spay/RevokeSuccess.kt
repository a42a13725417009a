/*
 * PaymentHelpers variant that carries its effect as an a_2 value.
 */
package payment.spay

import io.sentry.android.sqlite.a_2

data class RevokeSuccess(override val effect: a_2) : PaymentHelpers()
