/*
 * Action carrying a list of loaded items; equality and hash code go by that list alone, through
 * the list's own equals and hashCode.
 */
package app.aigeneration;

import java.util.ArrayList;

public final class ItemsLoaded extends GenerationAction {
   public final ArrayList items;

   public ItemsLoaded(ArrayList items) {
      super();
      this.items = items;
   }

   @Override
   public final String toString() {
      return "SetRequestsId(items=" + this.items + ")";
   }

   @Override
   public final int hashCode() {
      // items must not be null, since hashCode and equals call into it directly.
      return this.items.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ItemsLoaded)) {
         return false;
      } else {
         return this.items.equals(((ItemsLoaded)other).items);
      }
   }
}
