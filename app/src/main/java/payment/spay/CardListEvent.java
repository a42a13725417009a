/*
 * Card-list analytics events. Each constant stores the string that getValue returns, which differs
 * in form from the constant's Java name.
 */
package payment.spay;

public enum CardListEvent implements NamedEvent {
    TOUCH_CARD("TouchCard"),
    LC_LIST_CARD_VIEW_APPEARED("LCListCardViewAppeared"),
    LC_LIST_CARD_VIEW_DISAPPEARED("LCListCardViewDisappeared");

    public final String name;

    CardListEvent(String name) {
        this.name = name;
    }

    @Override
    public final String getValue() {
        return name;
    }
}
