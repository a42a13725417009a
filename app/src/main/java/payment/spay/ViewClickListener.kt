/*
 * Click listener for FraudReviewOtpFragment that forwards clicks to its FraudReviewViewModel. An
 * actionId of 0 sends PRIMARY_ACTION and every other value sends SECONDARY_ACTION, so ids outside
 * 0 fall into the secondary branch.
 */
package payment.spay

import android.view.View

internal class ViewClickListener(
    private val actionId: Int,
    private val owner: FraudReviewOtpFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                (owner.requireViewModel() as FraudReviewViewModel).handleEvent(FraudReviewEvent.PRIMARY_ACTION)
            }

            else -> {
                (owner.requireViewModel() as FraudReviewViewModel).handleEvent(FraudReviewEvent.SECONDARY_ACTION)
            }
        }
    }
}
