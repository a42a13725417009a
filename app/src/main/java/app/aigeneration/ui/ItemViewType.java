package app.aigeneration.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each constant carries a fixed int type from 1 to 7. Keep the values unique if constants are
 * added.
 */
public enum ItemViewType {
   AUTHOR(1),
   TITLE(2),
   DESCRIPTION(3),
   PRODUCT(4),
   BUTTON(5),
   RATING(6),
   REVIEW(7);

   private final int type;
   private static final EnumEntries<ItemViewType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   private ItemViewType(int type) {
      this.type = type;
   }

   public final int getType() {
      return this.type;
   }

   public static EnumEntries<ItemViewType> getEntries() {
      return $ENTRIES;
   }
}
