/*
 * Acts as the entry screen that decides where a launch goes. A launcher start that lands on top of
 * an existing task is dropped at once. In onStart, a Branch session is opened for the incoming
 * link, and onNewIntent reopens one with a forced new session. handleBranchLink reports any error
 * text to Sentry, stores the click id and affiliate name, and tracks the referral data. It then
 * opens the Branch deep-link path, or otherwise the intent's own link, or falls back to launch.
 * launch shows the intro on a first start without a link.
 */
package com.nordator.app.presentation.splash

import analytics.FirebaseAnalyticsHolder
import android.content.Intent
import app.coroutines.SwitchLambda
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.FlagsOnlyBindingImpl
import app.db.TempFeedbackDaoHolder
import app.deeplink.SplashProxyCallback
import app.di2.AnalyticsTracker
import app.event.coroutines.setTransparentStatusBarLight
import app.presentation.product.BaseActivity
import com.nordator.app.R
import com.nordator.app.presentation.newintro.NewIntroActivity
import io.branch.referral.Branch
import io.sentry.Sentry
import io.sentry.SentryLevel
import org.json.JSONObject
import tasks.CompletionCallback

class SplashProxyActivity: BaseActivity() {
    var introSeen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app already runs and the launcher icon is tapped again, this copy finishes so
        // the existing task stays as it was.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null && intent.action.equals(Intent.ACTION_MAIN, false)
        ) {
            finish()
            return
        }
        val binding: FlagsOnlyBindingImpl = DataBindingUtil.setContentView(this, R.layout.flags_only)
        setTransparentStatusBarLight()
        // Read once here; launch relies on this value.
        introSeen = appPreferences().getBoolean("intro_state", false)
    }

    /**
     * Hands on to the main screen with the incoming link and extras (SwitchLambda's case 23); the
     * intro counts as seen from now on, and the proxy finishes, so Back does not return to it.
     * A first start without a link shows the intro first, whose chosen place opens the main screen.
     */
    fun launch() {
        // Any incoming link skips the intro, even on a first start.
        if (!introSeen && intent?.data == null) {
            startActivity(Intent(this, NewIntroActivity::class.java))
            finish()
            return
        }
        SwitchLambda(this, 23)(intent?.data, intent)
    }

    fun handleBranchLink(message: String?, referringParams: JSONObject?) {
        message?.let {
            // Matched ignoring case, so "Network error" is logged as WARNING and anything else as
            // ERROR.
            val level = if (Regex("timeout|network", RegexOption.IGNORE_CASE).containsMatchIn(it)) {
                SentryLevel.WARNING
            } else {
                SentryLevel.ERROR
            }
            Sentry.captureMessage(message, level)
        }
        val intent = intent
        val launch = this::launch
        val feedbackQuestion = TempFeedbackDaoHolder(intent, launch) {  }
        val clickId = feedbackQuestion.getParam("~click_id", referringParams)
        val affiliateName = feedbackQuestion.getParam("affiliate_name", referringParams)
        // Both values are saved under fixed keys, whatever getParam returned for them.
        saveValue("click_id", clickId)
        saveValue("affiliate_name", affiliateName)
        AnalyticsTracker.trackReferringParams(referringParams, this)
        // A deep-link path from Branch takes precedence over the intent's link; with neither,
        // launch runs.
        when {
            referringParams?.has("\$deeplink_path") == true -> {
                val link = Uri.parse(referringParams.getString("\$deeplink_path"))
                // Keeps the last path segment, so "shop/item" becomes "item", and a path without a
                // slash is used whole.
                val location = TempFeedbackDaoHolder.getPath(link)?.let { it.substringAfterLast("/", it) }
                feedbackQuestion.openLink(location, link, referringParams)
            }

            // Without a link to open, continue with the regular start
            else -> intent?.data?.also { link ->
                val protocol = link.scheme
                val location = if (protocol != null && protocol.contains(
                        Regex("https|http")
                    )
                ) {
                    TempFeedbackDaoHolder.getPath(link)
                } else {
                    link.host
                }
                feedbackQuestion.openLink(location, link, null)
            } ?: launch()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra is set before setIntent so the reInit below starts a fresh session rather than
        // reusing the current one.
        intent.putExtra("branch_force_new_session", true)
        setIntent(intent)
        Branch.sessionBuilder(this)
            .withCallback(SplashProxyCallback(this@SplashProxyActivity) as Branch.BranchReferralInitListener)
            .reInit()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start with the current intent's link.
        Branch.sessionBuilder(this)
            .withCallback(SplashProxyCallback(this@SplashProxyActivity) as Branch.BranchUniversalReferralInitListener)
            .withData(intent?.data)
            .init()

        FirebaseAnalyticsHolder.instance().appInstanceId.addOnCompleteListener(CompletionCallback(29))

        Branch.getInstance().getLastAttributedTouchData(SplashProxyCallback(this@SplashProxyActivity), 30)
    }

}
