/*
 * Holds a payment URL and a return URL, which defaults to the spaysdk payment scheme, as a
 * PayResultBase result whose equality and hashing cover both fields.
 */
package payment.spay

class AppToken(
    val url: String,
    val returnUrl: String = "spaysdk://payment",
) : PayResultBase() {
    override fun toString(): String {
        return "AppToken(url=${this.url}, returnUrl=${this.returnUrl})"
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Folds both fields with multiplier 31, so tokens equal under equals always hash alike.
        result = 31 * result + returnUrl.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AppToken

        if (url != other.url) return false
        if (returnUrl != other.returnUrl) return false

        return true
    }
}
