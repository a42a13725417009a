package ru.evtatia.sdk.auth.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.channels.SendChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/** The activity this context is or wraps, none for another context. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** The URL that Sber ID returns the authorization code to (the setting `auth_sber_id_return_url`). */
fun getSberIdReturnUrl(context: Context): String? = context.getString(R.string.auth_sber_id_return_url).ifEmpty { null }

/** Opens the ESIA sign-in page; with nothing to open it, the screen shows the default error. */
suspend fun Context.openEsia(parameters: EsiaOauthCodeParameters, notices: SendChannel<Notice>) =
    openUri(Uri.parse(parameters.url), notices)

/** Opens Sber ID (the Sber app, else a browser) with the URL it returns the code to. */
suspend fun Context.openSbol(parameters: SberOauthCodeParameters, returnUrl: String, notices: SendChannel<Notice>) =
    openUri(sberIdUri(parameters, returnUrl), notices)

/** Opens Sber ID as above for the View-based host, which has no notices: the default error shows as a toast. */
fun Context.openSbol(parameters: SberOauthCodeParameters, returnUrl: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, sberIdUri(parameters, returnUrl)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.auth_default_error, Toast.LENGTH_SHORT).show()
    }
}

private fun sberIdUri(parameters: SberOauthCodeParameters, returnUrl: String) =
    Uri.parse(parameters.url).buildUpon().appendQueryParameter("redirect_uri", returnUrl).build()

private suspend fun Context.openUri(uri: Uri, notices: SendChannel<Notice>) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        notices.noticeError(getString(R.string.auth_default_error))
    }
}
