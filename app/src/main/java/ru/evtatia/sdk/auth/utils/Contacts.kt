package ru.evtatia.sdk.auth.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.channels.SendChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/** Opens the dialer with [phone]; with no app to take it, [reNotice] gets an alert. */
fun Context.callPhone(phone: String, reNotice: SendChannel<Notice>) =
    startOrNotice(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")), reNotice)

/** Opens a new e-mail to [receiverEmail]; with no app to take it, [reNotice] gets an alert. */
fun Context.sendEmail(receiverEmail: String, reNotice: SendChannel<Notice>) =
    startOrNotice(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$receiverEmail")), reNotice)

private fun Context.startOrNotice(intent: Intent, reNotice: SendChannel<Notice>) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        reNotice.trySend(Notice.alert(getString(R.string.auth_error_no_app)))
    }
}
