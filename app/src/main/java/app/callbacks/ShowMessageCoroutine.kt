/*
 * Initializes the activity's main view model with its application and the recaptcha_site_key
 * string resource.
 */
package app.callbacks

import com.nordator.app.R
import com.nordator.app.presentation.screens.main.MainActivity

suspend fun showMessageCoroutine(activity: MainActivity) {
    activity.mainViewModel.initialize(activity.application, activity.getString(R.string.recaptcha_site_key))
}
