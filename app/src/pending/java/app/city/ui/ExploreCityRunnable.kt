/*
 * Runs one of four fragment UI updates chosen by action: 0 calls setTransparentStatusBar and 1
 * calls setTransparentStatusBarLight on the host activity, 2 shows the loader and any other value
 * hides it.
 */
package app.city.ui

import android.view.View
import app.event.coroutines.setTransparentStatusBar
import app.event.coroutines.setTransparentStatusBarLight
import com.nordator.app.presentation.screens.city.ExploreCityFragment

class ExploreCityRunnable(
    private val fragment: ExploreCityFragment,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // The activity is null when the fragment is detached, so the status bar call is
                // skipped then.
                val activity = fragment.activity
                if (activity != null) {
                    setTransparentStatusBar(activity)
                }
            }

            1 -> {
                val activity = fragment.activity
                if (activity != null) {
                    setTransparentStatusBarLight(activity)
                }
            }

            2 -> {
                fragment.binding.loader.setVisibility(View.VISIBLE)
            }

            else -> {
                fragment.binding.loader.setVisibility(View.GONE)
            }
        }
    }

}
