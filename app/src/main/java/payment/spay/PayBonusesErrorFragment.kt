package payment.spay

import android.widget.LinearLayout
import ru.evtatia.sdk.kassa.payments.R

/** The pay-bonuses error screen: kind 0 of [ButtonClickListener] asks for the bonuses again, kind 1 closes. */
class PayBonusesErrorFragment : BaseFragment2<PayBonusesErrorViewModel, PayBonusesErrorBinding>() {

    override fun createBinding(): PayBonusesErrorBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_pay_bonuses_error, null, false) as LinearLayout
        return PayBonusesErrorBinding(view, view.findViewById(R.id.spay_slpboe_mb_try_again), view.findViewById(R.id.spay_slpboe_mb_close))
    }

    override fun getViewModelClass(): Class<PayBonusesErrorViewModel> = PayBonusesErrorViewModel::class.java

    override fun initViewModel() {
        DiHolder.component?.let { viewModelFactory = it.viewModelFactory }
    }

    override fun setupListeners() {
        binding.tryAgainButton.setOnClickListener(ButtonClickListener(this, 0))
        binding.closeButton.setOnClickListener(ButtonClickListener(this, 1))
    }
}
