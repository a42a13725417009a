/*
 * Builds Stripe API exceptions by passing an error, request id, status code, message and cause to
 * StripeException, either directly, from any Exception, or by copying a CardException.
 */
package com.stripe.android.exception

import com.stripe.android.core.StripeError
import com.stripe.android.core.exception.StripeException

class APIException(
    stripeError: StripeError? = null,
    requestId: String? = null,
    statusCode: Int = 0,
    message: String? = stripeError?.message,
    cause: Throwable? = null
) : StripeException(
    stripeError = stripeError,
    requestId = requestId,
    statusCode = statusCode,
    cause = cause,
    message = message
) {

    /**
     * Wraps a failure with no server error, so the status code is 0 and the message comes from the
     * cause.
     */
    constructor(exception: Exception) : this(
        stripeError = null,
        requestId = null,
        statusCode = 0,
        message = exception.message,
        cause = exception
    )

    companion object {
        internal fun create(e: CardException): APIException {
            return APIException(
                e.stripeError,
                e.requestId,
                e.statusCode,
                e.message,
                e
            )
        }
    }
}
