/*
 * Wraps any throwable as an ApiException that reuses its message, and reports "unknown" when the
 * request id is null.
 */
package api.error

class WrappedApiException(
        cause: Throwable,
        private val requestId: String?
) : ApiException(cause = cause, message = cause.message) {

    override fun getRequestId(): String = requestId ?: "unknown"
}
