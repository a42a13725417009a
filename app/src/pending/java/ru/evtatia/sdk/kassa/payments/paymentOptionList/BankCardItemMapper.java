/*
 * Turns each saved payment instrument of a bank card option into a BankCardOptionItem for display,
 * keeping input order. Every item gets the option's id, the instrument's id, one shared localized
 * description and an icon resolved from card brand and type. Its number text is built from a
 * prefix of four bullet characters and a space together with the card's last4, and its trailing
 * three flags are fixed at false, true and false.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import ru.evtatia.sdk.kassa.payments.R;
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption;
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentState;
import ru.evtatia.sdk.kassa.payments.utils.BankCardIcons;

public abstract class BankCardItemMapper {

    public static final ArrayList toBankCardItems(BankCardPaymentOption bankCardPaymentOption, Context context) {
        List<BankCardPaymentState> paymentInstruments = bankCardPaymentOption.getPaymentInstruments();
        ArrayList arrayList = new ArrayList(Ph.c_2.R(paymentInstruments, 10));
        // An option with no payment instruments yields an empty ArrayList.
        for (BankCardPaymentState bankCardPaymentState : paymentInstruments) {
            int id = bankCardPaymentOption.getId();
            String instrumentId = bankCardPaymentState.paymentInstrumentId;
            String description = context.getResources().getString(R.string.ym_linked_not_wallet_card);
            Drawable drawable = z1.a_2.getDrawable(context, BankCardIcons.resolve(bankCardPaymentState.cardBrand, bankCardPaymentState.cardType));
            // If the icon for any instrument cannot be loaded, the whole mapping stops with
            // IllegalArgumentException, so no partial list is returned.
            if (drawable != null) {
                String maskedNumber = S.i_2.m("\u2022\u2022\u2022\u2022 ", bankCardPaymentState.last4);
                arrayList.add(new BankCardOptionItem(id, instrumentId, null, drawable, maskedNumber, description, false, true, false));
            } else {
                throw new IllegalArgumentException("Required value was null.");
            }
        }
        return arrayList;
    }
}
