/*
 * Builds two tables in the static initializer that turn an enum constant's ordinal into a 1-based
 * case number: one for WorkManager's WorkInfo.State, one for AiScreenDestination. A slot never
 * assigned reads 0, which no numbered entry uses.
 */
package app.aigeneration;

import androidx.work.WorkInfo;

public abstract class SwitchMaps {
   public static final int[] $SwitchMap$work$WorkState;
   public static final int[] $SwitchMap$aiactions$AiScreenDestination;

   // maps enum ordinals to switch case indexes
   static {
      // Sized from values(), so every state has a slot; BLOCKED is never assigned and stays 0.
      int[] stateMap = new int[WorkInfo.State.values().length];
      // Each assignment has its own NoSuchFieldError guard, so a constant missing from the runtime
      // enum leaves only its own slot at 0 instead of failing class initialization.
      try {
         stateMap[WorkInfo.State.ENQUEUED.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         stateMap[WorkInfo.State.RUNNING.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         stateMap[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         stateMap[WorkInfo.State.FAILED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         stateMap[WorkInfo.State.CANCELLED.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$work$WorkState = stateMap;
      int[] destinationMap = new int[AiScreenDestination.values().length];
      try {
         // Numbers follow this listing, not declaration order: SIGN_UP, ordinal 1, gets 3.
         destinationMap[AiScreenDestination.CREATE_TOUR.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         destinationMap[AiScreenDestination.OPEN_PAYMENT_SCREEN.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         destinationMap[AiScreenDestination.SIGN_UP.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         destinationMap[AiScreenDestination.TOUR_FEED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         destinationMap[AiScreenDestination.SHARE_TOUR.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         destinationMap[AiScreenDestination.COPY_LINK.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         destinationMap[AiScreenDestination.FINISH_ORDER.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$aiactions$AiScreenDestination = destinationMap;
   }
}
