/*
 * A ListResult case holding a nullable AuthRequest2 and a nullable auth method.
 */
package payment.spay

import spay.sdk.domain.model.request.SdkAuthRequestBody

internal data class StartSdkAuth(
    val sidAuthResultModel: AuthRequest2?,
    val authMethod: SdkAuthRequestBody.AuthMethod?
) : ListResult()
