/*
 * Third stateless TourSections variant, reached through its shared INSTANCE field.
 */
package payment.spay;

public final class TourSectionsThree extends TourSections {
  public static final TourSectionsThree INSTANCE = new TourSectionsThree();
}
