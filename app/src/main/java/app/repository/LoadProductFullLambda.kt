/*
 * Fetches full product details in the device's language, asking for preview and events data, and
 * returns the response's data payload wrapped in a Result.
 */
package app.repository

import com.nordator.app.network.data.store.response.ProductFull

import java.util.Locale

internal class LoadProductFullLambda(
    private val repository: OnDemandRepository,
    private val productId: Int,
    private val productSlug: String
) {

    suspend fun invoke(): Result<ProductFull> {
        return try {
            // This is the language code of the default locale, such as "en", so the details follow
            // the device setting.
            val language = Locale.getDefault().language
            val response = repository.settings.getProductDetails(
                null,
                null,
                productId.toString(),
                "preview",
                productSlug,
                "events",
                language,
                true
            )
            Success(response.data)
        } catch (e: Exception) {
            Failure(e)
        }
    }

}
