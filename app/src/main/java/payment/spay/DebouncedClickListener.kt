/*
 * Handles clicks for several kinds of targets, chosen by type, and ignores any click that comes
 * within 400 ms of the last accepted one. The Ref.LongRef holds that last time, so listeners built
 * with the same ref are debounced together. Types 0 to 3 cast owner and payload to a specific
 * adapter or delegate and its item, then pass the item to that owner's callback. Any other type
 * clears a message text view and sends ON_CLICK through the payload's request client.
 */
package payment.spay

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.evtatia.sdk.kassa.payments.R

class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val owner: Any,
    private val payload: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (type) {

            0 -> {

                // For example, with the last accepted click at 1000 ms, a click at 1300 gives 300,
                // under 400, so it is dropped; a click at 1400 gives exactly 400 and is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) return

                lastClickTime.element = SystemClock.elapsedRealtime()
                // If owner or payload does not match the type, these casts throw
                // ClassCastException after the click time has already been updated.
                val adapter = owner as CardItemAdapter
                val banner = payload as MajorHelperBannerItem
                (adapter.presenter)(banner)
            }

            1 -> {

                if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) return

                lastClickTime.element = SystemClock.elapsedRealtime()
                val adapter = owner as HelperHeaderDelegate
                val smallBanner = payload as HelperBannerItem
                (adapter.onItemClick)(smallBanner)
            }

            2 -> {

                if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) return

                lastClickTime.element = SystemClock.elapsedRealtime()
                val adapter = owner as HelperItemDelegate
                val singleBanner = payload as SingleHelperBannerItem
                (adapter.callback)(singleBanner)
            }

            3 -> {

                if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) return

                lastClickTime.element = SystemClock.elapsedRealtime()
                val adapter = owner as HelpersListAdapter
                val hintBanner = payload as HintHelperItem
                (adapter.callback)(hintBanner)
            }

            else -> {

                if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) return

                lastClickTime.element = SystemClock.elapsedRealtime()
                val vmHolder = owner as MessageViewHost

                // The text is cleared before the request is sent, and the safe call skips this
                // step when messageText is null.
                vmHolder.binding.messageText?.setText(R.string.spay_empty_string)

                val tokenRef = payload as RequestClientHolder
                val service = tokenRef.requestClient() as RequestClient
                service.send(RequestAction.ON_CLICK)
            }
        }
    }
}
