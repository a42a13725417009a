package app.deeplink

import androidx.media3.ui.v_2
import com.nordator.app.presentation.splash.SplashProxyActivity
import org.json.JSONObject

class SplashProxyCallback(val activity: SplashProxyActivity) :
    oh.b_2 {
    override fun c(referringParams: JSONObject?, error: v_2?) {
        SplashProxyActivity.defaultValue

        // Passes the error's b value with the referring parameters to the activity's Branch link
        // handler.
        activity.handleBranchLink(error?.b, referringParams)
    }

    fun onFailure(error: nh.b_2?, sessionData: v_2?) {
        SplashProxyActivity.defaultValue
        val newParams = error?.f?.a()

        // Here the link data comes from the error and the first argument from the session data,
        // the reverse of c.
        activity.handleBranchLink(sessionData?.b, newParams)
    }
}
