/*
 * Declares one method that returns a raw list of allowed address items.
 */
package app.address;

import java.util.List;

public interface ItemSource {
    List allowedAddressItems();
}
