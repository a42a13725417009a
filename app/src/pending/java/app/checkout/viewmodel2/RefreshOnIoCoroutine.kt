/*
 * Runs the refresh source's refresh on the IO dispatcher, suspending the caller until it finishes.
 */
package app.checkout.viewmodel2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.RefreshOnIoCoroutine() {
            withContext(Dispatchers.IO) {
                refreshSource.refresh()
            }
        }
