/*
 * Abstract class with no members, extended by several singleton list-state classes.
 */
package payment.spay;

public abstract class ListResult {}
