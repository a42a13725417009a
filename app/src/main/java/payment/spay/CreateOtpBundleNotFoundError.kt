/*
 * Error value pairing a localized description with a phone number, which is also passed to the
 * base class; two instances are equal only when both fields match.
 */
package payment.spay

class CreateOtpBundleNotFoundError(val description: LocalizedText, val phone: String) : NamedBase(phone) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOtpBundleNotFoundError) return false

        if (description != other.description) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes both fields with multiplier 31, consistent with equals.
        var result = description.hashCode()
        result = 31 * result + phone.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateOtpBundleNotFoundError(description=$description, phone=$phone)"
    }
}
