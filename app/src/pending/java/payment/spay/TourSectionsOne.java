/*
 * Stateless TourSections subclass with one shared INSTANCE and no members.
 */
package payment.spay;

public final class TourSectionsOne extends TourSections {
  public static final TourSectionsOne INSTANCE = new TourSectionsOne();
}
