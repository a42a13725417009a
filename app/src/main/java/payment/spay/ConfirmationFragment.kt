package payment.spay

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import ru.evtatia.sdk.kassa.payments.R

/** The SDK's confirmation screen: confirm and cancel, both debounced together ([ConfirmationClickListener]). */
class ConfirmationFragment : BaseFragment2<ConfirmationViewModel, ConfirmationBinding>() {

    /** Where the screen's buttons send their actions: its model. */
    fun sink(): Any = viewModel

    override fun initViewModel() {
        DiHolder.component?.let { viewModelFactory = it.viewModelFactory }
    }

    override fun getViewModelClass() = ConfirmationViewModel::class.java

    override fun createBinding(): ConfirmationBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_confirmation, null, false)
        return ConfirmationBinding(
            view as LinearLayoutCompat,
            view.findViewById<View>(R.id.spay_lc_mb_confirm) as MaterialButton,
            view.findViewById<View>(R.id.spay_lc_mb_cancel) as MaterialButton
        )
    }

    override fun setupListeners() {
        val lastClickTime = Ref.LongRef()
        binding.confirmButton.setOnClickListener(ConfirmationClickListener(lastClickTime, this, 0))
        binding.cancelButton.setOnClickListener(ConfirmationClickListener(lastClickTime, this, 1))
    }
}
