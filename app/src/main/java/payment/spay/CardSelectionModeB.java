/*
 * Another stateless CardSelectionMode, also exposed as one shared INSTANCE.
 */
package payment.spay;

public final class CardSelectionModeB implements CardSelectionMode {
  public static final CardSelectionModeB INSTANCE = new CardSelectionModeB();
}
