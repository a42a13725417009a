/*
 * Fragment for the retry-without-BNPL screen that gets its view-model factory from DiHolder,
 * builds its binding by inflating a layout and checking each required child view, then wires the
 * pay and leave buttons to RetryClickListener. createBinding has to succeed before bindListeners
 * runs, because bindListeners throws BindingNotInitializedException while binding is still null.
 */
package payment.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import ru.evtatia.sdk.kassa.payments.R
import bindings.ViewLookup

class RetryWithoutBnplFragment :
    BaseFragment<RetryWithoutBnplViewModel, RetryWithoutBnplBinding>() {
    public override fun inject() {
        val component = DiHolder.component
        // When DiHolder.component is null, viewModelFactory is left as it was instead of failing
        // here.
        if (component != null) {
            this.viewModelFactory = component.viewModelFactory
        }
    }

    public override fun bindListeners() {
        val binding = this.binding ?: throw BindingNotInitializedException
        // RetryClickListener gets the fragment and an index: 0 for the pay button, 1 for the leave
        // button.
        binding.payButton.setOnClickListener(RetryClickListener(this, 0))
        val binding3 = this.binding ?: throw BindingNotInitializedException
        binding3.leaveButton.setOnClickListener(RetryClickListener(this, 1))
    }

    public override fun createBinding(): RetryWithoutBnplBinding {
        val rootView = layoutInflater.inflate(R.layout.spay_layout_retry_without_bnpl, null, false)
        // id always holds the last ID looked up, so when a lookup returns null the chain falls
        // through and the exception below names that view.
        var id = R.id.spay_lrwb_actv_subtitle
        val actvSubtitle = ViewLookup.findChildViewById(rootView, id) as AppCompatTextView?
        if (actvSubtitle != null) {
            id = R.id.spay_lrwb_actv_title
            val actvTitle = ViewLookup.findChildViewById(rootView, id) as AppCompatTextView?
            if (actvTitle != null) {
                id = R.id.spay_lrwb_lottie_failure
                val lottieFailure = ViewLookup.findChildViewById(rootView, id) as LottieAnimationView?
                if (lottieFailure != null) {
                    id = R.id.spay_lrwb_mb_leave
                    val mbLeave = ViewLookup.findChildViewById(rootView, id) as MaterialButton?
                    if (mbLeave != null) {
                        id = R.id.spay_lrwb_mb_pay
                        val mbPay = ViewLookup.findChildViewById(rootView, id) as MaterialButton?
                        if (mbPay != null) {
                            // Subtitle, title and animation are only checked for presence; only
                            // the root and the two buttons go into the binding.
                            return RetryWithoutBnplBinding(rootView as ConstraintLayout, mbLeave, mbPay)
                        }
                    }
                }
            }
        }
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    public override fun getViewModelClass(): Class<RetryWithoutBnplViewModel> = RetryWithoutBnplViewModel::class.java
}
