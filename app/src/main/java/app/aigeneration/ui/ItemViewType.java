package app.aigeneration.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Each constant carries a fixed int type: 1 to 7 for the author page, 8 on for the product page. Keep the values unique if constants are
 * added.
 */
public enum ItemViewType {
   AUTHOR(1),
   TITLE(2),
   DESCRIPTION(3),
   PRODUCT(4),
   BUTTON(5),
   RATING(6),
   REVIEW(7),
   // The product page's rows (ProductAdapter).
   IMAGE(8),
   PRODUCT_TITLE(9),
   RATING_REVIEW(10),
   PRODUCT_INFO(11),
   MORE_DESCRIPTION(13),
   AUDIO_PREVIEW(14),
   MAP_PREVIEW(15),
   RELATED_PRODUCTS(16),
   HORIZONTAL_RECYCLER(17),
   COMMENT(18),
   TEXT(19),
   TIMESLOT(20),
   ATTRACTION(21),
   // Rows ProductAdapter binds no holder for (the booking panel, the participants): each its own type, whose plain row
   // (the adapter's last branch) shows nothing, so no holder of another row's data comes to them.
   BOOKING(22),
   PARTICIPANTS(23);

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
