/*
 * Registers a back-press callback that calls createRootState afresh on each press and passes the
 * event to the handler it returns. Every finish is logged after the activity finishes.
 */
package app.payment.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import app.dispatch2.BackPressHandler
import app.util.Logger

abstract class BaseActivity : k.l() {

    @JvmField
    var restored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If restored is true, onCreate stops right after super, so no back callback is
        // registered.
        if (restored) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            a.a_2.G(window, false)
        }
        onBackPressedDispatcher.addCallback {
            createRootState().handleBackPressed()
        }
    }

    abstract fun createRootState(): BackPressHandler

    final override fun finish() {
        super.finish()
        Logger.onActivityFinish(this)
    }

}
