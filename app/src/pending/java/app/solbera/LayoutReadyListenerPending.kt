package app.solbera

import android.view.ViewTreeObserver
import app.event.coroutines.UiUtilsKt
import app.feed.ui.MapPagerFragment
import app.map2.MapFragment2
import app.popup.MenuPopupHelper
import app.popup.PopupDialogHelper
import app.util.ListUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import coordinator.ChildLayoutParams
import insets.InsetsUtils

/**
 * The cases of [app.solbera.LayoutReadyListener] that are still pending (README), kept here unchanged:
 * the popups' cases 1 and 2 (`app.popup.*`, which no file holds; nothing creates these modes).
 */
class LayoutReadyListenerPending(val target: Any?, val mode: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Each mode finishes setup once layout has sizes; modes 0 and the default unregister
     * themselves, while popup modes 1 and 2 stay registered and react on every layout pass.
     */
    override fun onGlobalLayout() {
        when (mode) {
            1 -> {
                val popup = target as MenuPopupHelper
                if (popup.isShowing()) {
                    val items =
                        popup.items
                    // Popups still showing have their windows reshown only while the anchor view
                    // is visible; a hidden or missing anchor dismisses the popup.
                    if (!items.isEmpty() && !items[0].window.y) {
                        val accoutnSettingsItems =
                            popup.anchorView
                        if (accoutnSettingsItems != null && accoutnSettingsItems.isShown) {
                            for (item in items) {
                                item.window.show()
                            }
                        } else {
                            popup.dismiss()
                        }
                    }
                }
            }

            2 -> {
                val popup = target as PopupDialogHelper
                if (popup.isShowing()) {
                    val bsOnboardingPopup =
                        popup.popup
                    if (!bsOnboardingPopup.y) {
                        val settings =
                            popup.anchorView
                        if (settings != null && settings.isShown) {
                            bsOnboardingPopup.show()
                        } else {
                            popup.dismiss()
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
