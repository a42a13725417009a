// Stand-in for the pay SDK's fraud check result (spay.sdk.domain.model.response.paymentToken
// .errorResponse, not served here): what the service's fraud check asks for.
package spay.sdk.domain.model.response.paymentToken.errorResponse

data class FraudMonCheckResult(
    val actionCode: String?,
    val confirmMethodFactor: String?,
    val isClientBlock: Boolean,
    val formHeader: String?,
    val formText: String?,
)
