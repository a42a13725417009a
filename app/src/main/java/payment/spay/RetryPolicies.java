/*
 * Provides four distinct shared RequestPolicy instances, NO_RETRY, LINEAR, EXPONENTIAL and CUSTOM,
 * which carry no state and differ only by identity.
 */
package payment.spay;

public final class RetryPolicies extends RequestPolicy {
    public static final RetryPolicies NO_RETRY = new RetryPolicies();
    public static final RetryPolicies LINEAR = new RetryPolicies();
    public static final RetryPolicies EXPONENTIAL = new RetryPolicies();
    public static final RetryPolicies CUSTOM = new RetryPolicies();
}
