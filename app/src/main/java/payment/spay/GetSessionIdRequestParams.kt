/*
 * Pairs an authorization string with a SessionIdRequestBody as one value. Two instances are equal
 * only when both fields are equal, and the hash is built from the same two fields.
 */
package payment.spay

import spay.sdk.domain.model.request.SessionIdRequestBody

class GetSessionIdRequestParams(val authorization : String, val sessionIdRequestBody: SessionIdRequestBody) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetSessionIdRequestParams) return false

        if (authorization != other.authorization) return false
        if (sessionIdRequestBody != other.sessionIdRequestBody) return false

        return true
    }

    /**
     * The two hashes are mixed with a multiplier of 31: field hashes 2 and 5 give 31*2+5 = 67, so
     * equal instances always hash equally.
     */
    override fun hashCode(): Int {
        var result = authorization.hashCode()
        result = 31 * result + sessionIdRequestBody.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetSessionIdUseCaseRequestParams(authorization=$authorization, sessionIdRequestBody=$sessionIdRequestBody)"
    }
}
