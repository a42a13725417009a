/*
 * Holds a phone string, which is also passed to NamedBase, and an optional card number; equality,
 * hash and text form are defined over both fields.
 */
package payment.spay

class CreateOtpSuccess(val phone: String, val cardNumber: String?) :
    NamedBase(phone) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOtpSuccess) return false
        val otherSuccess = other as CreateOtpSuccess
        return this.phone == otherSuccess.phone && this.cardNumber == otherSuccess.cardNumber
    }

    override fun hashCode(): Int {
        // A null card number adds 0, so the hash is then just the phone hash times 31.
        val result = this.phone.hashCode() * 31
        val cardHash = this.cardNumber?.hashCode() ?: 0
        return result + cardHash
    }

    override fun toString(): String =
        StringBuilder().append("CreateOtpSuccess(phone=").append(this.phone).append(", cardNumber=")
            .append(this.cardNumber).append(')').toString()
}
