/*
 * Asks the repository whether the product id, sent as a string, exists. On success it passes the
 * content to the result holder via k; on failure it passes a default error string resource to the
 * error holder.
 */
package app.checkout.viewmodel2

import com.nordator.app.R
import results.Failure2
import results.Success

suspend fun ProfileViewModel.RequestCodeCoroutine(productId: Int) {
            when (val result = repository.productExists(
                    productId.toString()
                )) {
                is Success -> {
                    resultMutableLiveData.k(result.content)
                }

                is Failure2 -> errorMutableLiveData.k(R.string.default_error_message)
            }
        }
