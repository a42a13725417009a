/*
 * Base class whose default getItems returns null; subclasses may override it to supply a list.
 */
package payment.spay;

import java.util.List;

public abstract class ItemsHolder {
    public List getItems() {
        return null;
    }
}
