/*
 * Action carrying one flag; two instances are equal exactly when their flags match, and the hash
 * comes from the flag alone.
 */
package app.aigeneration;

public final class ShowSheetAction extends GenerationAction {
   public final boolean isOpenSuccessScreen;

   public ShowSheetAction(boolean isOpenSuccessScreen) {
      super();
      this.isOpenSuccessScreen = isOpenSuccessScreen;
   }

   @Override
   public final String toString() {
      return new StringBuilder("OpenSuccessScreen(isOpenSuccessScreen=").append(this.isOpenSuccessScreen).append(")").toString();
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so every instance with the same
      // flag shares one hash.
      return Boolean.hashCode(this.isOpenSuccessScreen);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowSheetAction)) {
         return false;
      } else {
         return this.isOpenSuccessScreen == ((ShowSheetAction)other).isOpenSuccessScreen;
      }
   }
}
