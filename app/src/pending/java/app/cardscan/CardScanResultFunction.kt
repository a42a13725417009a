/*
 * Returns the card scan result to the caller as an OK result extra named CardScanActivityResult,
 * then closes the scanning activity.
 */
package app.cardscan

import android.app.Activity
import android.content.Intent
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import com.stripe.android.ui.core.cardscan.CardScanActivity

class CardScanResultFunction(
    private val activity: CardScanActivity,
) : Function1<CardScanSheetResult, Unit> {

    override fun invoke(result: CardScanSheetResult) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("CardScanActivityResult", result))
        activity.finish()
    }
}
