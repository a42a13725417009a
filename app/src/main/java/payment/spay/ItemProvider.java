/*
 * Declares an abstract class whose subclasses supply one ResourceText item on request.
 */
package payment.spay;

public abstract class ItemProvider {
    public abstract ResourceText provideItem();
}
