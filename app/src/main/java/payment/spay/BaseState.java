/*
 * Abstract class with no members, usable only as a common supertype.
 */
package payment.spay;

public abstract class BaseState {}
