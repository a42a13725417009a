/*
 * Lists the seven screens an AI generation flow can lead to; getEntries returns a Kotlin
 * EnumEntries list built once from values() when the class loads.
 */
package app.aigeneration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AiScreenDestination {
   CREATE_TOUR,
   SIGN_UP,
   OPEN_PAYMENT_SCREEN,
   TOUR_FEED,
   SHARE_TOUR,
   COPY_LINK,
   FINISH_ORDER;

   private static final EnumEntries<AiScreenDestination> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<AiScreenDestination> getEntries() {
      return $ENTRIES;
   }
}
