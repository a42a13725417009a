/*
 * Base type for API errors that carries optional error details, a request id and a status code,
 * with the message defaulting to the details' message. Subclasses must supply getRequestId.
 */
package api.error

import errors.ErrorDetails
import java.util.Objects

abstract class ApiException(
        val details: ErrorDetails? = null,
        private val requestId: String? = null,
        val statusCode: Int = NO_CODE,
        cause: Throwable? = null,
        message: String? = details?.message
) : Exception(message, cause) {

    abstract fun getRequestId(): String?

    val clientError = statusCode in 400..499

    /**
     * The cause is not compared; two exceptions are equal when details, request id, status and
     * message all match, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiException) return false

        if (details != other.details) return false
        if (requestId != other.requestId) return false
        if (statusCode != other.statusCode) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode() = Objects.hash(details, requestId, statusCode, message)

    /**
     * With request id "r1" the output is "Request-id: r1", a newline, then the default exception
     * text; with a null id it is only the default text.
     */
    override fun toString(): String {
        return listOfNotNull(requestId?.let { "Request-id: $it" }, super.toString()).joinToString("\n")
    }

    companion object {

        const val NO_CODE = 0
    }
}
