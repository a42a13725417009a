/*
 * Enumerates the two PayItem constants BY_SYSTEM and BY_USER, with ordinals 0 and 1.
 */
package payment.spay;

public enum OrderSource implements PayItem { BY_SYSTEM, BY_USER }
