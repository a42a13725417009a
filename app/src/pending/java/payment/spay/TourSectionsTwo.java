/*
 * Second stateless TourSections variant, reached through its shared INSTANCE field.
 */
package payment.spay;

public final class TourSectionsTwo extends TourSections {
  public static final TourSectionsTwo INSTANCE = new TourSectionsTwo();
}
