/*
 * Holds a fixed item list for the e_2 contract: k() hands it out, i() reports whether it is empty
 * or holds one element whose c() is true, and toString formats it when mode is 1.
 */
package app.dropdown;

import java.util.Arrays;
import java.util.List;

import K4.e_2;
import R4.a_2;

public abstract class ItemComposables implements e_2 {
    public final int mode;
    public final List items;

    public ItemComposables(List list, int mode) {
        this.mode = mode;
        this.items = list;
    }

    public abstract List createItems();

    public abstract int getKind();

    @Override
    public boolean i() {
        List list = this.items;
        // The cast means a single-element list must hold an a_2, or ClassCastException follows.
        return list.isEmpty() || (list.size() == 1 && ((a_2) list.get(0)).c());
    }

    @Override
    public List k() {
        return this.items;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                StringBuilder sb = new StringBuilder();
                List list = this.items;
                // An empty list gives an empty string rather than values=[].
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            // Every other mode falls back to Object's default text.
            default:
                return super.toString();
        }
    }
}
