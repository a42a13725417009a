/*
 * Builds two lookup tables once, in the static initializer, that turn a StripeIntent status or
 * next action type into a small case number. The constant's ordinal is the array index and the
 * stored int is the case number. Any constant not listed keeps the array default of 0, so a reader
 * can tell listed constants from all others by checking for a non-zero entry.
 */
package payments;

import com.stripe.android.model.StripeIntent;

/** Ordinal-to-case tables for switches over StripeIntent status and next action type. */
public abstract class StripeIntentSwitchMaps {
    /**
     * Indexed by StripeIntent.Status ordinal; entries 1 to 7 mark the listed statuses in the order
     * written below, and 0 marks any other status.
     */
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Status;
    /**
     * Indexed by StripeIntent.NextActionType ordinal; entries 1 to 13 mark the listed types, and 0
     * marks the rest.
     */
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$NextActionType;

    static {
        // Sized from values().length at runtime, so every ordinal of the loaded enum is a valid
        // index even if the enum has more constants than are listed.
        int[] statusMap = new int[StripeIntent.Status.values().length];
        // A constant missing at runtime is skipped.
        try {
            statusMap[StripeIntent.Status.RequiresAction.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StripeIntent.Status.Canceled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StripeIntent.Status.RequiresPaymentMethod.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, reading this table at Succeeded.ordinal() afterwards yields 4.
            statusMap[StripeIntent.Status.Succeeded.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StripeIntent.Status.RequiresCapture.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StripeIntent.Status.RequiresConfirmation.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StripeIntent.Status.Processing.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stripe$android$model$StripeIntent$Status = statusMap;
        // Same pattern for next action types, with case numbers running 1 to 13 in the order
        // written.
        int[] nextActionMap = new int[StripeIntent.NextActionType.values().length];
        try {
            nextActionMap[StripeIntent.NextActionType.RedirectToUrl.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.UseStripeSdk.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.AlipayRedirect.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.WeChatPayRedirect.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.CashAppRedirect.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.SwishRedirect.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.BlikAuthorize.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.DisplayOxxoDetails.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.DisplayBoletoDetails.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.DisplayKonbiniDetails.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.DisplayMultibancoDetails.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.UpiAwaitNotification.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            nextActionMap[StripeIntent.NextActionType.VerifyWithMicrodeposits.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Published only after all thirteen entries have been attempted.
        $SwitchMap$com$stripe$android$model$StripeIntent$NextActionType = nextActionMap;
    }
}
