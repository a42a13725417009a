/*
 * Lists the two wallets, each bound when the class loads to a static SelectionBase instance:
 * GooglePay to ScreenshotHost.instance and Link to OperationResult.instance. getPaymentSelection
 * returns that same object.
 */
package app.payment.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WalletType {
    GooglePay(ScreenshotHost.instance),
    Link(OperationResult.instance);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final SelectionBase paymentSelection;

    WalletType(SelectionBase selectionBase) {
        this.paymentSelection = selectionBase;
    }

    public static EnumEntries<WalletType> getEntries() {
        return $ENTRIES;
    }

    public final SelectionBase getPaymentSelection() {
        return this.paymentSelection;
    }
}
