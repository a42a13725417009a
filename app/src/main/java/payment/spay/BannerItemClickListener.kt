package payment.spay

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * A tap on a row of the helpers list, handed to its row kind's click ([type] 0: a card banner of
 * [CardItemAdapter], 1: a banner of [HelperHeaderDelegate], 2: a helper of [HelperItemDelegate]).
 * Taps within 400 ms of the last accepted one are dropped.
 */
class BannerItemClickListener(
    private val lastClickTime: Ref.LongRef,
    private val owner: Any,
    private val item: BannerItem,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime.element < 400L) return
        lastClickTime.element = SystemClock.elapsedRealtime()
        when (type) {
            0 -> (owner as CardItemAdapter).presenter(item as MajorHelperBannerItem)
            1 -> (owner as HelperHeaderDelegate).onItemClick(item as HelperBannerItem)
            else -> (owner as HelperItemDelegate).callback(item as SingleHelperBannerItem)
        }
    }
}
