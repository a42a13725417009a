package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.nordator.app.R

object DialogHelpers {
    /** Opens a generated tour's chat by the app's own deep link (scheme R.string.deep_link_scheme), with its booking code and platform. */
    fun startToChatDeepLink(activity: Activity, bookingCode: String, bookingPlatform: String) {
        val link = Uri.Builder().scheme(activity.getString(R.string.deep_link_scheme)).authority("chat")
            .appendQueryParameter("code", bookingCode).appendQueryParameter("platform", bookingPlatform).build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, link).setPackage(activity.packageName))
    }
}
