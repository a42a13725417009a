package payment.spay

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The BNPL order screen's views (R.layout.spay_layout_parts_order_bnpl). */
internal class CardsViewHolder(
    private val rootView: NestedScrollView,
    val cancelButton: MaterialButton,
    val cardSelectionButton: CardView,
    val commission: AppCompatTextView,
    val payPartsButton: MaterialButton,
    val paymentsList: RecyclerView,
    val cvCompoundWallet: CardRowViews,
    val cvSelectedCard: CardRowViews,
    val agreementConditions: AppCompatTextView,
    val totalLabel: AppCompatTextView,
    val totalAmount: AppCompatTextView,
    val agreementCheckbox: AppCompatCheckBox,
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView
}
