/*
 * Computes one value per call for a 3DS2 transaction activity, chosen by caseIndex: 3 inflates a
 * new layout into a binding on every call, 0 and 1 return the view-model store and creation
 * extras, 2 returns X1, any other returns args.
 */
package app.di

import androidx.fragment.app.FragmentContainerView
import app.databinding.IncludedLayoutBinding
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.nordator.app.R

class ActivityLazyValue(val activity: Stripe3ds2TransactionActivity, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            3 -> {
                val view = activity.layoutInflater.inflate(R.layout.fragment_two_factor_auth, null, false)
                    ?: throw NullPointerException("rootView")
                IncludedLayoutBinding(view as FragmentContainerView)
            }
            2 -> activity.X1
            1 -> activity.defaultViewModelCreationExtras
            0 -> activity.viewModelStore
            else -> activity.args
        }
    }
}
