/*
 * State variant that carries a list of items, stored as the given reference.
 */
package results;

import java.util.List;

public final class ListState extends State {
    public final List items;

    public ListState(List items) {
        this.items = items;
    }
}
