/*
 * Passes at most the first two items of a successful list result to the preview holder via k;
 * failures are ignored.
 */
package app.checkout.viewmodel2

import results.Failure2
import results.Result2
import results.Success

suspend fun ProfileViewModel.ResultMapperCoroutine(item: Result2<List<*>>) {
                when (item) {
                    is Failure2 -> {}

                    is Success -> {
                        previewMutableLiveData.k(item.content.take(2))
                    }
                }
            }
