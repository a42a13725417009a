/*
 * Runs one of two deferred UI actions, picked by the constructor used and recorded in kind. Kind 0
 * launches a coroutine in the given scope to hide the sheet, and when that job ends it hands sheet
 * actions to the callback through StateCallbackLambda. Kind 1 sends BookingInfoEvent to the
 * activity's main view model and may then show a TourPreviewFragment built from the booking entity
 * and response.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.material3.SheetState

import android.os.Bundle

import app.tour.preview.TourPreviewFragment

import com.nordator.app.db.data.checkout.BookingInfoEntity
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.presentation.screens.main.MainActivity

import mainscreen.BookingInfoEvent

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookingLaunchLambda : Function0<Unit> {
    /**
     * Set to 0 or 1 by the constructors. invoke casts context, entity and response according to
     * this value, and any value other than 0 takes the activity branch.
     */
    val kind: Int
    val isShowing: Boolean
    /**
     * Holds the coroutine scope for kind 0 or the MainActivity for kind 1. Likewise, entity holds
     * the SheetState or the BookingInfoEntity, and response holds the callback or the
     * BookingInfoResponse.
     */
    val context: Any?

    val entity: Any?
    val response: Any?

    constructor(scope: CoroutineScope, sheetState: SheetState, function: (Any?) -> Unit, isShowing: Boolean) {
        kind = 0
        this.context = scope
        this.entity = sheetState
        this.response = function
        this.isShowing = isShowing
    }

    constructor(activity: MainActivity, isShowing: Boolean, entity: BookingInfoEntity, response: BookingInfoResponse) {
        kind = 1
        this.context = activity
        this.isShowing = isShowing
        this.entity = entity
        this.response = response
    }

    override operator fun invoke(): Unit {
        when (kind) {
            0 -> {
                val suspendCallLambda = SuspendCallLambda(sheetState = entity as SheetState)
                val scope = context as CoroutineScope
                val function = response as (Any?) -> Unit
                // The completion handler runs however the job ends, whether hide() returns, throws
                // or is cancelled, so the callback gets its sheet actions in every case.
                scope.launch(block = suspendCallLambda).invokeOnCompletion(
                    StateCallbackLambda(
                        kind = 0,
                        callback = function,
                        flag = isShowing
                    )
                )
                return Unit
            }
            else -> {
                val activity = context as MainActivity
                val event = BookingInfoEvent
                activity.getMainViewModel().handleEvent(event)
                // The event is sent even when nothing is shown. The fragment is added only when
                // isShowing is true and the fragment manager has not yet saved its state, so no
                // fragment is added after the state is saved.
                if (isShowing && !activity.supportFragmentManager.isStateSaved) {
                    val info = entity as BookingInfoEntity
                    val code = info.code
                    val hash = info.hash
                    val displayFragment = TourPreviewFragment()
                    val bundle = Bundle()
                    // The fragment receives the response under "tour_info" and the entity's code
                    // and hash under "code" and "hash".
                    bundle.putParcelable("tour_info", response as BookingInfoResponse)
                    bundle.putString("code", code)
                    bundle.putString("hash", hash)
                    displayFragment.arguments = bundle
                    val supportFragmentManager = activity.supportFragmentManager
                    displayFragment.show(supportFragmentManager)
                }
                return Unit
            }
        }
    }
}
