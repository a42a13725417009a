/*
 * Abstract base of the billing view states; it adds no members of its own.
 */
package app.billing;

public abstract class ViewState {}
