/*
 * Comparator over payment tools with three sort modes fixed at construction: by amount, by a
 * SortKey key, or by priority-card value. Each branch hands CursorUtil.compare the second
 * argument's value first, so the order CursorUtil imposes comes out reversed. Any mode other than
 * 1 or 2 falls back to the amount comparison, the same as mode 0.
 */
package payment.spay;

import java.util.Comparator;

import util.CursorUtil;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class ToolComparator implements Comparator {
    public final int sortMode;

    public ToolComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Mode 1 expects SortKey elements and the other modes expect Tool elements; mixing the two
        // throws ClassCastException.
        switch (this.sortMode) {
            case 0: {
                // A tool without amount data yields a null Long, so CursorUtil.compare must handle
                // null. For example, if the tools have amounts 500 and 200, compare(first, second)
                // calls CursorUtil.compare(200, 500).
                ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) o2).getAmountData();
                Long amountA = amountData != null ? Long.valueOf(amountData.getAmount()) : null;
                ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData2 = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) o1).getAmountData();
                Long amountB = amountData2 != null ? Long.valueOf(amountData2.getAmount()) : null;
                return CursorUtil.compare(amountA, amountB);
            }
            case 1: {
                // The keys are swapped here too, so a key that CursorUtil ranks higher sorts
                // first.
                return CursorUtil.compare(((SortKey) o2).key, ((SortKey) o1).key);
            }
            case 2: {
                // The priority-card values go in the same reversed order as the other modes.
                return CursorUtil.compare(((ListOfCardsResponseBody.PaymentToolInfo.Tool) o2).getPriorityCard(), ((ListOfCardsResponseBody.PaymentToolInfo.Tool) o1).getPriorityCard());
            }
            // This branch repeats mode 0 exactly, so unknown sort modes such as 3 or -1 still sort
            // by amount.
            default: {
                ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) o2).getAmountData();
                Long amountA = amountData != null ? Long.valueOf(amountData.getAmount()) : null;
                ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountDataB2 = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) o1).getAmountData();
                Long amountB = amountDataB2 != null ? Long.valueOf(amountDataB2.getAmount()) : null;
                return CursorUtil.compare(amountA, amountB);
            }
        }
    }
}
