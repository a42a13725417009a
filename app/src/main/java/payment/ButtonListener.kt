package payment

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.nordator.app.R
import util.CursorUtil

/**
 * The confirmation page's share dialog (CheckoutClickListener 1): the paid order's link, with its
 * QR code image where the order has one, and a button that shares the link.
 */
class ButtonListener(context: Context, link: String, qrCode: String) : AlertDialog(context) {
    init {
        setMessage(link)
        if (qrCode.isNotEmpty()) setView(ImageView(context).also { Glide.with(context).load(qrCode).into(it) })
        setButton(BUTTON_POSITIVE, context.getString(R.string.share_tour)) { _, _ ->
            CursorUtil.share(context, link)
        }
    }
}
