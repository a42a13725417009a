package app.flow.result;

/**
 * Marker interface with no methods.
 */
public interface StripeCallback
{
}
