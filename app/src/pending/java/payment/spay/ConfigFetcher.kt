/*
 * Fetches the SDK config from ContentApiService as a ConfigSource, returning the Success payload
 * or null on Failure, so callers get no error details.
 */
package payment.spay

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.SPaySdkConfig

class ConfigFetcher(
    stringProvider: StringResourceProvider,
    private val api: ContentApiService,
) : ConfigSource {
    
    override suspend fun fetchConfig(): SPaySdkConfig? {
        val response = api.fetchSdkConfig()
        return when (response) {
            is ContentResponse.Success -> response.data
            is ContentResponse.Failure -> null
        }
    }
}
