/*
 * Plain value holding an OIDC URL, an app-token creation time and an optional flow type, with
 * hand-written equality, hashing and string output over all three.
 */
package payment.spay

class ExchangeTokenModel(
    val oidcUrl: String,
    val createTimeAppToken: Long,
    val typeAuth: SdkFlowType?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeTokenModel) return false

        if (oidcUrl != other.oidcUrl) return false
        if (createTimeAppToken != other.createTimeAppToken) return false
        if (typeAuth != other.typeAuth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = oidcUrl.hashCode()
        result = 31 * result + createTimeAppToken.hashCode()
        // A null flow type contributes 0 rather than throwing, and equals treats two null types as
        // matching.
        result = 31 * result + (typeAuth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExchangeTokenModel(oidcUrl=$oidcUrl, createTimeAppToken=$createTimeAppToken, typeAuth=$typeAuth)"
    }
}
