/*
 * Wraps an SDK auth response body as one kind of ListResult.
 */
package payment.spay

import spay.sdk.domain.model.response.SdkAuthResponseBody

internal data class SdkAuthResult(
    val sdkAuthResponseBody: SdkAuthResponseBody,
) : ListResult()
