/*
 * Pairs a CheckoutState with an int index; the constructor takes the item before the index.
 */
package app.aigeneration.ui;

public final class IndexedItem {
    public final int index;
    public final CheckoutState item;

    public IndexedItem(CheckoutState item, int index) {
        this.index = index;
        this.item = item;
    }
}
