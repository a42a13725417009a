/*
 * Runs FetchCheckoutData on the IO dispatcher. On success it passes the quest of each fetched
 * entry to onSuccess, keeping their order. On failure it passes the failure's value to onError.
 */
package app.checkout.viewmodel2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadQuests(
    private val onSuccess: (List<Quest>) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val viewModel: BookingService,
) {
    suspend operator fun invoke() {
        when (val result = withContext(Dispatchers.IO) {
            FetchCheckoutData(viewModel)()
        }) {
            is Success -> onSuccess(result.value.map { it.quest })

            is Failure -> onError(result.value)
        }
    }
}
