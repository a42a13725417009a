/*
 * Has the auth view model load products with showLoading turned off.
 */
package app.callbacks

import com.nordator.app.presentation.screens.main.MainActivity

suspend fun startupCoroutine(activity: MainActivity) {
    activity.authViewModel.value.loadProducts(showLoading = false)
}
