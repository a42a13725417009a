package app.deeplink

import com.nordator.app.presentation.splash.SplashProxyActivity
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.ServerRequestGetLATD
import io.branch.referral.util.LinkProperties
import org.json.JSONObject

class SplashProxyCallback(val activity: SplashProxyActivity) :
    Branch.BranchReferralInitListener, Branch.BranchUniversalReferralInitListener,
    ServerRequestGetLATD.BranchLastAttributedTouchDataListener {
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) = handleLink(referringParams, error)

    override fun onDataFetched(referringParams: JSONObject?, error: BranchError?) = handleLink(referringParams, error)

    override fun onInitFinished(universalObject: BranchUniversalObject?, linkProperties: LinkProperties?, error: BranchError?) =
        handleUniversalObject(universalObject, error)

    fun handleLink(referringParams: JSONObject?, error: BranchError?) {
        // Passes the error's message with the referring parameters to the activity's Branch link
        // handler.
        activity.handleBranchLink(error?.message, referringParams)
    }

    fun handleUniversalObject(universalObject: BranchUniversalObject?, error: BranchError?) {
        val newParams = universalObject?.contentMetadata?.convertToJson()

        // Here the link data comes from the universal object's metadata and the message from the
        // error.
        activity.handleBranchLink(error?.message, newParams)
    }
}
