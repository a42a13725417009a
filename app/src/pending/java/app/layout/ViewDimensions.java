/*
 * Immutable value of four int edges, left, top, right and bottom, with a shared all-zero instance
 * in ZERO. equals compares the four fields in turn and returns false at the first difference,
 * hashCode mixes them into one int, and toString prints each field by name.
 */
package app.layout;

import util.HashCombiner;

import app.ui.text.ObjectHelper;

public final class ViewDimensions {
   public static final ViewDimensions ZERO;
   public final int left;
   public final int top;
   public final int right;
   public final int bottom;

   static {
      ZERO = new ViewDimensions(0, 0, 0, 0);
   }

   public ViewDimensions(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   @Override
   public final int hashCode() {
      // Starts from left's hash times 31, folds in top and then right through
      // HashCombiner.combine, passing 31 each time, and adds bottom's hash last with no factor;
      // Integer.hashCode returns its int unchanged.
      int result = Integer.hashCode(this.left) * 31;
      int withTop = HashCombiner.combine(this.top, result, 31);
      int withRight = HashCombiner.combine(this.right, withTop, 31);
      return Integer.hashCode(this.bottom) + withRight;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ViewDimensions(left=").append(this.left).append(", top=").append(this.top)
            .append(", right=").append(this.right).append(", bottom=");
      return ObjectHelper.appendAndBuild(this.bottom, ")", builder);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ViewDimensions)) {
         return false;
      } else {
         if (this.left != ((ViewDimensions)other).left) {
            return false;
         } else if (this.top != ((ViewDimensions)other).top) {
            return false;
         } else if (this.right != ((ViewDimensions)other).right) {
            return false;
         }

         return this.bottom == ((ViewDimensions)other).bottom;
      }
   }
}
