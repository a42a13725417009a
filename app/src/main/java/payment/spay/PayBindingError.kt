/*
 * Pay result carrying a subtitle and an error entity; two instances are equal only when both
 * match.
 */
package payment.spay

import spay.sdk.domain.model.response.ErrorEntity

class PayBindingError(val subtitle: String, val error: ErrorEntity) : PayResultBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayBindingError) return false

        if (subtitle != other.subtitle) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields are non-null, so no null fallback is needed when combining them with 31.
        var result = subtitle.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayBindingError(subtitle=$subtitle, error=$error)"
    }
}
