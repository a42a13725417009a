package payment.spay

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The countdown screen whose action text [StateCollector] mode 0 draws; no file shows more of it. */
class CountdownFragment : Fragment()

/** The countdown screen's action text. */
class CountdownBinding(val actionText: TextView)

/** The installments screen whose banners [StateCollector] mode 1 fills; no file shows more of it. */
class InstallmentsFragment : Fragment()

/** The installments screen's two banners, one shown at a time. */
class InstallmentsBinding(val primaryBanner: InstallmentsBannerBinding, val secondaryBanner: InstallmentsBannerBinding)

class InstallmentsBannerBinding(val root: View, val firstText: TextView, val secondText: TextView, val cardLogos: CardLogosView)

/** The installments' state: the label, the payments' count and plural, the description and its arguments, the cards' logos. */
data class BinderStateInfo(
    val label: LocalizedText,
    val paymentsPluralsRes: Int?,
    val paymentsCount: Int?,
    val isCompact: Boolean,
    val descriptionRes: Int,
    val mainArg: String?,
    val extraArg: String?,
    val cards: List<Int>
)

/** A row of card logos (drawable ids). */
class CardLogosView(context: Context) : LinearLayout(context) {
    fun addCards(cards: List<Int>) {
        removeAllViews()
        cards.forEach { logo -> addView(ImageView(context).apply { setImageResource(logo) }) }
    }
}

/** Handles a screen's event for its host ([StateCollector] mode 2). */
interface ScreenEventHandler {
    fun handle(event: ScreenEvent, host: ScreenHost, context: ScreenContext)
}

interface ScreenHost

interface ScreenContext
