/*
 * Runs the repository's product count call on the IO dispatcher and discards its result.
 */
package app.checkout.viewmodel2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.FetchOnIoCoroutine() {
            withContext(Dispatchers.IO) {
                repository.getProductCount()
            }
        }
