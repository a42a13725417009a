/*
 * Pairs an authorization string with the SDK auth request body as one value.
 */
package payment.spay

import spay.sdk.domain.model.request.SdkAuthRequestBody

internal data class GetSdkAuthUseCaseRequestParams(
    val authorization: String,
    val sdkAuthRequestBody: SdkAuthRequestBody
)
