/*
 * PaySession implementation holding a mutable SDK init config, which stays null until it is
 * assigned.
 */
package payment.spay;

import spay.sdk.api.SPaySdkInitConfig;

public final class SdkInitHolder implements PaySession {
    public SPaySdkInitConfig config;
}
