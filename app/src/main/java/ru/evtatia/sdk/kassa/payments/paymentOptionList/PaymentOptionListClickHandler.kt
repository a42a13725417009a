package ru.evtatia.sdk.kassa.payments.paymentOptionList

import android.view.View
import android.widget.PopupMenu
import com.nordator.app.R
import ru.evtatia.sdk.gui.dialog.YmAlertDialog
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardFragment

/**
 * The clicks on a linked card's row of the option list (written from [OptionClickListener], which hands them on):
 * the row pays by card, its menu offers to unbind it, unbind opens the unbind-card screen for its last four digits,
 * info shows the card's description. Nothing in the tree shows linked cards (the SDK's sign-in of its user, which
 * would load them, is pending), so nothing creates it.
 */
class PaymentOptionListClickHandler(val fragment: PaymentOptionListFragment) {
    companion object {
        @JvmStatic
        fun onOptionClick(handler: PaymentOptionListClickHandler, option: BankCardOptionItem, v: View) =
            handler.fragment.select(PaymentMethodType.BANK_CARD)

        @JvmStatic
        fun onMenuClick(handler: PaymentOptionListClickHandler, option: BankCardOptionItem, v: View) = PopupMenu(v.context, v).run {
            menu.add(R.string.ym_unbind_card).setOnMenuItemClickListener { onUnbindClick(handler, option, v); true }
            show()
        }

        @JvmStatic
        fun onUnbindClick(handler: PaymentOptionListClickHandler, option: BankCardOptionItem, v: View) =
            handler.fragment.router.navigate(UnbindCardFragment.newInstance(option.title.takeLast(4)))

        @JvmStatic
        fun onInfoClick(handler: PaymentOptionListClickHandler, option: BankCardOptionItem, v: View) =
            handler.fragment.childFragmentManager.let { manager ->
                YmAlertDialog.create(manager, YmAlertDialog.DialogContent(option.title, option.summary, v.context.getString(R.string.ym_close))).show(manager)
            }
    }
}
