package app.presentation.product

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import agreement.AuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base of the app's activities. Its preferences are the app's default ones: the splash reads
 * "intro_state" there, and the attribution values (click_id, affiliate_name, coupon, sub_id) that
 * a deep link brings are kept there for the checkout to read back.
 */
open class BaseActivity : AppCompatActivity() {

    /** The session (sign-in state), one per screen: MainActivity calls it getSessionViewModel, the product page getAuthViewModel. */
    private val session: AuthViewModel by viewModel()

    fun getAuthViewModel(): AuthViewModel = session

    /** A screen's own listeners, set once its onCreate has made its views (the time slot screen's date row). */
    open fun bindListeners() {}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bindListeners()
    }

    fun getSessionViewModel(): AuthViewModel = session

    fun appPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

    fun getAppPreferences(): SharedPreferences = appPreferences()

    /** A null value removes the key, so a link without it leaves no stale value behind. */
    fun saveValue(key: String, value: String?) {
        appPreferences().edit().putString(key, value).apply()
    }

    fun getQueryParam(key: String): String? = appPreferences().getString(key, null)

    /**
     * Keeps an attribution value that the intent carries as an extra or as a query parameter of
     * its link; Branch's "~" prefix is dropped, as the splash stores "~click_id" under "click_id".
     */
    fun saveTrackingParam(key: String) {
        val value = intent?.getStringExtra(key) ?: intent?.data?.takeIf { it.isHierarchical }?.getQueryParameter(key)
        if (value != null) saveValue(key.removePrefix("~"), value)
    }

    fun saveIntentExtra(key: String) = saveTrackingParam(key)
    fun addTrackingParam(key: String) = saveTrackingParam(key)

    fun saveDeepLinkParam(key: String) = saveTrackingParam(key)

    fun getGson(): Gson = Gson()
}
