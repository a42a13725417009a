/*
 * Stateless CardSelectionMode with one shared INSTANCE and no members.
 */
package payment.spay;

public final class CardSelectionModeA implements CardSelectionMode {
  public static final CardSelectionModeA INSTANCE = new CardSelectionModeA();
}
